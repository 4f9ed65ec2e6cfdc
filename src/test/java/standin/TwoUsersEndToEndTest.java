package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.util.Collections;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;


import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.messaging.businessObjects.message.Message;
import olympus.clients.messaging.businessObjects.message.receipt.Receipt;
import olympus.clients.messaging.businessObjects.message.receipt.ReceiptType;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import to.go.evtavia.MessagingService;
import to.go.lorbelix.HistoryService;
import to.go.talrolor.GotoApp;
import to.go.talrolor.accounts.AccountsManager;
import to.go.talrolor.components.team.TeamComponent;
import to.go.ui.signup.SignUpActivity;
import to.go.zentarel.ContactsService;

/**
 * Two users of the seeded team signed in as two accounts of one app, as its account switcher keeps
 * them: GotoApp from the manifest builds the graph; each account signs in over AccountService
 * (ZeusClient over ProteusClient) and TeamsManager makes its team; with the app in the foreground
 * each team's synchronizer authenticates its stream (StreamService, TransportService) on the one
 * door connection (DoorService); ContactsService fetches the roster; a text Alice sends through
 * MessagingService reaches Bob's MessagingService and comes back to Alice as her sent copy's ack;
 * both chats' local histories keep it under the server's uid.
 */
@RunWith(RobolectricTestRunner.class)
public class TwoUsersEndToEndTest {

    @BeforeClass
    public static void startServers() throws Exception {
        StandIn.start();
    }

    @AfterClass
    public static void stopServers() throws Exception {
        StandIn.stop();
    }

    @Test
    public void aTextFromAliceReachesBobAndHerCopyIsAcked() throws Exception {
        // The sign-up screen is up (the app in the foreground) while the users sign in.
        Robolectric.buildActivity(SignUpActivity.class, new Intent()).create().start().resume().visible();
        AccountsManager accounts = GotoApp.getAppComponent().getAccountsManager();
        TeamComponent alice = StandIn.signIn(accounts.getCurrentAccountComponent(), StandInServers.SEED_ADMIN);
        TeamComponent bob = StandIn.signIn(accounts.createNewAccountComponent(), StandInServers.SEED_MEMBER);
        assertEquals(2, accounts.getAllAccountComponents().size());

        for (TeamComponent team : new TeamComponent[]{alice, bob}) {
            StandIn.await("stream of " + team.getTeamProfileService().getJidString(),
                    () -> team.getStreamService().isAuthenticated() && team.getStreamService().isReadyToSendData());
        }
        assertTrue(GotoApp.getAppComponent().getDoorService().isAuthenticated());

        // One door connection carries both streams; each one's roster, fetched by ContactsService
        // over its stream, holds the other.
        assertSame(alice.getDoorService(), bob.getDoorService());
        Jid aliceJid = alice.getTeamProfileService().getUserJid();
        Jid bobJid = bob.getTeamProfileService().getUserJid();
        awaitContact(alice, bobJid);
        awaitContact(bob, aliceJid);

        BlockingQueue<Message> aliceSent = new LinkedBlockingQueue<>();
        BlockingQueue<Message> bobReceived = new LinkedBlockingQueue<>();
        alice.getMessagingService().addListener(new Messages(aliceSent, null));
        bob.getMessagingService().addListener(new Messages(null, bobReceived));
        Message sent = alice.getMessagingService().send(bobJid, "hello bob", null, Collections.emptyList(),
                null, null, null, null).get();

        Message received = bobReceived.poll(20, TimeUnit.SECONDS);
        assertEquals("hello bob", received == null ? null : received.getMessageText());
        assertEquals(aliceJid.getBareJid(), received.getRemoteEndpointJid().getBareJid());
        Message acked = aliceSent.poll(20, TimeUnit.SECONDS);
        assertEquals(sent.getMessageId().getCid(), acked == null ? null : acked.getMessageId().getCid());
        assertEquals(received.getMessageId().getSid(), acked.getMessageId().getSid());
        assertEquals(ReceiptType.SENT, acked.getReceiptType());
        // Both histories keep the server's copy under its uid; Alice's is no longer sending.
        HistoryService aliceHistory = alice.getHistoryService().getListenableFuture().get(10, TimeUnit.SECONDS);
        HistoryService bobHistory = bob.getHistoryService().getListenableFuture().get(10, TimeUnit.SECONDS);
        String sid = acked.getMessageId().getSid();
        StandIn.await("the message in both histories", () -> stored(aliceHistory, bobJid, sid)
                && stored(bobHistory, aliceJid, sid) && aliceHistory.getMessagesInSendingState().get(5, TimeUnit.SECONDS).isEmpty());
    }

    /** Whether a chat's local history, as the chat screen loads it, holds the message of that uid. */
    private static boolean stored(HistoryService history, Jid peer, String sid) throws Exception {
        return history.getLocalLatestMessagesFor(peer, 20).get(5, TimeUnit.SECONDS).stream()
                .anyMatch(message -> sid.equals(message.getMessageId().getSid()));
    }

    private static void awaitContact(TeamComponent team, Jid contact) throws Exception {
        ContactsService contacts = team.getContactsService().getListenableFuture().get(10, TimeUnit.SECONDS);
        StandIn.await(contact + " in the contacts of " + team.getTeamProfileService().getJidString(),
                () -> contacts.getAllCachedContacts().get(5, TimeUnit.SECONDS).stream().anyMatch(each -> each.getJid().equals(contact)));
    }

    /** Collects the messages a MessagingService reports as sent (acked) or incoming. */
    private static final class Messages implements MessagingService.Listener {
        private final BlockingQueue<Message> _sent;
        private final BlockingQueue<Message> _incoming;

        Messages(BlockingQueue<Message> sent, BlockingQueue<Message> incoming) {
            _sent = sent;
            _incoming = incoming;
        }

        @Override public void onMessageSent(Message message) { if (_sent != null) _sent.add(message); }
        @Override public void onIncomingMessage(Message message) { if (_incoming != null) _incoming.add(message); }
        @Override public void onMessageSendingError(Jid toJid, String cid) { }
        @Override public void onIncomingGroupUpdateNotificationMessage(Message message) { }
        @Override public void onReceiptAdded(Receipt receipt) { }
        @Override public void onMessageRemoval(Jid toJid, String cid) { }
        @Override public void onServerMessageDeleted(Jid toJid, String sid) { }
        @Override public boolean ignoreInvisibleGroupUpdateMessage() { return false; }
    }
}
