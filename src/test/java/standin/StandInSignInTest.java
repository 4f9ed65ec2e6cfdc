package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.bluelinelabs.logansquare.LoganSquare;
import com.google.common.util.concurrent.ListenableFuture;

import java.security.KeyStore;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import dagger.Lazy;
import okhttp3.OkHttpClient;
import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.commons.businessObjects.UAInfo;
import olympus.clients.commons.config.OlympusConfig;
import olympus.clients.commons.door.DoorEnvelopeType;
import olympus.clients.zeus.api.request.AuthenticateRequest;
import olympus.clients.zeus.api.request.CreateTeamRequest;
import olympus.clients.zeus.api.request.GetCanJoinTeamsRequest;
import olympus.clients.zeus.api.request.GetTeamProfileRequest;
import olympus.clients.zeus.api.request.GetUserTeams;
import olympus.clients.zeus.api.request.IssueOTPRequest;
import olympus.clients.zeus.api.request.JoinTeamRequest;
import olympus.clients.zeus.api.request.GetTeamInfoRequest;
import olympus.clients.zeus.api.request.GetUserInfoRequest;
import olympus.clients.zeus.api.request.SetPasswordRequest;
import olympus.clients.zeus.api.request.SignOutRequest;
import olympus.clients.zeus.api.request.SignUpRequest;
import olympus.clients.zeus.api.request.UpdateUserRequest;
import olympus.clients.zeus.api.request.TeamUrlAvailabilityRequest;
import olympus.clients.zeus.api.ZeusApi;
import olympus.clients.zeus.api.response.AuthenticateResponse;
import olympus.clients.zeus.api.response.CompleteProfile;
import olympus.clients.zeus.api.response.CanJoinTeamInfo;
import olympus.clients.zeus.api.response.JoinTeamResponse;
import olympus.clients.zeus.api.response.Role;
import olympus.clients.zeus.api.response.TeamProfile;
import olympus.clients.zeus.api.response.TeamUrlAvailabilityResponse;
import olympus.clients.zeus.client.ZeusClient;
import olympus.clients.zeus.onBoarding.api.response.TeamProfiles;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import to.go.melroro.config.client.ConnectionConfigClient;
import to.go.melroro.config.client.request.GetEndpointsRequest;
import to.go.melroro.config.client.response.ConnectionConfigParams;
import to.talk.droid.door.DoorClient;
import to.talk.droid.door.config.DoorConfig;
import to.talk.droid.door.config.IConnectionConfig;
import to.talk.droid.door.config.Protocol;
import to.talk.droid.streamauth.Credential;
import to.talk.droid.streamauth.json.AuthPacket;
import to.talk.droid.streamauth.json.AuthSuccessResponse;

/**
 * A seeded user signs in through the app's zeus requests over ZeusClient (OTP, authenticate, teams)
 * and opens a door stream over TLS with the issued token; wrong OTPs and tokens are refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StandInSignInTest {

    private static StandInServers _servers;
    private static ZeusClient _zeus;
    private static ConnectionConfigClient _ticket;

    @BeforeClass
    public static void startServers() throws Exception {
        _servers = new StandInServers("goto.test", 0, 0);
        _servers.start();
        KeyStore trustStore = KeyStore.getInstance("PKCS12");
        trustStore.load(null, null);
        trustStore.setCertificateEntry("door", _servers.door.getCertificate());
        TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagers.init(trustStore);
        SSLContext clientContext = SSLContext.getInstance("TLS");
        clientContext.init(null, trustManagers.getTrustManagers(), null);
        SSLContext.setDefault(clientContext);
        final OkHttpClient okHttp = new OkHttpClient();
        OlympusConfig config = new OlympusConfig("goto.test", new UAInfo("android", "Goto", "1.0.0", "en", "Pixel 7"),
                "http://127.0.0.1:" + _servers.zeus.getPort(), false);
        Lazy<OkHttpClient> lazyOkHttp = new Lazy<OkHttpClient>() {
            @Override
            public OkHttpClient get() {
                return okHttp;
            }
        };
        _zeus = new ZeusClient(config, lazyOkHttp);
        _ticket = new ConnectionConfigClient(config, lazyOkHttp);
    }

    @AfterClass
    public static void stopServers() throws Exception {
        _servers.stop();
    }

    @Test
    public void otpSignInGivesATokenThatAuthenticatesTheDoorStream() throws Exception {
        String email = StandInServers.SEED_MEMBER;
        assertNull(_zeus.makeRequest(new IssueOTPRequest(email, "en")).get(10, TimeUnit.SECONDS));
        String otp = _servers.state.lastMailedOtp(email);
        assertNotNull(otp);

        AuthenticateResponse auth = _zeus.makeRequest(new AuthenticateRequest(email, otp,
                AuthenticateRequest.AuthType.PASSWORD, "track-1", "en", Collections.<String>emptyList(), false))
                .get(10, TimeUnit.SECONDS);
        String token = auth.getAuthToken().getToken();
        assertNotNull(token);
        assertEquals(1, auth.getTeams().size());
        String guid = auth.getTeams().get(0).getGuid();

        TeamProfiles teams = _zeus.makeRequest(new GetUserTeams(token)).get(10, TimeUnit.SECONDS);
        assertEquals(1, teams.getTeamProfiles().size());
        TeamProfile profile = _zeus.makeRequest(new GetTeamProfileRequest(token, guid)).get(10, TimeUnit.SECONDS);
        assertEquals(guid, profile.getGuid());
        assertEquals(Role.MEMBER, profile.getRole());

        // The OTP is single-use: the same code again is refused as wrong credentials.
        assertRefused(email, otp, AuthenticateRequest.WrongCredentialsException.class);

        final BlockingQueue<String> auths = new LinkedBlockingQueue<>();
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
                if (envelopeType == DoorEnvelopeType.O_AUTH) {
                    auths.add(connectionId + " " + new String(bytes));
                }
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
        door.connectThroughTLS(null, doorConfig("localhost")).get(10, TimeUnit.SECONDS);
        String jid = guid + "@goto.test";
        String connId = startStream(door, jid, token);
        String answer = auths.poll(5, TimeUnit.SECONDS);
        assertTrue(answer, answer.startsWith(connId + " "));
        AuthSuccessResponse success = LoganSquare.parse(answer.substring(connId.length() + 1), AuthSuccessResponse.class);
        assertEquals(connId, success.getSessionId());
        assertEquals(jid, _servers.door.sessionJid(connId));

        // A token that was never issued gets a failure answer and no session.
        String refusedId = startStream(door, jid, "not-a-token");
        String refused = auths.poll(5, TimeUnit.SECONDS);
        assertTrue(refused, refused.startsWith(refusedId + " ") && refused.contains("\"failure\""));
        assertEquals(null, _servers.door.sessionJid(refusedId));
        door.disconnect("done");
    }

    @Test
    public void wrongOtpAndUnknownEmailAreRefused() throws Exception {
        String email = StandInServers.SEED_ADMIN;
        _zeus.makeRequest(new IssueOTPRequest(email, "en")).get(10, TimeUnit.SECONDS);
        String otp = _servers.state.lastMailedOtp(email);
        String wrong = otp.equals("000000") ? "000001" : "000000";
        assertRefused(email, wrong, AuthenticateRequest.WrongCredentialsException.class);
        try {
            _zeus.makeRequest(new IssueOTPRequest("nobody@goto.test", "en")).get(10, TimeUnit.SECONDS);
            fail("unknown email");
        } catch (ExecutionException expected) {
            assertTrue(expected.getCause() instanceof IssueOTPRequest.InvalidEmailException);
        }
        try {
            _zeus.makeRequest(new GetUserTeams("not-a-token")).get(10, TimeUnit.SECONDS);
            fail("bad token");
        } catch (ExecutionException expected) {
            assertFalse(expected.getCause() instanceof AssertionError);
        }
    }

    @Test
    public void newUserJoinsTheTeamOfItsDomainAndCreatesOneAtAFreeUrl() throws Exception {
        String email = "carol@goto.test";
        _zeus.makeRequest(new SignUpRequest(email, "track-2")).get(10, TimeUnit.SECONDS);
        _zeus.makeRequest(new IssueOTPRequest(email, "en")).get(10, TimeUnit.SECONDS);
        String token = _zeus.makeRequest(new AuthenticateRequest(email, _servers.state.lastMailedOtp(email),
                AuthenticateRequest.AuthType.PASSWORD, "track-2", "en", Collections.<String>emptyList(), false))
                .get(10, TimeUnit.SECONDS).getAuthToken().getToken();

        List<CanJoinTeamInfo> canJoin = _zeus.makeRequest(new GetCanJoinTeamsRequest(token)).get(10, TimeUnit.SECONDS)
                .getCanJoinTeams();
        assertEquals(1, canJoin.size());
        assertEquals(StandInServers.SEED_TEAM, canJoin.get(0).getTeamName());
        JoinTeamResponse joined = _zeus.makeRequest(new JoinTeamRequest(email, canJoin.get(0).getTeamUrl(), null))
                .get(10, TimeUnit.SECONDS);
        assertEquals(JoinTeamResponse.JoinTeamStatus.APPROVED, joined.getJoinTeamStatus());
        assertEquals(1, _zeus.makeRequest(new GetUserTeams(token)).get(10, TimeUnit.SECONDS).getTeamProfiles().size());
        assertTrue(_zeus.makeRequest(new GetCanJoinTeamsRequest(token)).get(10, TimeUnit.SECONDS).getCanJoinTeams().isEmpty());

        // The seeded team's url is taken: availability offers others, and creating a team there is refused.
        TeamUrlAvailabilityResponse taken = _zeus.makeRequest(new TeamUrlAvailabilityRequest(token, "stand-in-team"))
                .get(10, TimeUnit.SECONDS);
        assertFalse(taken.isAvailable());
        String free = taken.getAvailableUrls().get(0);
        try {
            _zeus.makeRequest(new CreateTeamRequest(token, "Clash", "stand-in-team", null, null, null)).get(10, TimeUnit.SECONDS);
            fail("url in use");
        } catch (ExecutionException expected) {
            assertEquals(CreateTeamRequest.CreateTeamException.CreateTeamError.URL_ALREADY_USED,
                    ((CreateTeamRequest.CreateTeamException) expected.getCause()).getError());
        }
        TeamProfile created = _zeus.makeRequest(new CreateTeamRequest(token, "Carol's", free, null, null, null))
                .get(10, TimeUnit.SECONDS);
        assertEquals(Role.ADMIN, created.getRole());
        assertEquals(2, _zeus.makeRequest(new GetUserTeams(token)).get(10, TimeUnit.SECONDS).getTeamProfiles().size());
    }

    @Test
    public void aPasswordSetSignsInNamesChangeAndSignOutEndsTheToken() throws Exception {
        String email = "dave@goto.test";
        _zeus.makeRequest(new SignUpRequest(email, "track-3")).get(10, TimeUnit.SECONDS);
        _zeus.makeRequest(new IssueOTPRequest(email, "en")).get(10, TimeUnit.SECONDS);
        String token = signIn(email, _servers.state.lastMailedOtp(email));
        try {
            _zeus.makeRequest(new SetPasswordRequest("short", token)).get(10, TimeUnit.SECONDS);
            fail("short password");
        } catch (ExecutionException expected) {
            assertTrue(expected.getCause() instanceof SetPasswordRequest.PasswordConstraintException);
        }
        _zeus.makeRequest(new SetPasswordRequest("long enough", token)).get(10, TimeUnit.SECONDS);
        assertRefused(email, "long enougH", AuthenticateRequest.WrongCredentialsException.class);
        String second = signIn(email, "long enough");
        assertEquals(_zeus.makeRequest(new GetUserInfoRequest(token)).get(10, TimeUnit.SECONDS).getAccountId(),
                _zeus.makeRequest(new GetUserInfoRequest(second)).get(10, TimeUnit.SECONDS).getAccountId());

        CompleteProfile renamed = _zeus.makeRequest(new UpdateUserRequest(second, new ZeusApi.Name("David", "Jones"), null))
                .get(10, TimeUnit.SECONDS);
        assertEquals("Jones", renamed.getName().getLastName());
        String guid = _zeus.makeRequest(new JoinTeamRequest(email, "stand-in-team", null)).get(10, TimeUnit.SECONDS)
                .getGuid();
        TeamProfile profile = _zeus.makeRequest(new GetTeamProfileRequest(second, guid)).get(10, TimeUnit.SECONDS);
        assertEquals("David", profile.getName().getFirstName());
        assertEquals(StandInServers.SEED_TEAM, _zeus.makeRequest(new GetTeamInfoRequest(guid, second))
                .get(10, TimeUnit.SECONDS).getTeamName());

        _zeus.makeRequest(new SignOutRequest(token)).get(10, TimeUnit.SECONDS);
        try {
            _zeus.makeRequest(new GetUserInfoRequest(token)).get(10, TimeUnit.SECONDS);
            fail("signed out");
        } catch (ExecutionException expected) {
            assertFalse(expected.getCause() instanceof AssertionError);
        }
        _zeus.makeRequest(new GetUserInfoRequest(second)).get(10, TimeUnit.SECONDS);

        ConnectionConfigParams endpoint = _ticket.makeRequest(new GetEndpointsRequest(Collections.<olympus.clients.commons.businessObjects.EmailId>emptyList()))
                .get(10, TimeUnit.SECONDS).getEndpoints().get(0);
        assertEquals(ConnectionConfigParams.Transport.COMPRESSED_TLS, endpoint.getTransport());
        assertEquals(_servers.door.getPort(), endpoint.getPort());
    }

    private static String signIn(String email, String secret) throws Exception {
        return _zeus.makeRequest(new AuthenticateRequest(email, secret, AuthenticateRequest.AuthType.PASSWORD, "track-3",
                "en", Collections.<String>emptyList(), false)).get(10, TimeUnit.SECONDS).getAuthToken().getToken();
    }

    private static void assertRefused(String email, String otp, Class<?> failure) throws Exception {
        try {
            _zeus.makeRequest(new AuthenticateRequest(email, otp, AuthenticateRequest.AuthType.PASSWORD, "track-1",
                    "en", Collections.<String>emptyList(), false)).get(10, TimeUnit.SECONDS);
            fail("wrong OTP accepted");
        } catch (ExecutionException expected) {
            assertTrue(String.valueOf(expected.getCause()), failure.isInstance(expected.getCause()));
        }
    }

    private static String startStream(DoorClient door, String jid, String token) throws Exception {
        String authJson = LoganSquare.serialize(new AuthPacket(new Credential(Jid.getJid(jid), token), "s1",
                "goto.test", "1.0.0", "g1"));
        ListenableFuture<String> started = door.sendStart(jid, authJson, "flow-" + token.length());
        return started.get(5, TimeUnit.SECONDS);
    }

    private static IConnectionConfig doorConfig(final String host) {
        final int port = _servers.door.getPort();
        return new IConnectionConfig() {
            @Override
            public String getHost() {
                return host;
            }

            @Override
            public int getPort() {
                return port;
            }

            @Override
            public Protocol getProtocol() {
                return Protocol.TLS;
            }

            @Override
            public boolean shouldUseCompression() {
                return true;
            }
        };
    }
}
