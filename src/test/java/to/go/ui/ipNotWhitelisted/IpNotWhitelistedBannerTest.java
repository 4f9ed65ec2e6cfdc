package to.go.ui.ipNotWhitelisted;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import standin.Screens;
import standin.StandIn;
import standin.StandInServers;
import standin.StandInState;
import to.go.R;
import to.go.talrolor.components.team.TeamComponent;
import to.go.ui.home.HomeControllerActivity;
import to.go.ui.signup.SignUpActivity;

/**
 * The team lets its streams in only from an IP allow-list that this machine is not on, so the
 * door refuses Bob's stream (401, cause ip_address) and his home screen shows the banner over it:
 * the team named in bold, no team switch with one team, back keeps it up (the phone's home comes
 * instead). Once the admin allows this address, "try again" shows the spinner, the stream comes up
 * and the banner goes; a later plain connection drop brings no banner back.
 */
@RunWith(RobolectricTestRunner.class)
public class IpNotWhitelistedBannerTest extends StandIn {

    @Test
    public void aStreamFromOutsideTheAllowListShowsTheBannerUntilTheAddressIsAllowed() throws Exception {
        StandInState state = StandIn.servers.state;
        StandInState.Team team = state.membershipsOf(state.getAccount(StandInServers.SEED_MEMBER)).get(0).team;
        // Only one address is allowed, and it is not the one this machine connects from, so the
        // stream that sign-in opens is refused.
        state.setAccessRules(team, Collections.singletonList("10.1.2.3"), null);
        // Bob signs in on the sign-up screen (the app in the foreground).
        Screens.start(new Intent(RuntimeEnvironment.getApplication(), SignUpActivity.class));
        TeamComponent bob = StandIn.signedIn(StandInServers.SEED_MEMBER);
        // Waits for both the profile's whitelisting flag and the stream's unvalidated state, so
        // home opens in the state the banner is expected from.
        StandIn.await("the refusal", () -> bob.getTeamProfileService().isIpWhitelistingEnabled()
                && !bob.getStreamService().getIsIpValidated());

        HomeControllerActivity home = Screens.openHome();
        // Polls banner(home) until it returns a fragment and hands that fragment back.
        IpNotWhitelistedFragment banner = StandIn.until("the banner", () -> banner(home));
        View root = banner.requireView();
        // An opaque background means nothing drawn under the banner shows through.
        assertEquals(PixelFormat.OPAQUE, root.getBackground().getOpacity()); // the home list does not show through
        CharSequence text = ((TextView) root.findViewById(R.id.access_not_allowed_textview)).getText();
        assertEquals(home.getString(R.string.access_to_team_not_allowed, team.name), text.toString());
        // The first StyleSpan in the text must cover exactly the team name. For a team named "X",
        // the substring between the span's start and end is "X".
        StyleSpan[] bold = ((Spanned) text).getSpans(0, text.length(), StyleSpan.class);
        assertEquals(team.name, text.subSequence(((Spanned) text).getSpanStart(bold[0]), ((Spanned) text).getSpanEnd(bold[0])).toString());
        // The seeded member belongs to one team, so there is nothing to switch to.
        assertEquals(View.GONE, root.findViewById(R.id.switch_teams_textview).getVisibility());
        // Clears earlier starts, so the next started activity is the one the back press causes.
        shadowOf(home).clearNextStartedActivities();
        // A true result means the banner consumed the back press instead of letting home close.
        assertTrue(banner.onBackPressed());
        assertTrue(shadowOf(home).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));

        // Adds the loopback address alongside the old one, which admits the retried stream.
        state.setAccessRules(team, Arrays.asList("10.1.2.3", "127.0.0.1"), null);
        root.findViewById(R.id.try_again_button).performClick();
        // Runs what the click posted to the main thread, so the spinner is visible before it is
        // checked.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, root.findViewById(R.id.try_again_spinner).getVisibility());
        StandIn.await("the stream up and the banner gone", () -> bob.getStreamService().isAuthenticated()
                && banner(home) == null);

        // Now on the allowed network, a plain connection drop is no refusal: no banner while the
        // stream is down, nor once it is back.
        Screens.streamsUp(bob);
        // Stopping the door drops the connection without any access refusal.
        servers.door.stop();
        StandIn.await("the stream down", () -> !bob.getStreamService().isReadyToSendData());
        // Lets any UI work posted by the drop run before asserting that no banner appeared.
        ShadowLooper.idleMainLooper();
        assertNull(banner(home));
        // A plain drop leaves the earlier IP validation in place.
        assertTrue(bob.getStreamService().getIsIpValidated());
        servers.door.start();
        Screens.streamsUp(bob);
        assertNull(banner(home));
    }

    /**
     * Returns the first IpNotWhitelistedFragment that home holds, or null when there is none.
     */
    private static IpNotWhitelistedFragment banner(HomeControllerActivity home) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof IpNotWhitelistedFragment) {
                return (IpNotWhitelistedFragment) fragment;
            }
        }
        return null;
    }
}
