package standin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import dagger.Lazy;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import olympus.clients.commons.businessObjects.UAInfo;
import olympus.clients.commons.config.OlympusConfig;
import olympus.clients.commons.proteus.error.ProteusCallFailedException;
import olympus.clients.cyclops.api.request.FileUploadRequest;
import olympus.clients.cyclops.api.request.GetSignedUrlRequest;
import olympus.clients.cyclops.client.TeamCyclopsClient;
import olympus.clients.cyclops.config.CyclopsConfig;
import to.go.calbenex.client.IntegrationsClient;
import to.go.calbenex.client.request.FetchIntegrationsRequest;
import to.go.calbenex.client.response.FetchIntegrationsResponse;
import to.go.normerix.client.HebeClient;
import to.go.normerix.client.request.GetPinsRequest;
import to.go.normerix.client.request.PinRequest;
import to.go.normerix.client.request.UnpinRequest;
import to.go.welroro.client.request.GetAllBotsRequest;
import to.go.welroro.client.response.GetAllBotsResponse;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Files (cyclops), pins (hebe) and apps and bots (dike) through the app's clients and requests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StandInServicesTest {

    private static final UAInfo UA = new UAInfo("android", "Goto", "1.0.0", "en", "Pixel 7");
    private static StandInServers _servers;
    private static OkHttpClient _okHttp;
    private static Lazy<OkHttpClient> _lazyOkHttp;
    private static String _endpoint;

    @BeforeClass
    public static void startServers() throws Exception {
        _servers = new StandInServers("goto.test", 0, 0);
        _servers.start();
        _okHttp = new OkHttpClient();
        _lazyOkHttp = new Lazy<OkHttpClient>() {
            @Override
            public OkHttpClient get() {
                return _okHttp;
            }
        };
        _endpoint = "http://127.0.0.1:" + _servers.zeus.getPort();
    }

    @AfterClass
    public static void stopServers() throws Exception {
        _servers.stop();
    }

    @Test
    public void anUploadedFileComesBackThroughASignedUrlForItsTeamOnly() throws Exception {
        File file = File.createTempFile("note", ".txt");
        byte[] bytes = "the minutes\r\n--not a boundary\n".getBytes(StandardCharsets.UTF_8);
        Files.write(file.toPath(), bytes);
        String alice = token(StandInServers.SEED_ADMIN);
        TeamCyclopsClient cyclops = cyclops(guid(StandInServers.SEED_ADMIN));
        String id = get(cyclops.makeRequest(new FileUploadRequest(alice, file.getPath()))).getLongId();

        String url = get(cyclops.makeRequest(new GetSignedUrlRequest(alice, id,
                GetSignedUrlRequest.SignedUrlIntent.Download))).getSignedUrl();
        try (Response response = _okHttp.newCall(new Request.Builder().url(url).build()).execute()) {
            assertArrayEquals(bytes, response.body().bytes());
        }
        try (Response forged = _okHttp.newCall(new Request.Builder().url(url.replace("download", "preview")).build()).execute()) {
            assertEquals(403, forged.code());
        }
        assertFails(cyclops.makeRequest(new FileUploadRequest("not-a-token", file.getPath())), 401);

        // Someone of another team may not sign it.
        _servers.state.signUp("olga@elsewhere.test");
        String olgaGuid = _servers.state.createTeam(_servers.state.getAccount("olga@elsewhere.test"), "Else", null).guid;
        assertFails(cyclops(olgaGuid).makeRequest(new GetSignedUrlRequest(token("olga@elsewhere.test"), id,
                GetSignedUrlRequest.SignedUrlIntent.Preview)), 403);
    }

    @Test
    public void pinsKeepTheNewestAndUnpinRemoves() throws Exception {
        String bob = token(StandInServers.SEED_MEMBER);
        String guid = guid(StandInServers.SEED_MEMBER);
        HebeClient hebe = new HebeClient(new OlympusConfig("goto.test", UA, _endpoint, false), _lazyOkHttp);
        List<String> peers = new ArrayList<>();
        for (int i = 0; i <= StandInState.MAX_PINS; i++) {
            peers.add("peer" + i + "@goto.test");
        }
        assertEquals(Collections.singletonList("peer0@goto.test"),
                get(hebe.makeRequest(new PinRequest(bob, guid, peers))).getRemovedPeers());
        get(hebe.makeRequest(new UnpinRequest(bob, guid, Arrays.asList("peer1@goto.test", "peer2@goto.test"))));
        List<String> pinned = get(hebe.makeRequest(new GetPinsRequest(bob, guid))).getPinnedPeers();
        assertEquals(peers.subList(3, peers.size()), pinned);
        assertFails(hebe.makeRequest(new PinRequest(bob, guid, Collections.singletonList("no jid"))), 400);
    }

    @Test
    public void appsAndBotsFollowTheAppListVersion() throws Exception {
        String alice = token(StandInServers.SEED_ADMIN);
        String guid = guid(StandInServers.SEED_ADMIN);
        IntegrationsClient dike = new IntegrationsClient(guid, new OlympusConfig("goto.test", UA, _endpoint, false),
                _lazyOkHttp);
        FetchIntegrationsResponse apps = get(dike.makeRequest(new FetchIntegrationsRequest(alice, 0, "en")));
        assertEquals(3, apps.getIntegrationResponses().size());
        GetAllBotsResponse bots = get(dike.makeRequest(new GetAllBotsRequest(alice, guid, 0, "en")));
        assertEquals("bot-reminders", bots.getBotsList().get(0).getGuid());
        assertFails(dike.makeRequest(new GetAllBotsRequest(alice, guid, bots.getVersion(), "en")), 304);

        _servers.state.setAppEnabled(_servers.state.apps().get(1), false);
        assertFalse(get(dike.makeRequest(new FetchIntegrationsRequest(alice, apps.getVersion(), "en")))
                .getIntegrationResponses().get(1).isEnabled());
        assertTrue(get(dike.makeRequest(new GetAllBotsRequest(alice, guid, bots.getVersion(), "en"))).getBotsList().isEmpty());
    }

    private static TeamCyclopsClient cyclops(String guid) {
        // As ConfigModule builds it: app domain, UA, cyclops endpoint, tenant.
        return new TeamCyclopsClient(guid, new CyclopsConfig("goto.test", UA, _endpoint, "cyclops", false), _lazyOkHttp);
    }

    private static <V> V get(Future<V> future) throws Exception {
        return future.get(10, TimeUnit.SECONDS);
    }

    private static void assertFails(Future<?> future, int status) throws Exception {
        try {
            get(future);
            fail("accepted");
        } catch (ExecutionException expected) {
            Throwable cause = expected.getCause();
            assertTrue(String.valueOf(cause), cause instanceof ProteusCallFailedException
                    ? ((ProteusCallFailedException) cause).getHttpStatus() == status : status == 401);
        }
    }

    private static String token(String email) {
        return _servers.state.authenticate(email, _servers.state.issueOtp(email));
    }

    private static String guid(String email) {
        return _servers.state.membershipsOf(_servers.state.getAccount(email)).get(0).guid;
    }
}
