/*
 * Follows the sign-up reminder on the account GotoApp sets up at start. The test finds the
 * reminder's alarm among the shadow AlarmManager's scheduled alarms by its action and account id,
 * fires it by calling handleAlarmFired directly, and reads the shown notification's content
 * intent. Building SignUpActivity and then pausing and stopping it moves the app into and out of
 * the foreground, as the app's foreground monitor sees it. Signing up, issuing the OTP and
 * authenticating with it go through AccountService against StandIn.servers, after which a one-hour
 * alarm is expected. Much of this is asynchronous, so the test waits on conditions through
 * StandIn.await instead of asserting at once.
 */
package to.go.talrolor.notifications.signup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import olympus.clients.zeus.api.request.AuthenticateRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

import standin.StandIn;
import to.go.melberio.AccountService;
import to.go.talrolor.GotoApp;
import to.go.talrolor.components.account.AccountComponent;
import to.go.ui.signup.SignUpActivity;
import to.go.ui.signup.SignUpActivityIntentBuilder;

/**
 * The sign-up reminder as GotoApp sets it up for the account of a fresh install: an alarm six hours
 * out while no email is known; when it fires in the background an "enter your email" notification
 * (nothing in the foreground, and coming to the foreground clears it); after the first sign-in with
 * no team, a one-hour alarm whose notification asks to create or join a team.
 */
@RunWith(RobolectricTestRunner.class)
public class SignupReminderTest extends StandIn {
    private static final String EMAIL = "erin@goto.test";

    @Test
    public void aFreshInstallIsRemindedToEnterItsEmailThenToJoinATeam() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AccountComponent account = GotoApp.getAppComponent().getAccountsManager().getCurrentAccountComponent();
        SignupNotificationManager reminder = account.getSignupNotificationManager();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        // The alarm is set during app start, not by this test, so the test waits for it before
        // reading it.
        await(() -> signupAlarm(alarms, account.getAccountID()) != null);
        ShadowAlarmManager.ScheduledAlarm alarm = signupAlarm(alarms, account.getAccountID());
        assertEquals(AlarmManager.ELAPSED_REALTIME, alarm.getType());
        // Six hours of elapsed realtime ahead, with a minute of slack for the time passed since it
        // was set.
        assertEquals(SystemClock.elapsedRealtime() + TimeUnit.HOURS.toMillis(6), alarm.getTriggerAtMs(), 60000);

        // Fired in the background with no email: enter your email, opening the sign-up screen.
        reminder.handleAlarmFired();
        Intent opens = shownIntent(notifications);
        assertEquals(SignUpActivity.class.getName(), opens.getComponent().getClassName());
        // The intent records where the sign-up screen was opened from and which account it is for.
        assertEquals(SignUpActivity.OpenedFrom.NO_AUTH_NOTIFICATION, SignUpActivityIntentBuilder.getOpenedFrom(opens));
        assertEquals(account.getAccountID(), opens.getStringExtra("accountId"));

        // Coming to the foreground clears it, and a reminder fired meanwhile shows nothing.
        ActivityController<SignUpActivity> screen = Robolectric.buildActivity(SignUpActivity.class).setup();
        // The existing notification is cleared after the app comes to the foreground, not during
        // setup, hence the wait.
        await(() -> shadowOf(notifications).size() == 0);
        reminder.handleAlarmFired();
        assertEquals(0, shadowOf(notifications).size());
        screen.pause().stop();
        // The wait makes sure the monitor has seen the app leave the foreground before the sign-in
        // steps begin.
        await(() -> !GotoApp.getAppComponent().getAppForegroundMonitor().isInForeground());

        // The first sign-in, with no team yet: the email reminder gives way to a team reminder in an hour.
        AccountService accountService = account.getAccountService();
        // Each account call returns a future, and waiting on each one keeps the steps in order:
        // sign up, email stored, OTP issued, then authentication with the OTP the servers recorded
        // as mailed.
        accountService.signUp(EMAIL).get(10, TimeUnit.SECONDS);
        await(() -> accountService.getEmail().isPresent());
        accountService.issueOTP().get(10, TimeUnit.SECONDS);
        accountService.authenticate(StandIn.servers.state.lastMailedOtp(EMAIL), AuthenticateRequest.AuthType.PASSWORD,
                Collections.<String>emptyList(), false).get(10, TimeUnit.SECONDS);
        // The wait holds until the account's reminder alarm triggers less than two hours out,
        // which the six-hour alarm never does.
        await(() -> accountService.getAuthToken().isPresent() && signupAlarm(alarms, account.getAccountID()) != null
                && signupAlarm(alarms, account.getAccountID()).getTriggerAtMs() < SystemClock.elapsedRealtime() + TimeUnit.HOURS.toMillis(2));
        // One hour ahead, again within a minute.
        assertEquals(SystemClock.elapsedRealtime() + TimeUnit.HOURS.toMillis(1),
                signupAlarm(alarms, account.getAccountID()).getTriggerAtMs(), 60000);
        reminder.handleAlarmFired();
        opens = shownIntent(notifications);
        assertEquals(SignUpActivity.OpenedFrom.NO_TEAM_NOTIFICATION, SignUpActivityIntentBuilder.getOpenedFrom(opens));
    }

    /**
     * Asserts that exactly one notification is shown, then returns the intent saved in its content
     * PendingIntent.
     */
    private static Intent shownIntent(NotificationManager notifications) {
        assertEquals(1, shadowOf(notifications).size());
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        return shadowOf(shown.contentIntent).getSavedIntent();
    }

    /**
     * Matches on the action and the accountId extra of the alarm's PendingIntent, so alarms for
     * other accounts or purposes are skipped. Returns null when none matches.
     */
    private static ShadowAlarmManager.ScheduledAlarm signupAlarm(ShadowAlarmManager alarms, String accountId) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            if ("signup_notification".equals(intent.getAction()) && accountId.equals(intent.getStringExtra("accountId"))) {
                return alarm;
            }
        }
        return null;
    }

    private static void await(Callable<Boolean> condition) throws Exception {
        StandIn.await("the reminder's state", condition);
    }
}
