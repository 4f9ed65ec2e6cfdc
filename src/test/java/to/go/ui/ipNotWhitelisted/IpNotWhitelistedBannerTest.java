package to.go.ui.ipNotWhitelisted;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import olympus.clients.zeus.api.request.AuthenticateRequest;
import olympus.clients.zeus.api.response.AuthenticateResponse;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import standin.StandInServers;
import to.go.R;
import to.go.melberio.AccountService;
import to.go.talrolor.GotoApp;
import to.go.talrolor.components.account.AccountComponent;

/**
 * The IP allow-list banner over a signed-in team, added the way the logged-in screens add it: it
 * names the team in bold, offers no team switch with only one team, keeps the user on it when back
 * is pressed (the home screen comes up instead), shows a spinner while "try again" re-authenticates
 * the stream, and goes away when dismissed.
 */
@RunWith(RobolectricTestRunner.class)
public class IpNotWhitelistedBannerTest {
    private static StandInServers _servers;

    @BeforeClass
    public static void startServers() throws Exception {
        _servers = new StandInServers("goto.test", 0, 0);
        _servers.start();
        System.setProperty("goto.proteusEndpoint", "http://127.0.0.1:" + _servers.zeus.getPort());
        System.setProperty("goto.tlsDefaultPorts", String.valueOf(_servers.door.getPort()));
    }

    @AfterClass
    public static void stopServers() throws Exception {
        System.clearProperty("goto.proteusEndpoint");
        System.clearProperty("goto.tlsDefaultPorts");
        _servers.stop();
    }

    @Test
    public void theBannerNamesTheTeamHoldsBackAndRetries() throws Exception {
        signIn(GotoApp.getAppComponent().getAccountsManager().getCurrentAccountComponent(), StandInServers.SEED_MEMBER);
        String teamName = GotoApp.getTeamComponent().getTeamProfileService().getTeamProfile().get().getTeamName();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        IpNotWhitelistedFragment banner = new IpNotWhitelistedFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, banner, "ip-banner").commitNow();
        ShadowLooper.idleMainLooper();
        View root = banner.requireView();

        CharSequence text = ((TextView) root.findViewById(R.id.access_not_allowed_textview)).getText();
        assertEquals(activity.getString(R.string.access_to_team_not_allowed, teamName), text.toString());
        StyleSpan[] bold = ((Spanned) text).getSpans(0, text.length(), StyleSpan.class);
        assertEquals(teamName, text.subSequence(((Spanned) text).getSpanStart(bold[0]), ((Spanned) text).getSpanEnd(bold[0])).toString());
        assertEquals(View.GONE, root.findViewById(R.id.switch_teams_textview).getVisibility());

        assertTrue(banner.onBackPressed());
        assertTrue(shadowOf(activity).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(banner.isAdded());

        assertEquals(View.GONE, root.findViewById(R.id.try_again_spinner).getVisibility());
        root.findViewById(R.id.try_again_button).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, root.findViewById(R.id.try_again_spinner).getVisibility());

        banner.dismissFragment();
        ShadowLooper.idleMainLooper();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("ip-banner"));
    }

    private static void signIn(AccountComponent account, String email) throws Exception {
        AccountService accountService = account.getAccountService();
        accountService.signUp(email).get(10, TimeUnit.SECONDS);
        await(() -> accountService.getEmail().isPresent());
        accountService.issueOTP().get(10, TimeUnit.SECONDS);
        AuthenticateResponse auth = accountService.authenticate(_servers.state.lastMailedOtp(email),
                AuthenticateRequest.AuthType.PASSWORD, Collections.<String>emptyList(), false).get(10, TimeUnit.SECONDS);
        await(() -> accountService.getAuthToken().isPresent());
        account.getTeamsManager().createTeams(auth.getTeams()).get(10, TimeUnit.SECONDS);
    }

    private static void await(Callable<Boolean> condition) throws Exception {
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }
}
