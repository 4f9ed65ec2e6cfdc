package to.go.ui.sessionmanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import standin.Screens;
import standin.StandIn;
import standin.StandInServers;
import standin.StandInState;
import to.go.talrolor.components.team.TeamComponent;
import to.go.ui.home.HomeControllerActivity;
import to.go.ui.signup.SignUpActivity;

/**
 * The team allows no more streams per member than Bob already holds, so the door refuses his
 * stream (406) and his home screen shows the session-limit dialog: back keeps it up (the phone's
 * home comes instead), "manage sessions" opens the admin's sessions page in a browser, and once the
 * admin raises the limit, "try again" shows the connecting state until the stream is up and the
 * dialog goes.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionLimitReachedDialogTest extends StandIn {

    @Test
    public void aStreamPastTheSessionLimitShowsTheDialogUntilTheLimitIsRaised() throws Exception {
        StandInState state = StandIn.servers.state;
        StandInState.Team team = state.membershipsOf(state.getAccount(StandInServers.SEED_MEMBER)).get(0).team;
        // A limit of 0 means even Bob's first stream is past it.
        state.setAccessRules(team, null, 0);
        // Bob signs in on the sign-up screen (the app in the foreground).
        Screens.start(new Intent(RuntimeEnvironment.getApplication(), SignUpActivity.class));
        TeamComponent bob = StandIn.signedIn(StandInServers.SEED_MEMBER);
        StandIn.await("the refusal", () -> bob.getStreamService().isSessionLimitReached());

        HomeControllerActivity home = Screens.openHome();
        // Polls until the dialog fragment exists and has created its dialog.
        SessionLimitReachedDialog dialog = StandIn.until("the dialog", () -> dialog(home));
        AlertDialog shown = (AlertDialog) dialog.getDialog();
        assertTrue(shown.isShowing());
        // Try again is the negative button, manage sessions the positive one, and the connecting
        // state the neutral one.
        View tryAgain = shown.getButton(AlertDialog.BUTTON_NEGATIVE);
        View manage = shown.getButton(AlertDialog.BUTTON_POSITIVE);
        View connecting = shown.getButton(AlertDialog.BUTTON_NEUTRAL);
        assertEquals(View.GONE, connecting.getVisibility());

        shadowOf(home).clearNextStartedActivities();
        // Both key-down and key-up are sent, the pair a real back press delivers.
        shown.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shown.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Runs the posted work so the start of the phone's home is recorded before checking.
        ShadowLooper.idleMainLooper();
        assertTrue(shown.isShowing());
        assertTrue(shadowOf(home).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));

        manage.performClick();
        // Manage sessions starts a chooser, and the wrapped intent carries the page URI.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri page = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getData();
        assertTrue(String.valueOf(page), page.getPath().contains("user-sessions"));

        // A limit of 1 admits Bob's single stream.
        state.setAccessRules(team, null, 1);
        tryAgain.performClick();
        // Right after the click, only the connecting state shows and both action buttons are
        // hidden.
        assertEquals(View.VISIBLE, connecting.getVisibility());
        assertEquals(View.GONE, tryAgain.getVisibility());
        assertEquals(View.GONE, manage.getVisibility());
        StandIn.await("the stream up and the dialog gone", () -> bob.getStreamService().isAuthenticated() && dialog(home) == null);
    }

    /**
     * Counts a fragment only while it still has a dialog, so one whose dialog is gone reads as no
     * dialog.
     */
    private static SessionLimitReachedDialog dialog(HomeControllerActivity home) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SessionLimitReachedDialog && ((SessionLimitReachedDialog) fragment).getDialog() != null) {
                return (SessionLimitReachedDialog) fragment;
            }
        }
        return null;
    }
}
