package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import dagger.Lazy;
import okhttp3.OkHttpClient;
import olympus.clients.commons.businessObjects.UAInfo;
import olympus.clients.commons.config.OlympusConfig;
import olympus.clients.zeus.api.exceptions.InvalidTokenException;
import olympus.clients.zeus.api.request.GetFieldsInfo;
import olympus.clients.zeus.api.request.GetFullProfileRequest;
import olympus.clients.zeus.api.request.GetLeanProfileRequest;
import olympus.clients.zeus.api.request.UpdateLocaleRequest;
import olympus.clients.zeus.api.response.Field;
import olympus.clients.zeus.client.ZeusClient;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Profiles, fields and locale of the seeded team through the app's zeus requests over ZeusClient
 * (invites run on screen in to.go.ui.invite.InviteScreensTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StandInTeamTest {

    private static StandInServers _servers;
    private static ZeusClient _zeus;

    @BeforeClass
    public static void startServers() throws Exception {
        _servers = new StandInServers("goto.test", 0, 0);
        _servers.start();
        final OkHttpClient okHttp = new OkHttpClient();
        _zeus = new ZeusClient(new OlympusConfig("goto.test", new UAInfo("android", "Goto", "1.0.0", "en", "Pixel 7"),
                "http://127.0.0.1:" + _servers.zeus.getPort(), false), new Lazy<OkHttpClient>() {
            @Override
            public OkHttpClient get() {
                return okHttp;
            }
        });
    }

    @AfterClass
    public static void stopServers() throws Exception {
        _servers.stop();
    }

    @Test
    public void teammatesProfilesFieldsAndLocale() throws Exception {
        String alice = token(StandInServers.SEED_ADMIN);
        String bobGuid = guid(StandInServers.SEED_MEMBER);
        assertEquals(StandInServers.SEED_MEMBER, get(_zeus.makeRequest(new GetFullProfileRequest(alice, bobGuid)))
                .getVerifiableEmails()[0].getEmailId());
        assertFalse(get(_zeus.makeRequest(new GetLeanProfileRequest(bobGuid, false, alice))).isAdmin());
        assertTrue(get(_zeus.makeRequest(new GetLeanProfileRequest(guid(StandInServers.SEED_ADMIN), false, alice))).isAdmin());

        // A profile outside the caller's teams is absent.
        _servers.state.signUp("olga@elsewhere.test");
        String olga = token("olga@elsewhere.test");
        String olgaGuid = _servers.state.createTeam(_servers.state.getAccount("olga@elsewhere.test"), "Else", null).guid;
        assertFails(_zeus.makeRequest(new GetLeanProfileRequest(olgaGuid, false, alice)), Exception.class);
        assertFails(_zeus.makeRequest(new GetFullProfileRequest(olga, bobGuid)), Exception.class);

        Field department = get(_zeus.makeRequest(new GetFieldsInfo(alice, guid(StandInServers.SEED_ADMIN)))).getFields().get(1);
        assertEquals(Field.ValueType.SINGLE_SELECT, department.getValueType());
        assertTrue(department.getValuesInformation().getValues().contains("Sales"));

        assertNull(get(_zeus.makeRequest(new UpdateLocaleRequest("fr", alice))));
        assertEquals("fr", _servers.state.localeOf(_servers.state.getAccount(StandInServers.SEED_ADMIN)));
        assertFails(_zeus.makeRequest(new UpdateLocaleRequest("not a locale", alice)), Exception.class);
        assertFails(_zeus.makeRequest(new UpdateLocaleRequest("de", "not-a-token")), InvalidTokenException.class);
    }

    private static <V> V get(Future<V> future) throws Exception {
        return future.get(10, TimeUnit.SECONDS);
    }

    private static void assertFails(Future<?> future, Class<?> failure) throws Exception {
        try {
            get(future);
            fail("accepted");
        } catch (ExecutionException expected) {
            assertTrue(String.valueOf(expected.getCause()), failure.isInstance(expected.getCause()));
        }
    }

    private static String token(String email) {
        return _servers.state.authenticate(email, _servers.state.issueOtp(email));
    }

    private static String guid(String email) {
        return _servers.state.membershipsOf(_servers.state.getAccount(email)).get(0).guid;
    }
}
