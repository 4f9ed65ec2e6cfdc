package to.go.lantaLix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;

import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.zeus.api.request.AuthenticateRequest;
import olympus.clients.zeus.api.response.AuthenticateResponse;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import standin.StandInServers;
import to.go.lantaLix.store.LantaLixStore;
import to.go.lantaLix.store.LantaLixStoreEntry;
import to.go.melberio.AccountService;
import to.go.talrolor.GotoApp;
import to.go.talrolor.accounts.AccountsManager;
import to.go.talrolor.components.account.AccountComponent;
import to.go.talrolor.components.team.TeamComponent;
import to.go.ui.search.items.SearchItem;
import to.go.ui.signup.SignUpActivity;

/**
 * Bob's Chats tab and search as the app's services give them, with Alice and Bob signed in against
 * the stand-in servers: a text from Alice makes her chat an open, unread row of LantaLixService;
 * pinning and unpinning over SearchService (hebe) moves its pin; ActiveChatsService closes it; the
 * search screen's SearchItemsProvider finds Alice by name.
 */
@RunWith(RobolectricTestRunner.class)
public class ActiveChatsListTest {

    private static StandInServers _servers;

    @BeforeClass
    public static void startServers() throws Exception {
        _servers = new StandInServers("goto.test", 0, 0);
        _servers.start();
        System.setProperty("goto.proteusEndpoint", "http://127.0.0.1:" + _servers.zeus.getPort());
        System.setProperty("goto.tlsDefaultPorts", String.valueOf(_servers.door.getPort()));
        KeyStore trustStore = KeyStore.getInstance("PKCS12");
        trustStore.load(null, null);
        trustStore.setCertificateEntry("door", _servers.door.getCertificate());
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(trustStore);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, trust.getTrustManagers(), null);
        SSLContext.setDefault(context);
    }

    @AfterClass
    public static void stopServers() throws Exception {
        System.clearProperty("goto.proteusEndpoint");
        System.clearProperty("goto.tlsDefaultPorts");
        _servers.stop();
    }

    @Test
    public void aTextFromAliceOpensAnUnreadChatThatBobPinsUnpinsAndCloses() throws Exception {
        TeamComponent[] teams = signInBoth();
        TeamComponent alice = teams[0];
        TeamComponent bob = teams[1];
        Jid bobJid = bob.getTeamProfileService().getUserJid();
        Jid aliceJid = alice.getTeamProfileService().getUserJid();
        LantaLixService chats = bob.getLantaLixService();

        alice.getMessagingService().send(bobJid, "hello bob", null, Collections.emptyList(),
                null, null, null, null).get();
        await("alice's chat in bob's list", () -> row(chats, aliceJid) != null);
        LantaLixStoreEntry row = row(chats, aliceJid);
        assertEquals("hello bob", row.getMsgText());
        Cursor cursor = chats.getActiveChatsCursor();
        try {
            assertEquals(1, chats.getUnreadChatJids(cursor));
        } finally {
            cursor.close();
        }
        assertEquals(1, chats.getUnpinnedUnreadUnmutedChatCount());

        // Pinned over hebe: the stand-in keeps the pin and the row carries it.
        List<String> peers = new ArrayList<>(Collections.singletonList(aliceJid.getBareJid()));
        bob.getSearchService().pinChats(peers, () -> { throw new AssertionError("pin failed"); });
        await("alice's chat pinned", () -> chats.isPinnedChat(aliceJid));
        assertEquals(0, chats.getUnpinnedUnreadUnmutedChatCount());
        bob.getSearchService().unpinChats(Collections.singletonList(aliceJid.getBareJid()),
                () -> { throw new AssertionError("unpin failed"); });
        await("alice's chat unpinned", () -> !chats.isPinnedChat(aliceJid));

        // Closing the chat takes it off the Chats tab.
        bob.getActiveChatsService().removeActiveChat(aliceJid);
        await("alice's chat closed", () -> row(chats, aliceJid) == null);
    }

    @Test
    public void bobsSearchFindsAliceByName() throws Exception {
        TeamComponent[] teams = signInBoth();
        Jid aliceJid = teams[0].getTeamProfileService().getUserJid();
        TeamComponent bob = teams[1];
        await("alice found by name", () -> bob.getSearchItemsProvider().searchItemsForQueryAsync("ali")
                .get(5, TimeUnit.SECONDS).stream().anyMatch(item -> item.getType() == SearchItem.Type.CONTACT
                        && aliceJid.getBareJid().equals(item.getJid().getBareJid())));
        assertTrue(bob.getSearchItemsProvider().searchItemsForQueryAsync("zzz").get(5, TimeUnit.SECONDS).stream()
                .noneMatch(item -> item.getType() == SearchItem.Type.CONTACT));
    }

    /** The open row of the chat with that peer in the Chats tab, or null. */
    private static LantaLixStoreEntry row(LantaLixService chats, Jid peer) {
        Cursor cursor = chats.getActiveChatsCursor();
        try {
            while (cursor.moveToNext()) {
                LantaLixStoreEntry entry = LantaLixStore.getStoreEntryFromCursor(cursor);
                if (peer.getBareJid().equals(entry.getConversationJid().getBareJid())) {
                    return entry;
                }
            }
            return null;
        } finally {
            cursor.close();
        }
    }

    /** Alice and Bob signed in as two accounts of the app, both streams authenticated. */
    private static TeamComponent[] signInBoth() throws Exception {
        Robolectric.buildActivity(SignUpActivity.class, new Intent()).create().start().resume().visible();
        AccountsManager accounts = GotoApp.getAppComponent().getAccountsManager();
        TeamComponent alice = signIn(accounts.getCurrentAccountComponent(), StandInServers.SEED_ADMIN);
        TeamComponent bob = signIn(accounts.createNewAccountComponent(), StandInServers.SEED_MEMBER);
        for (TeamComponent team : new TeamComponent[]{alice, bob}) {
            await("stream of " + team.getTeamProfileService().getJidString(),
                    () -> team.getStreamService().isAuthenticated() && team.getStreamService().isReadyToSendData());
        }
        return new TeamComponent[]{alice, bob};
    }

    private static TeamComponent signIn(AccountComponent account, String email) throws Exception {
        AccountService accountService = account.getAccountService();
        accountService.signUp(email).get(10, TimeUnit.SECONDS);
        await("email of " + email, () -> accountService.getEmail().isPresent());
        accountService.issueOTP().get(10, TimeUnit.SECONDS);
        AuthenticateResponse auth = accountService.authenticate(_servers.state.lastMailedOtp(email),
                AuthenticateRequest.AuthType.PASSWORD, Collections.<String>emptyList(), false).get(10, TimeUnit.SECONDS);
        await("token of " + email, () -> accountService.getAuthToken().isPresent());
        account.getTeamsManager().createTeams(auth.getTeams()).get(10, TimeUnit.SECONDS);
        List<TeamComponent> teams = new ArrayList<>(account.getTeamsManager().getAllComponents());
        assertEquals(1, teams.size());
        return teams.get(0);
    }

    private static void await(String what, Callable<Boolean> condition) throws Exception {
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out waiting for " + what);
    }
}
