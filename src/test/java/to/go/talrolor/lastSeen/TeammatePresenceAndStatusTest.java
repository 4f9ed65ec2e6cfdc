/*
 * Two tests sign the seeded admin in through Screens and watch that team's ContactsService and
 * LastSeenManager; the first also opens the seeded member's own door connection with
 * signInOnOwnDoor and later closes it. guidOf turns an email into its first membership's guid,
 * which with the goto.test domain forms the jids the services and server state are keyed by.
 * Conditions are polled through await, which hands each one to StandIn.await.
 */
package to.go.talrolor.lastSeen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bluelinelabs.logansquare.LoganSquare;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import olympus.clients.commons.businessObjects.Jid;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Screens;
import standin.StandIn;
import standin.StandInServers;
import standin.StandInState;
import to.go.evtavia.lastSeen.LastSeenInfo;
import to.go.obvelix.client.response.Presence;
import to.go.talrolor.components.team.TeamComponent;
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
 * seen with presence OFFLINE once it ends. (The do-not-disturb state and status the other sets on
 * his profile screen reach the teammate the same way: to.go.ui.home.DisplayStatusScreenTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class TeammatePresenceAndStatusTest extends StandIn {

    @Test
    public void aTeammateIsOnlineThenLastSeenWhenItsStreamEnds() throws Exception {
        // Bob is signed in on a device of his own (a door connection with his stream).
        DoorClient bobDevice = signInOnOwnDoor(StandInServers.SEED_MEMBER);
        // Same jid form that signInOnOwnDoor starts its stream with, so both name one user.
        Jid bobJid = Jid.getJid(guidOf(StandInServers.SEED_MEMBER) + "@goto.test");
        TeamComponent alice = Screens.signedIn(StandInServers.SEED_ADMIN)[0];
        ContactsService contacts = alice.getContactsService().getListenableFuture().get(10, TimeUnit.SECONDS);
        // The member must be among the admin's cached contacts before the presence checks below
        // have a contact to read.
        await(() -> contacts.getAllCachedContacts().get(5, TimeUnit.SECONDS).stream().anyMatch(c -> c.getJid().equals(bobJid)));

        LastSeenManager lastSeen = alice.getLastSeenManager();
        // An unbounded queue keeps every update the listener receives, so updates that arrive
        // during the waits are still there for the final check.
        BlockingQueue<LastSeenInfo> updates = new LinkedBlockingQueue<>();
        EventHandler<LastSeenInfo> listener = new EventHandler<LastSeenInfo>() {
            @Override
            public void run(LastSeenInfo info) {
                updates.add(info);
            }
        };
        lastSeen.addLastSeenListener(listener);
        // While the member's stream is up, fetch answers a last-seen time of 0; the contact's
        // presence turning ONLINE is awaited next.
        assertEquals(0L, (long) lastSeen.fetch(bobJid).get(10, TimeUnit.SECONDS).getLastSeenTime());
        await(() -> contacts.getContactForJid(bobJid).get(5, TimeUnit.SECONDS).getPresence() == Presence.ONLINE);

        bobDevice.disconnect("done");
        // Waiting for the server state to mark the bare jid offline makes the pause below start
        // after the disconnect took effect.
        await(() -> !StandIn.servers.state.isOnline(bobJid.getBareJid()));
        // The fetch below must report a time of at least 1, so it runs 1100 ms after the
        // disconnect instead of at once.
        Thread.sleep(1100);
        LastSeenInfo seen = lastSeen.fetch(bobJid).get(10, TimeUnit.SECONDS);
        assertTrue(String.valueOf(seen.getLastSeenTime()), seen.getLastSeenTime() >= 1 && seen.getLastSeenTime() < 60);
        // The same answer moves Bob's contact to OFFLINE and reaches the listeners and the cache.
        await(() -> contacts.getContactForJid(bobJid).get(5, TimeUnit.SECONDS).getPresence() == Presence.OFFLINE);
        // getLastSeenTime returns an object, so equals compares the cached and fetched values; ==
        // would compare references.
        await(() -> lastSeen.getLastSeenInfo(bobJid).isPresent()
                && seen.getLastSeenTime().equals(lastSeen.getLastSeenInfo(bobJid).get().getLastSeenTime()));
        // Any matching update counts, since updates from before the disconnect can sit in the
        // queue as well.
        assertTrue(updates.stream().anyMatch(info -> info.getContactJid().equals(bobJid) && info.getLastSeenTime() >= 1));
        // Removing the listener stops it adding to a queue nothing reads after the test.
        lastSeen.removeLastSeenListener(listener);
    }

    @Test
    public void aTeammateWhosePresenceHasNotArrivedIsNotShownOnline() throws Exception {
        ContactsService contacts = Screens.signedIn(StandInServers.SEED_ADMIN)[0].getContactsService()
                .getListenableFuture().get(10, TimeUnit.SECONDS);
        // Nina joins after Alice's app fetched the team's presences.
        StandIn.joinsTheSeededTeam("nina@goto.test", "member");
        Jid nina = Jid.getJid(guidOf("nina@goto.test") + "@goto.test");
        // Read at once, with no await: a member whose presence has not reached the app reads
        // OFFLINE, not ONLINE.
        assertEquals(Presence.OFFLINE, contacts.getContactForJid(nina).get(10, TimeUnit.SECONDS).getPresence());
    }

    private static String guidOf(String email) {
        StandInState state = StandIn.servers.state;
        // Uses the first membership's guid; an account with no membership makes get(0) throw.
        return state.membershipsOf(state.getAccount(email)).get(0).guid;
    }

    /** A user's own device: its door connection and authenticated stream, through the app's DoorClient. */
    private static DoorClient signInOnOwnDoor(String email) throws Exception {
        // Issues an OTP and exchanges it for the token that the stream's AuthPacket carries below.
        String token = StandIn.servers.state.authenticate(email, StandIn.servers.state.issueOtp(email));
        // The logger discards every message, since the test reads no door logs.
        DoorClient door = new DoorClient(new DoorConfig(60000, false, "ua"), null, new DoorClient.DoorLogger() {
            @Override public void log(String message) { }
            @Override public void logError(String message, Throwable throwable) { }
        });
        // Connects over TLS with compression to the door server's local port; waiting up to 10 s
        // on the future lets sendStart run on an open connection.
        door.connectThroughTLS(null, new IConnectionConfig() {
            @Override public String getHost() { return "127.0.0.1"; }
            @Override public int getPort() { return StandIn.servers.door.getPort(); }
            @Override public Protocol getProtocol() { return Protocol.TLS; }
            @Override public boolean shouldUseCompression() { return true; }
        }).get(10, TimeUnit.SECONDS);
        String jid = guidOf(email) + "@goto.test";
        // The stream start carries the member's jid and a LoganSquare-serialized AuthPacket
        // holding the token, so the server ties the stream to that account.
        door.sendStart(jid, LoganSquare.serialize(new AuthPacket(new Credential(Jid.getJid(jid), token), "s1",
                "goto.test", "1.0.0", "g1")), "flow-own").get(10, TimeUnit.SECONDS);
        // Returns only once the server marks the jid online, so callers start from an online
        // member.
        await(() -> StandIn.servers.state.isOnline(jid));
        return door;
    }

    /**
     * Shorthand for StandIn.await with one fixed label, so call sites pass only the condition.
     */
    private static void await(Callable<Boolean> condition) throws Exception {
        StandIn.await("the condition", condition);
    }
}
