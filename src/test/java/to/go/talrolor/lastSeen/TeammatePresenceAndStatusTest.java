package to.go.talrolor.lastSeen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.bluelinelabs.logansquare.LoganSquare;

import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.zeus.api.request.AuthenticateRequest;
import olympus.clients.zeus.api.response.AuthenticateResponse;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import standin.StandInServers;
import standin.StandInState;
import to.go.evtavia.lastSeen.LastSeenInfo;
import to.go.evtavia.lastSeen.LastSeenResponse;
import to.go.melberio.AccountService;
import to.go.obvelix.client.response.Presence;
import to.go.talrolor.GotoApp;
import to.go.talrolor.components.account.AccountComponent;
import to.go.talrolor.components.team.TeamComponent;
import to.go.ui.signup.SignUpActivity;
import to.go.zentarel.ContactsService;
import to.talk.droid.door.DoorClient;
import to.talk.droid.door.config.DoorConfig;
import to.talk.droid.door.config.IConnectionConfig;
import to.talk.droid.door.config.Protocol;
import to.talk.droid.streamauth.Credential;
import to.talk.droid.streamauth.json.AuthPacket;
import to.talk.utils.event.EventHandler;

/**
 * What a teammate's app shows of another user, through the signed-in team's LastSeenManager (over
 * LastSeenService and the stream) and ContactsService: online while the other's stream is up, last
 * seen with presence OFFLINE once it ends; the do-not-disturb state and status the other sets with
 * DndService and SelfStatusManager, as LastSeenManager hands them to the chat pane's DND banner
 * (DndChatPaneView reads the mute status of the LastSeenInfo).
 */
@RunWith(RobolectricTestRunner.class)
public class TeammatePresenceAndStatusTest {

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

    /** The app's door connection ends with each test, so the next one starts with nobody online. */
    @After
    public void disconnectTheApp() throws Exception {
        GotoApp.getAppComponent().getDoorService().disconnect("test over");
        for (String email : new String[]{StandInServers.SEED_ADMIN, StandInServers.SEED_MEMBER}) {
            await(() -> !_servers.state.isOnline(guidOf(email) + "@goto.test"));
        }
    }

    @Test
    public void aTeammateIsOnlineThenLastSeenWhenItsStreamEnds() throws Exception {
        // Bob is signed in on a device of his own (a door connection with his stream).
        DoorClient bobDevice = signInOnOwnDoor(StandInServers.SEED_MEMBER);
        Jid bobJid = Jid.getJid(guidOf(StandInServers.SEED_MEMBER) + "@goto.test");
        Robolectric.buildActivity(SignUpActivity.class, new Intent()).create().start().resume().visible();
        TeamComponent alice = signIn(GotoApp.getAppComponent().getAccountsManager().getCurrentAccountComponent(),
                StandInServers.SEED_ADMIN);
        await(() -> alice.getStreamService().isReadyToSendData());
        ContactsService contacts = alice.getContactsService().getListenableFuture().get(10, TimeUnit.SECONDS);
        await(() -> contacts.getAllCachedContacts().get(5, TimeUnit.SECONDS).stream().anyMatch(c -> c.getJid().equals(bobJid)));

        LastSeenManager lastSeen = alice.getLastSeenManager();
        BlockingQueue<LastSeenInfo> updates = new LinkedBlockingQueue<>();
        EventHandler<LastSeenInfo> listener = new EventHandler<LastSeenInfo>() {
            @Override
            public void run(LastSeenInfo info) {
                updates.add(info);
            }
        };
        lastSeen.addLastSeenListener(listener);
        assertEquals(0L, (long) lastSeen.fetch(bobJid).get(10, TimeUnit.SECONDS).getLastSeenTime());
        await(() -> contacts.getContactForJid(bobJid).get(5, TimeUnit.SECONDS).getPresence() == Presence.ONLINE);

        bobDevice.disconnect("done");
        await(() -> !_servers.state.isOnline(bobJid.getBareJid()));
        Thread.sleep(1100);
        LastSeenInfo seen = lastSeen.fetch(bobJid).get(10, TimeUnit.SECONDS);
        assertTrue(String.valueOf(seen.getLastSeenTime()), seen.getLastSeenTime() >= 1 && seen.getLastSeenTime() < 60);
        // The same answer moves Bob's contact to OFFLINE and reaches the listeners and the cache.
        await(() -> contacts.getContactForJid(bobJid).get(5, TimeUnit.SECONDS).getPresence() == Presence.OFFLINE);
        await(() -> lastSeen.getLastSeenInfo(bobJid).isPresent()
                && seen.getLastSeenTime().equals(lastSeen.getLastSeenInfo(bobJid).get().getLastSeenTime()));
        assertTrue(updates.stream().anyMatch(info -> info.getContactJid().equals(bobJid) && info.getLastSeenTime() >= 1));
        lastSeen.removeLastSeenListener(listener);
    }

    @Test
    public void aTeammateSeesTheDndAndStatusTheOtherSets() throws Exception {
        Robolectric.buildActivity(SignUpActivity.class, new Intent()).create().start().resume().visible();
        TeamComponent alice = signIn(GotoApp.getAppComponent().getAccountsManager().getCurrentAccountComponent(),
                StandInServers.SEED_ADMIN);
        TeamComponent bob = signIn(GotoApp.getAppComponent().getAccountsManager().createNewAccountComponent(),
                StandInServers.SEED_MEMBER);
        for (TeamComponent team : new TeamComponent[]{alice, bob}) {
            await(() -> team.getStreamService().isReadyToSendData());
        }
        Jid bobJid = bob.getTeamProfileService().getUserJid();

        bob.getDndService().enableDnd(30).get(10, TimeUnit.SECONDS);
        bob.getSelfStatusManager().setStatus("In a meeting").get(10, TimeUnit.SECONDS);
        LastSeenInfo seen = alice.getLastSeenManager().fetch(bobJid).get(10, TimeUnit.SECONDS);
        LastSeenResponse.MuteStatus mute = seen.getMuteStatus().get();
        assertTrue(mute.isOnMute());
        assertTrue(String.valueOf(mute.getMutedFor()), mute.getMutedFor() >= 29 && mute.getMutedFor() <= 30);
        assertEquals("In a meeting", seen.getUserStatus().get());
        assertEquals(0L, (long) seen.getLastSeenTime());

        // Bob turns DND off: Alice's next look has him unmuted, with his status kept.
        bob.getDndService().disableDnd().get(10, TimeUnit.SECONDS);
        seen = alice.getLastSeenManager().fetch(bobJid).get(10, TimeUnit.SECONDS);
        assertFalse(seen.getMuteStatus().get().isOnMute());
        assertEquals("In a meeting", seen.getUserStatus().get());
    }

    /** Signs a seeded user in on one account as the sign-up screens do, and returns its team. */
    private static TeamComponent signIn(AccountComponent account, String email) throws Exception {
        AccountService accountService = account.getAccountService();
        accountService.signUp(email).get(10, TimeUnit.SECONDS);
        await(() -> accountService.getEmail().isPresent());
        accountService.issueOTP().get(10, TimeUnit.SECONDS);
        AuthenticateResponse auth = accountService.authenticate(_servers.state.lastMailedOtp(email),
                AuthenticateRequest.AuthType.PASSWORD, Collections.<String>emptyList(), false).get(10, TimeUnit.SECONDS);
        await(() -> accountService.getAuthToken().isPresent());
        account.getTeamsManager().createTeams(auth.getTeams()).get(10, TimeUnit.SECONDS);
        List<TeamComponent> teams = new ArrayList<>(account.getTeamsManager().getAllComponents());
        assertEquals(1, teams.size());
        return teams.get(0);
    }

    private static String guidOf(String email) {
        StandInState state = _servers.state;
        return state.membershipsOf(state.getAccount(email)).get(0).guid;
    }

    /** A user's own device: its door connection and authenticated stream, through the app's DoorClient. */
    private static DoorClient signInOnOwnDoor(String email) throws Exception {
        String token = _servers.state.authenticate(email, _servers.state.issueOtp(email));
        DoorClient door = new DoorClient(new DoorConfig(60000, false, "ua"), null, new DoorClient.DoorLogger() {
            @Override public void log(String message) { }
            @Override public void logError(String message, Throwable throwable) { }
        });
        door.connectThroughTLS(null, new IConnectionConfig() {
            @Override public String getHost() { return "127.0.0.1"; }
            @Override public int getPort() { return _servers.door.getPort(); }
            @Override public Protocol getProtocol() { return Protocol.TLS; }
            @Override public boolean shouldUseCompression() { return true; }
        }).get(10, TimeUnit.SECONDS);
        String jid = guidOf(email) + "@goto.test";
        door.sendStart(jid, LoganSquare.serialize(new AuthPacket(new Credential(Jid.getJid(jid), token), "s1",
                "goto.test", "1.0.0", "g1")), "flow-own").get(10, TimeUnit.SECONDS);
        await(() -> _servers.state.isOnline(jid));
        return door;
    }

    private static void await(Callable<Boolean> condition) throws Exception {
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }
}
