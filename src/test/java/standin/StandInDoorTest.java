package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bluelinelabs.logansquare.LoganSquare;
import com.google.common.util.concurrent.ListenableFuture;

import java.security.KeyStore;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.commons.door.DoorEnvelopeType;
import olympus.clients.commons.door.Request;
import olympus.clients.commons.oms.OMSRequest;
import olympus.clients.commons.oms.OMSResponse;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import to.talk.droid.door.DoorClient;
import to.talk.droid.door.config.DoorConfig;
import to.talk.droid.door.config.IConnectionConfig;
import to.talk.droid.door.config.Protocol;
import to.talk.droid.streamauth.Credential;
import to.talk.droid.streamauth.json.AuthPacket;
import to.talk.mrs.models.MrsVersions;
import to.talk.mrs.request.GetUserContactsPayload;
import to.talk.mrs.response.ContactsResponseProcessor;

/**
 * Alice on a door stream of her own fetches her contacts through the app's request and response
 * classes; the helpers here open such streams for the other stand-in tests. (Messages, receipts
 * and groups between two users run through the chat screen, in ChatScreenTest.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StandInDoorTest {

    private static StandInServers _servers;

    /** One user's door connection and authenticated stream, with the envelopes it received. */
    static final class User {
        final Jid jid;
        final DoorClient door;
        final String conn;
        final BlockingQueue<String[]> received;
        /** The O_AUTH answer of its stream. */
        String auth;

        User(Jid jid, DoorClient door, String conn, BlockingQueue<String[]> received) {
            this.jid = jid;
            this.door = door;
            this.conn = conn;
            this.received = received;
        }

        /** The payload of the next envelope of the given type. */
        String next(DoorEnvelopeType type) throws InterruptedException {
            while (true) {
                String[] envelope = received.poll(5, TimeUnit.SECONDS);
                assertNotNull("no " + type, envelope);
                if (envelope[0].equals(type.name())) {
                    return envelope[1];
                }
            }
        }
    }

    @BeforeClass
    public static void startServers() throws Exception {
        _servers = startTrusted();
    }

    /** Starts the stand-in servers and makes their door certificate the trusted one. */
    static StandInServers startTrusted() throws Exception {
        StandInServers servers = new StandInServers("goto.test", 0, 0);
        servers.start();
        KeyStore trustStore = KeyStore.getInstance("PKCS12");
        trustStore.load(null, null);
        trustStore.setCertificateEntry("door", servers.door.getCertificate());
        TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagers.init(trustStore);
        SSLContext clientContext = SSLContext.getInstance("TLS");
        clientContext.init(null, trustManagers.getTrustManagers(), null);
        SSLContext.setDefault(clientContext);
        return servers;
    }

    @AfterClass
    public static void stopServers() throws Exception {
        _servers.stop();
    }

    @Test
    public void contactsComeFromTheTeamWithTheRosterVersion() throws Exception {
        User alice = signIn(_servers, StandInServers.SEED_ADMIN);
        ContactsResponseProcessor contacts = askContacts(alice, new MrsVersions());
        assertEquals(1, contacts.getContactsResponse().getUpdateContactsList().size());
        assertEquals(bobGuid(), contacts.getContactsResponse().getUpdateContactsList().get(0).getGuid());
        MrsVersions versions = contacts.getContactsResponse().getMrsVersions();
        assertTrue(versions.getTeamVersion() > 0);
        // At the version it holds, the app is sent no contacts again.
        assertTrue(askContacts(alice, versions).getContactsResponse().getUpdateContactsList().isEmpty());
        alice.door.disconnect("done");
    }

    /** Sends an app request on a user's stream and feeds its O_RESPONSEs back as OlympusRequestService does. */
    static <V> V ask(User user, OMSRequest<?, V> request) throws Exception {
        user.door.sendPacket(user.conn, LoganSquare.serialize(request.getRequestStanza()), DoorEnvelopeType.O_REQUEST,
                request.getMethod(), request.getId());
        ListenableFuture<V> result = request.getResponseFuture();
        while (!result.isDone()) {
            feed(request, user.next(DoorEnvelopeType.O_RESPONSE));
        }
        return result.get();
    }

    private static ContactsResponseProcessor askContacts(User user, MrsVersions versions) throws Exception {
        GetUserContactsPayload payload = new GetUserContactsPayload(versions, true, 100);
        payload.setId("contacts-" + versions.getTeamVersion());
        payload.setTo(user.jid.getUsername() + "@jupiter.goto.test");
        user.door.sendPacket(user.conn, LoganSquare.serialize(payload), DoorEnvelopeType.O_REQUEST, "getUserContacts",
                payload.getId());
        ContactsResponseProcessor processor = new ContactsResponseProcessor();
        while (true) {
            JSONObject response = new JSONObject(user.next(DoorEnvelopeType.O_RESPONSE));
            assertEquals(payload.getId(), response.getString("id"));
            if (!"fragment".equals(response.getString("type"))) {
                assertEquals("result", response.getString("type"));
                return processor;
            }
            processor.parseResponseFragment(response.optString("payload"));
        }
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static void feed(Request request, String json) throws Exception {
        OMSResponse response = LoganSquare.parse(json, OMSResponse.class);
        String payload = new JSONObject(json).optString("payload");
        assertFalse(payload.isEmpty());
        response.setJsonPayload(payload);
        assertEquals(request.getId(), response.getId());
        if (request.isSubResponse(response)) {
            request.processSubResponse(response);
        } else {
            request.processResponse(response);
        }
    }

    private static String bobGuid() {
        return _servers.state.membershipsOf(_servers.state.getAccount(StandInServers.SEED_MEMBER)).get(0).guid;
    }

    /** Opens a door connection and a stream for an account of the seeded team, with a token of its own. */
    static User signIn(final StandInServers servers, String email) throws Exception {
        StandInState state = servers.state;
        String token = state.authenticate(email, state.issueOtp(email));
        String guid = state.membershipsOf(state.getAccount(email)).get(0).guid;
        final BlockingQueue<String[]> received = new LinkedBlockingQueue<>();
        DoorClient door = new DoorClient(new DoorConfig(60000, false, "ua"), null, new DoorClient.DoorLogger() {
            @Override
            public void log(String message) {
            }

            @Override
            public void logError(String message, Throwable throwable) {
            }
        });
        door.addListener(new DoorClient.DoorListener() {
            @Override
            public void onBytesReceived(String connectionId, DoorEnvelopeType envelopeType, byte[] bytes) {
                received.add(new String[] {envelopeType.name(), new String(bytes)});
            }

            @Override
            public void onConnected(boolean isAuthenticated) {
            }

            @Override
            public void onEndReceived(String connectionId, String reason) {
            }

            @Override
            public void onErrorReceived(String connectionId, String reason) {
            }

            @Override
            public void onAlert(String text) {
            }

            @Override
            public void onDisconnected(Exception e, IConnectionConfig connectionConfig) {
            }
        });
        door.connectThroughTLS(null, new IConnectionConfig() {
            @Override
            public String getHost() {
                return "127.0.0.1";
            }

            @Override
            public int getPort() {
                return servers.door.getPort();
            }

            @Override
            public Protocol getProtocol() {
                return Protocol.TLS;
            }

            @Override
            public boolean shouldUseCompression() {
                return true;
            }
        }).get(10, TimeUnit.SECONDS);
        String jid = guid + "@goto.test";
        String authJson = LoganSquare.serialize(new AuthPacket(new Credential(Jid.getJid(jid), token), "s1",
                "goto.test", "1.0.0", "g1"));
        String conn = door.sendStart(jid, authJson, "flow-" + guid).get(5, TimeUnit.SECONDS);
        User user = new User(Jid.getJid(jid), door, conn, received);
        user.auth = user.next(DoorEnvelopeType.O_AUTH);
        assertTrue(user.auth.contains("\"success\""));
        return user;
    }
}
