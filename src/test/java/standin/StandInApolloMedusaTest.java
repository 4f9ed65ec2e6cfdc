package standin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import com.google.common.base.Optional;

import java.util.Collections;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import dagger.Lazy;
import okhttp3.OkHttpClient;
import olympus.clients.apollo.jsonFilter.JsonChatReceiptFilter;
import olympus.clients.apollo.message.contracts.ApolloReceiptType;
import olympus.clients.apollo.message.contracts.json.JsonChatReceiptMessage;
import olympus.clients.apollo.proteus.ApolloProteusClient;
import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.commons.businessObjects.UAInfo;
import olympus.clients.commons.config.OlympusConfig;
import olympus.clients.commons.door.DoorEnvelopeType;
import olympus.clients.commons.proteus.error.ProteusCallFailedException;
import olympus.clients.proteus.medusa.client.MedusaClient;
import olympus.clients.proteus.medusa.request.Event;
import olympus.clients.proteus.medusa.request.MedusaPreAuthEventRequest;
import olympus.clients.proteus.medusa.request.PublishAccountEventsRequest;
import standin.StandInDoorTest.User;

import org.json.JSONObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * What the app reports over HTTP: a receipt sent while off the door (apollo, passed on to the peer) and analytics events
 * (medusa), through the app's clients; notification delivery acks (poseidon) run from a push in
 * to.go.talrolor.push.FCMListenerServiceTest.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StandInApolloMedusaTest {

    private static final UAInfo UA = new UAInfo("android", "Goto", "1.0.0", "en", "Pixel 7");
    private static StandInServers _servers;
    private static OlympusConfig _config;
    private static Lazy<OkHttpClient> _okHttp;

    @BeforeClass
    public static void startServers() throws Exception {
        _servers = StandInDoorTest.startTrusted();
        final OkHttpClient okHttp = new OkHttpClient();
        _okHttp = new Lazy<OkHttpClient>() {
            @Override
            public OkHttpClient get() {
                return okHttp;
            }
        };
        _config = new OlympusConfig("goto.test", UA, "http://127.0.0.1:" + _servers.zeus.getPort(), false);
    }

    @AfterClass
    public static void stopServers() throws Exception {
        _servers.stop();
    }

    @Test
    public void receiptsAndEventsReachTheServer() throws Exception {
        final StandInState.Member alice = member(StandInServers.SEED_ADMIN);
        StandInState.Member bob = member(StandInServers.SEED_MEMBER);
        final String token = token(StandInServers.SEED_ADMIN);
        // Alice reads Bob's message while off the door; Bob, online, gets the receipt, and history keeps it.
        User bobOnline = StandInDoorTest.signIn(_servers, StandInServers.SEED_MEMBER);
        ApolloProteusClient apollo = new ApolloProteusClient(_okHttp, _config, alice.guid, provider(token));
        get(apollo.sendReceipt(JsonChatReceiptMessage.getOutgoingChatReceiptMessage(ApolloReceiptType.READ,
                bobOnline.jid, "1700000000000-0")));
        JsonChatReceiptMessage atBob = new JsonChatReceiptFilter(null)
                .parse(new JSONObject(bobOnline.next(DoorEnvelopeType.O_MESSAGE)), bobOnline.jid).get();
        assertEquals("1700000000000-0", atBob.getMarkedMessageSid());
        assertEquals(ApolloReceiptType.READ, atBob.getApolloReceiptType());
        assertArrayEquals(new String[] {"1700000000000-0", "1700000000000-0"},
                _servers.state.receipts(_servers.state.jidOf(alice), _servers.state.jidOf(bob)).get(_servers.state.jidOf(alice)));
        try {
            get(new ApolloProteusClient(_okHttp, _config, alice.guid, provider("not-a-token")).sendReceipt(
                    JsonChatReceiptMessage.getOutgoingChatReceiptMessage(ApolloReceiptType.RECEIVED, Jid.getJid(_servers.state.jidOf(bob)), "1-0")));
            fail("accepted");
        } catch (ExecutionException expected) {
            // Refused, but not for the IP: the app keeps showing notification content.
            assertFalse(((ProteusCallFailedException) expected.getCause()).isUnauthorizedIP());
        }

        MedusaClient medusa = new MedusaClient(_config, _okHttp);
        get(medusa.makeRequest(new PublishAccountEventsRequest(token, Collections.singletonList(new Event("chat_opened")),
                Collections.<String, Object>emptyMap())));
        get(medusa.makeRequest(new MedusaPreAuthEventRequest(new Event("sign_up_shown"), "tracking-1")));
        assertEquals(Collections.singletonList("chat_opened"), _servers.state.irisVulcan.eventNames(alice.account.accountId));
        assertEquals(Collections.singletonList("sign_up_shown"), _servers.state.irisVulcan.eventNames("tracking-1"));
        assertFails(medusa.makeRequest(new PublishAccountEventsRequest("not-a-token", Collections.singletonList(new Event("x")), null)),
                PublishAccountEventsRequest.InvalidTokenException.class);
    }

    private static ApolloProteusClient.ApolloProteusClientDataProvider provider(final String token) {
        return new ApolloProteusClient.ApolloProteusClientDataProvider() {
            @Override
            public Optional<String> getAuthToken() {
                return Optional.of(token);
            }

            @Override
            public Optional<String> getStreamId() {
                return Optional.absent();
            }
        };
    }

    private static <V> V get(Future<V> future) throws Exception {
        return future.get(10, TimeUnit.SECONDS);
    }

    private static void assertFails(Future<?> future, Class<? extends Throwable> failure) throws Exception {
        try {
            get(future);
            fail("accepted");
        } catch (ExecutionException expected) {
            assertEquals(failure, expected.getCause().getClass());
        }
    }

    private static String token(String email) {
        return _servers.state.authenticate(email, _servers.state.issueOtp(email));
    }

    private static StandInState.Member member(String email) {
        return _servers.state.membershipsOf(_servers.state.getAccount(email)).get(0);
    }
}
