package to.go.ui.appAutoStart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;

import standin.StandIn;
import standin.StandInServers;
import to.go.R;
import to.go.talrolor.GotoApp;
import to.go.talrolor.components.account.AccountComponent;
import to.go.talrolor.utils.permissionUtils.AppPermissions;
import to.go.ui.home.HomeControllerActivity;
import to.go.ui.signup.SignUpActivity;

/**
 * J30's auto-start prompt on a Xiaomi phone, as the home screen brings it up once loaded: not while
 * the phone has no auto-start settings screen; then once, when it has one. Its button opens that
 * screen in a task of its own and closes the prompt, after which home no longer brings it up; back
 * does not leave it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppAutoStartPromptTest {
    private static final String AUTO_START = "miui.intent.action.OP_AUTO_START";

    @BeforeClass
    public static void startServers() throws Exception {
        StandIn.start();
    }

    @AfterClass
    public static void stopServers() throws Exception {
        StandIn.stop();
    }

    @Test
    public void homeBringsThePromptUpOnceWhereTheSettingsScreenExists() throws Exception {
        ShadowBuild.setManufacturer("Xiaomi");
        Application app = RuntimeEnvironment.getApplication();
        // The user granted the permissions the home screen asks for at start.
        shadowOf(app).grantPermissions(AppPermissions.getContactsPermissions());
        shadowOf(app).grantPermissions(AppPermissions.getNotificationPermissions());
        Robolectric.buildActivity(SignUpActivity.class, new Intent()).setup();
        AccountComponent account = GotoApp.getAppComponent().getAccountsManager().getCurrentAccountComponent();
        StandIn.onboarded(account, StandIn.signIn(account, StandInServers.SEED_MEMBER));

        // No auto-start settings on this phone: no prompt.
        assertFalse(openHomeAndSeeThePrompt());

        ComponentName settings = new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(settings);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(settings, new IntentFilter(AUTO_START));
        assertTrue(openHomeAndSeeThePrompt());
        Intent prompt = shadowOf(app).getNextStartedActivity();
        assertEquals(AppAutoStartActivity.class.getName(), prompt.getComponent().getClassName());

        AppAutoStartActivity activity = Robolectric.buildActivity(AppAutoStartActivity.class, prompt).setup().get();
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        Button button = button(activity.getWindow().getDecorView());
        assertEquals(activity.getString(R.string.app_auto_start_button_xiaomi), button.getText().toString());
        button.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(AUTO_START, opened.getAction());
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(activity.isFinishing());

        assertFalse(openHomeAndSeeThePrompt());
    }

    /** Opens the launcher's home screen, lets it load, and tells whether it started the prompt. */
    private static boolean openHomeAndSeeThePrompt() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearNextStartedActivities();
        Robolectric.buildActivity(HomeControllerActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        for (Intent started; (started = shadowOf(app).peekNextStartedActivity()) != null; shadowOf(app).getNextStartedActivity()) {
            if (started.getComponent() != null && AppAutoStartActivity.class.getName().equals(started.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }

    private static Button button(View view) {
        if (view instanceof Button) {
            return (Button) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Button found = button(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
