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
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;

import standin.StandInServers;
import to.go.R;
import to.go.melberio.AccountService;
import to.go.talrolor.GotoApp;
import to.go.talrolor.components.account.AccountComponent;
import to.go.talrolor.onboarding.OnBoardingManager;
import to.go.talrolor.onboarding.OnBoardingStep;
import to.go.ui.signup.SignUpActivity;

/**
 * The auto-start prompt on a Xiaomi device: it comes up only while the phone has an auto-start
 * settings screen and the prompt has not been used; its button opens that screen in a task of its
 * own and closes the prompt, after which the prompt no longer comes up; back does not leave it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppAutoStartPromptTest {
    private static final String AUTO_START = "miui.intent.action.OP_AUTO_START";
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
    public void thePromptComesUpOnceWhereTheSettingsScreenExists() throws Exception {
        ShadowBuild.setManufacturer("Xiaomi");
        Application app = RuntimeEnvironment.getApplication();
        AccountComponent account = GotoApp.getAppComponent().getAccountsManager().getCurrentAccountComponent();
        signIn(account, StandInServers.SEED_MEMBER);
        finishOnboarding(account.getOnBoardingManager());
        AppAutoStartSettingsHelper helper = AppAutoStartModule.provideAutoStartHelper(app);
        SignUpActivity screen = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        shadowOf(screen).clearNextStartedActivities();

        // No auto-start settings on this phone: no prompt.
        helper.checkAndShowAutoStartAlert(screen);
        assertNull(shadowOf(screen).getNextStartedActivity());

        ComponentName settings = new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(settings);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(settings, new IntentFilter(AUTO_START));
        helper.checkAndShowAutoStartAlert(screen);
        Intent prompt = shadowOf(screen).getNextStartedActivity();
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

        helper.checkAndShowAutoStartAlert(screen);
        assertNull(shadowOf(screen).getNextStartedActivity());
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

    /** The onboarding screens a new member goes through, each marked done as its screen does. */
    private static void finishOnboarding(OnBoardingManager onBoarding) {
        for (int i = 0; i < 12 && !onBoarding.isOnboardingComplete(); i++) {
            OnBoardingStep step = onBoarding.getCurrentOnboardingStep();
            switch (step) {
                case TEAMS_LIST_DISPLAY_REQUIRED: onBoarding.setTeamListDisplayed(); break;
                case TEAM_PURPOSE_REQUIRED: onBoarding.setTeamPurposeScreenShown(); break;
                case PROFILE_UPDATE_REQUIRED: onBoarding.setProfileUpdateDone(); break;
                case PASSWORD_UPDATE_REQUIRED: onBoarding.markPasswordSet(); break;
                case CUSTOM_FIELD_UPDATE_REQUIRED: onBoarding.setCustomFieldUpdateScreenShown(); break;
                case INVITE_REQUIRED: onBoarding.handleFriendsInvited(0); break;
                case SHARE_TEAM_LINK: onBoarding.handleShareInviteScreenShown(); break;
                case OPEN_CHANNELS_LIST_DISPLAY_REQUIRED: onBoarding.markOpenChannelsShown(); break;
                case CHANNEL_CREATION_REQUIRED: onBoarding.markChannelCreationShown(); break;
                default: throw new AssertionError("onboarding stuck at " + step);
            }
        }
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
