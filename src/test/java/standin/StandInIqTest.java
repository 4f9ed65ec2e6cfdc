package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bluelinelabs.logansquare.LoganSquare;
import com.google.common.base.Optional;

import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.commons.door.DoorEnvelopeType;
import olympus.clients.commons.xmpp.IQRequest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import to.go.calbenex.client.businessObjects.events.ChatTabButtonClickEvent;
import to.go.calbenex.client.request.DiscoverIntegrationsForDomainRequest;
import to.go.calbenex.client.request.DispatchEventRequest;
import to.go.calbenex.client.response.ToasterResponse;
import to.go.evtavia.SetStatusRequest;
import to.go.evtavia.dnd.MuteRavenPacketMaker;
import to.go.evtavia.dnd.RavenMuteEnableRequest;
import to.go.evtavia.dnd.RavenMuteStatusCheckRequest;
import to.go.evtavia.lastSeen.LastSeenRequest;
import to.go.evtavia.lastSeen.LastSeenResponse;
import to.go.ralnotia.PhoneBookContactWithEmail;
import to.go.ralnotia.upload.UploadImportedContactsRequest;
import to.talk.droid.parser.IPacket;
import to.talk.droid.parser.PacketParser;
import to.talk.droid.parser.utils.XMLUtils;
import to.talk.droid.streamauth.json.AuthSuccessResponse;
import to.talk.droid.streamauth.json.UserSettings;
import to.talk.push.RavenPacketMaker;

/**
 * The IQs the app sends over the door (S_PACKET / O_PACKET XML), built by the app's own request
 * classes and packet makers; the replies are read as TransportService reads them (one PacketParser
 * per stream) and fed to the request as OlympusRequestService does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StandInIqTest {

    private static StandInServers _servers;

    @BeforeClass
    public static void startServers() throws Exception {
        _servers = StandInDoorTest.startTrusted();
    }

    @AfterClass
    public static void stopServers() throws Exception {
        _servers.stop();
    }

    @Test
    public void muteIsAnsweredPushedToTheUsersOtherStreamAndReportedAtSignInAndToTeammates() throws Exception {
        Stream alice = new Stream(StandInServers.SEED_ADMIN);
        Stream aliceElsewhere = new Stream(StandInServers.SEED_ADMIN);
        IPacket enabled = alice.ask(new RavenMuteEnableRequest(30)).getChild("muteMessageNotification").get();
        assertEquals("true", enabled.getAttribute("mute").get());
        assertEquals("30", enabled.getAttribute("timeInMinutes").get());
        IPacket pushed = aliceElsewhere.next().getChild("muteStatus").get();
        assertEquals("true", pushed.getAttribute("onMute").get());
        assertEquals("30", pushed.getAttribute("mutedFor").get());
        RavenMuteStatusCheckRequest check = newRequest(RavenMuteStatusCheckRequest.class);
        aliceElsewhere.ask(check);
        assertEquals(Long.valueOf(30), check.getResponseFuture().get());
        assertEquals(Long.valueOf(30), settings(new Stream(StandInServers.SEED_ADMIN)).getMuteStatus().get()
                .getRemainingDNDTimeInMinutes());
        // Teammates see it with the last activity.
        LastSeenResponse.MuteStatus seen = StandInDoorTest.ask(new Stream(StandInServers.SEED_MEMBER).user,
                new LastSeenRequest(alice.user.jid)).getMuteStatus();
        assertTrue(seen.isOnMute());
        assertEquals(30, seen.getMutedFor());

        // A duration the server does not take fails the request (the app shows its toast); nothing changes.
        RavenMuteEnableRequest zero = new RavenMuteEnableRequest(0);
        assertEquals("error", alice.ask(zero).getAttribute("type").get());
        assertFailed(zero);
        assertEquals("30", alice.send(MuteRavenPacketMaker.constructCheckPacket())
                .getChild("muteMessageNotification").get().getAttribute("timeInMinutes").get());
        // Unmuted, the next sign-in is told so.
        alice.send(MuteRavenPacketMaker.constructSetPacket(0));
        assertFalse(settings(new Stream(StandInServers.SEED_ADMIN)).getMuteStatus().get().isOnDND());
    }

    @Test
    public void statusIsKeptPushedToTheUsersOtherStreamAndReportedAtSignInAndToTeammates() throws Exception {
        Stream bob = new Stream(StandInServers.SEED_MEMBER);
        Stream bobElsewhere = new Stream(StandInServers.SEED_MEMBER);
        SetStatusRequest set = new SetStatusRequest(bob.user.jid, "In a meeting");
        bob.ask(set);
        set.getResponseFuture().get();
        assertEquals("In a meeting", bobElsewhere.next().getChild("userStatusUpdated").get().getChild("status").get()
                .getText().get());
        assertEquals("In a meeting", settings(new Stream(StandInServers.SEED_MEMBER)).getStatusMessage().get());

        // Another user's status, or one over the app's 80 characters, is refused.
        Stream alice = new Stream(StandInServers.SEED_ADMIN);
        assertEquals("In a meeting", StandInDoorTest.ask(alice.user, new LastSeenRequest(bob.user.jid)).getUserStatus());
        SetStatusRequest other = new SetStatusRequest(bob.user.jid, "Away");
        alice.ask(other);
        assertFailed(other);
        SetStatusRequest tooLong = new SetStatusRequest(bob.user.jid, new String(new char[81]).replace('\0', 'x'));
        bob.ask(tooLong);
        assertFailed(tooLong);
        assertEquals("In a meeting", settings(new Stream(StandInServers.SEED_MEMBER)).getStatusMessage().get());
    }

    @Test
    public void aPushTokenBelongsToTheLastUserWhoRegisteredIt() throws Exception {
        Stream alice = new Stream(StandInServers.SEED_ADMIN);
        Stream bob = new Stream(StandInServers.SEED_MEMBER);
        // RavenService counts only a "result" with its id as done.
        assertEquals("result", alice.send(RavenPacketMaker.makeDeviceDetailsPacket(alice.user.jid.getBareJid()
                + "/phone", "fcm-1")).getAttribute("type").get());
        assertEquals(Collections.singletonList("fcm-1"), _servers.door.iq().pushTokens(alice.user.jid.getBareJid()));
        bob.send(RavenPacketMaker.makeDeviceDetailsPacket(bob.user.jid.getBareJid(), "fcm-1"));
        assertEquals(Collections.singletonList("fcm-1"), _servers.door.iq().pushTokens(bob.user.jid.getBareJid()));
        assertTrue(_servers.door.iq().pushTokens(alice.user.jid.getBareJid()).isEmpty());
        // A token for someone else is refused, and RavenService goes on retrying.
        assertEquals("error", alice.send(RavenPacketMaker.makeDeviceDetailsPacket(bob.user.jid.getBareJid(), "fcm-2"))
                .getAttribute("type").get());
    }

    @Test
    public void importedContactsAreKeptForTheSenderOnly() throws Exception {
        Stream alice = new Stream(StandInServers.SEED_ADMIN);
        Constructor<PhoneBookContactWithEmail> contact = PhoneBookContactWithEmail.class.getDeclaredConstructor(
                long.class, String.class, String.class, Long.class);
        contact.setAccessible(true);
        List<PhoneBookContactWithEmail> contacts = Arrays.asList(contact.newInstance(1L, "Carol", "carol@example.org",
                null), contact.newInstance(2L, "Dan", "Dan@Example.org", null));
        UploadImportedContactsRequest upload = new UploadImportedContactsRequest(contacts, alice.user.jid.getUsername(),
                "goto.test");
        alice.ask(upload);
        upload.getResponseFuture().get();
        assertEquals("Carol", _servers.door.iq().importedContacts(alice.user.jid.getBareJid()).get("carol@example.org"));
        assertEquals("Dan", _servers.door.iq().importedContacts(alice.user.jid.getBareJid()).get("dan@example.org"));
        UploadImportedContactsRequest forBob = new UploadImportedContactsRequest(contacts, "someone-else", "goto.test");
        alice.ask(forBob);
        assertFailed(forBob);
    }

    @Test
    public void appServiceEventsGoToEnabledAppsOnly() throws Exception {
        Stream alice = new Stream(StandInServers.SEED_ADMIN);
        Jid target = new Jid(alice.user.jid.getUsername(), "dike.go.to", null);
        ChatTabButtonClickEvent click = new ChatTabButtonClickEvent(alice.user.jid.getUsername(), "Alice", "peer", "Peer", "en");
        DispatchEventRequest dispatch = click.getDispatchEventRequest(target, "app-reactions");
        alice.ask(dispatch);
        assertEquals(Optional.<ToasterResponse>absent(), dispatch.getResponseFuture().get());
        assertEquals(alice.user.jid.getBareJid(), _servers.door.iq().dispatched("app-reactions").get(0).get("from"));
        DispatchEventRequest unknown = click.getDispatchEventRequest(target, "no-such-app");
        alice.ask(unknown);
        assertFailed(unknown);

        // A domain no app is registered for discovers none.
        DiscoverIntegrationsForDomainRequest none = new DiscoverIntegrationsForDomainRequest(
                alice.user.jid.getUsername(), "example.com");
        alice.ask(none);
        assertTrue(none.getResponseFuture().get().isEmpty());
    }

    private static <T> T newRequest(Class<T> type) throws Exception {
        Constructor<T> constructor = type.getDeclaredConstructor();
        constructor.setAccessible(true);
        return constructor.newInstance();
    }

    private static void assertFailed(IQRequest<?> request) throws Exception {
        try {
            request.getResponseFuture().get(5, TimeUnit.SECONDS);
            throw new AssertionError("request succeeded");
        } catch (ExecutionException expected) {
            // the error reply failed it
        }
    }

    /** The userSettings of a stream's O_AUTH success, as StreamAuthClient reads them. */
    private static UserSettings settings(Stream stream) throws Exception {
        return LoganSquare.parse(stream.user.auth, AuthSuccessResponse.class).getUserSettings().get();
    }

    /** A signed-in stream whose XML envelopes are parsed as TransportService does. */
    private static final class Stream implements PacketParser.PacketParserListener {
        final StandInDoorTest.User user;
        private final PacketParser _parser = new PacketParser();
        private final BlockingQueue<IPacket> _packets = new LinkedBlockingQueue<>();
        private volatile String _parsingError;

        Stream(String email) throws Exception {
            user = StandInDoorTest.signIn(_servers, email);
            _parser.setListener(this);
        }

        @Override
        public void packetReceived(IPacket packet) {
            _packets.add(packet);
        }

        @Override
        public void parsingError(String exception) {
            _parsingError = exception;
        }

        IPacket next() throws Exception {
            for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; ) {
                assertEquals(null, _parsingError);
                IPacket packet = _packets.poll(20, TimeUnit.MILLISECONDS);
                if (packet != null) {
                    return packet;
                }
                String[] envelope = user.received.poll(20, TimeUnit.MILLISECONDS);
                if (envelope != null && envelope[0].endsWith("_PACKET")) {
                    _parser.consume(envelope[1].getBytes("UTF-8"));
                }
            }
            throw new AssertionError("no stanza");
        }

        /** Sends a stanza and gives the reply with its id. */
        IPacket send(IPacket packet, DoorEnvelopeType type) throws Exception {
            String id = packet.getAttribute("id").get();
            user.door.sendPacket(user.conn, new XMLUtils().toXML(packet), type, null, id);
            while (true) {
                IPacket reply = next();
                if (id.equals(reply.getAttribute("id").orNull())) {
                    return reply;
                }
            }
        }

        IPacket send(IPacket packet) throws Exception {
            return send(packet, DoorEnvelopeType.S_PACKET);
        }

        /** Sends a request and feeds its reply to it as OlympusRequestService does; gives the reply. */
        IPacket ask(IQRequest<?> request) throws Exception {
            IPacket reply = send(request.getRequestStanza(), request.getDoorEnvelopeType());
            assertFalse(request.isSubResponse(reply));
            request.processResponse(reply);
            return reply;
        }
    }
}
