/*
 * Exercises SsoTokenService with a real SsoTokenStore for team1 and a plain OkHttpClient. The
 * goto.ssoTokenUrl system property points AppConfig at a port with no listener, so every network
 * fetch fails. A token stamped 23 hours ago must come back inside the url without any fetch. Once
 * it is restamped to 25 hours ago, the url call must fail rather than emit, and the stored token
 * must stay as it was. tearDown clears the property so later tests read the normal config.
 */
package to.go.talrolor.ssotoken;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import java.net.ServerSocket;
import java.util.concurrent.TimeUnit;

import dagger.Lazy;
import okhttp3.OkHttpClient;
import olympus.clients.commons.businessObjects.Jid;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import to.go.melberio.AccountService;
import to.go.talbenor.TeamProfileService;
import to.go.talrolor.config.AppConfig;

/**
 * The feature-request page opens with the SSO token appended: a token fetched less than 24 hours ago
 * is reused without asking the server; an older one is fetched anew, and a failed fetch is an
 * error, never the stale link.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SsoTokenServiceTest {

    @After
    public void tearDown() {
        System.clearProperty("goto.ssoTokenUrl");
    }

    @Test
    public void aFreshTokenIsReusedAndAStaleOneIsFetchedAgain() throws Exception {
        // The token endpoint is a port nobody listens on, so any fetch fails.
        int closedPort;
        // Binding port 0 takes a free port from the system, and closing the socket at once leaves
        // that port with no listener.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("goto.ssoTokenUrl", "http://127.0.0.1:" + closedPort + "/sso/token");
        Application app = RuntimeEnvironment.getApplication();
        // AppConfig is initialised only after the property is set, so the token url it reads is
        // the closed-port one.
        AppConfig.init(app);

        SsoTokenStore store = new SsoTokenStore(app, "team1");
        assertTrue("no token yet", store.hasTokenExpired());
        store.setToken("sso-1");
        // 23 hours is inside the 24-hour window, so the token counts as fresh.
        store.setTimestamp(System.currentTimeMillis() - TimeUnit.HOURS.toMillis(23));
        assertFalse(store.hasTokenExpired());

        AccountService accountService = new AccountService(app, null, null, "acc1", null, null);
        accountService.setAuthToken("auth-1");
        TeamProfileService teamProfileService = new TeamProfileService(app, Jid.getJid("me@goto.test"), "goto.test",
                "team1", accountService, null);
        final OkHttpClient okHttp = new OkHttpClient();
        // The Lazy always hands back the same client, and the service reaches its client only
        // through it.
        SsoTokenService service = new SsoTokenService(new Lazy<OkHttpClient>() {
            @Override
            public OkHttpClient get() {
                return okHttp;
            }
        }, teamProfileService, store);

        // A fresh token goes straight into the url, so this completes without touching the closed
        // port, where any fetch would fail instead.
        assertEquals(AppConfig.getFeatureRequestUrl() + "sso-1", service.getAuthenticatedCannyUrl().blockingGet());

        // 25 hours is past the window, so the next call must fetch again.
        store.setTimestamp(System.currentTimeMillis() - TimeUnit.HOURS.toMillis(25));
        assertTrue(store.hasTokenExpired());
        try {
            // The timeout bounds the wait, and blockingGet surfaces either the failed connection
            // or the timeout as a RuntimeException. An emitted url would mean the stale token was
            // used.
            String url = service.getAuthenticatedCannyUrl().timeout(10, TimeUnit.SECONDS).blockingGet();
            fail("stale token used: " + url);
        } catch (RuntimeException expected) {
            // The failed fetch must leave the old token in the store untouched.
            assertEquals("sso-1", store.getToken());
        }
    }
}
