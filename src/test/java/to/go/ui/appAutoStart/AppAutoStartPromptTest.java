/*
 * Checks when the home screen starts AppAutoStartActivity, by making the Robolectric device report
 * a set manufacturer and then adding or leaving out an activity that answers the AUTO_START
 * action. openHomeForItsPrompt opens home, runs the main looper for three seconds so loading
 * finishes, and returns the prompt intent home started, or null. The test calls it three times:
 * before the settings activity exists, after it is registered, and after the prompt's button was
 * used.
 */
package to.go.ui.appAutoStart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.Button;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;

import standin.Screens;
import standin.StandIn;
import standin.StandInServers;
import to.go.R;
import to.go.talrolor.utils.permissionUtils.AppPermissions;

/**
 * The auto-start prompt on a Xiaomi phone, as the home screen brings it up once loaded: not while
 * the phone has no auto-start settings screen; then once, when it has one. Its button opens that
 * screen in a task of its own and closes the prompt, after which home no longer brings it up; back
 * does not leave it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppAutoStartPromptTest extends StandIn {
    /**
     * Action of the settings screen; used both for the intent filter registered and to check the
     * intent the button sends.
     */
    private static final String AUTO_START = "miui.intent.action.OP_AUTO_START";

    @Test
    public void homeBringsThePromptUpOnceWhereTheSettingsScreenExists() throws Exception {
        // The manufacturer is set before home is opened, since the prompt depends on it.
        ShadowBuild.setManufacturer("Xiaomi");
        Application app = RuntimeEnvironment.getApplication();
        // The user granted the permissions the home screen asks for at start.
        shadowOf(app).grantPermissions(AppPermissions.getContactsPermissions());
        shadowOf(app).grantPermissions(AppPermissions.getNotificationPermissions());
        Screens.signedIn(StandInServers.SEED_MEMBER);

        // No auto-start settings on this phone: no prompt.
        assertNull(openHomeForItsPrompt());

        ComponentName settings = new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartActivity");
        // Registering the activity and a filter for AUTO_START makes that action resolve on this
        // device, which is what lets home start the prompt.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(settings);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(settings, new IntentFilter(AUTO_START));
        // Robolectric does not launch started activities, so Screens.start builds the prompt from
        // its intent.
        AppAutoStartActivity activity = Screens.start(openHomeForItsPrompt());
        // Back leaves the activity open, so the prompt can only be left through its button.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        Button button = Screens.view(activity.getWindow().getDecorView(), Button.class);
        assertEquals(activity.getString(R.string.app_auto_start_button_xiaomi), button.getText().toString());
        button.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(AUTO_START, opened.getAction());
        // The settings screen must be opened with FLAG_ACTIVITY_NEW_TASK.
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(activity.isFinishing());

        // After the button was used, opening home again starts no prompt even though the settings
        // screen still resolves.
        assertNull(openHomeForItsPrompt());
    }

    /** Opens the launcher's home screen, lets it load, and gives the prompt it started, or null. */
    private static Intent openHomeForItsPrompt() throws Exception {
        // Home itself is not kept; only what it started is checked.
        Screens.openHome();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return Screens.pending(AppAutoStartActivity.class);
    }
}
