/*
 * Drives the home screen's request-a-feature menu item with the seed member signed in. The click
 * must start an ACTION_VIEW activity whose url begins with the configured feature-request url
 * followed by sso. That url is then fetched over HTTP as a browser would fetch it. The page must
 * name the signed-in member, which shows the token the app fetched identifies that user.
 */
package to.go.talrolor.ssotoken;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Screens;
import standin.StandIn;
import standin.StandInServers;
import to.go.R;
import to.go.talrolor.config.AppConfig;
import to.go.ui.home.HomeControllerActivity;

/**
 * From the home screen's menu: "Request a feature" fetches an SSO token for the signed-in user
 * from the SSO token URL and opens the feature-request page with it, which knows the user.
 */
@RunWith(RobolectricTestRunner.class)
public class FeatureRequestTest extends StandIn {

    @Test
    public void requestAFeatureOpensThePageSignedIn() throws Exception {
        Screens.signedIn(StandInServers.SEED_MEMBER);
        HomeControllerActivity home = Screens.openHome();
        // Clearing earlier started activities keeps anything launched while home opened from being
        // taken as the page.
        shadowOf(home).clearNextStartedActivities();

        assertTrue(shadowOf(home).clickMenuItem(R.id.action_request_feature));
        // The token is fetched asynchronously, so StandIn.until polls until an ACTION_VIEW intent
        // appears. Each call to getNextStartedActivity consumes one intent, so any other activity
        // started meanwhile is skipped.
        Intent tab = StandIn.until("the feature-request page", () -> {
            Intent next = shadowOf(home).getNextStartedActivity();
            return next == null || !Intent.ACTION_VIEW.equals(next.getAction()) ? null : next;
        });
        String url = tab.getDataString();
        assertTrue(url, url.startsWith(AppConfig.getFeatureRequestUrl() + "sso"));

        // The browser's view of the page.
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, page.getResponseCode());
        try (InputStream in = page.getInputStream()) {
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // The member id in parentheses is how the page shows whom the token signed in.
            assertTrue(html, html.contains("(" + StandInServers.SEED_MEMBER + ")"));
        }
    }
}
