/*
 * Schedules a one-shot reminder alarm for a user who has not finished signup. When the alarm fires
 * while the app is in the background, it posts a notification that opens SignUpActivity, asking
 * the user either to enter an email or to create or join a team. The constructor registers its
 * listeners and schedules the alarm only while onboarding is incomplete. A boolean ALARM_SCHEDULED
 * in the key-value store blocks rescheduling. resetAlarm and cancelScheduledAlarm clear it. The
 * auth-completed listener cancels the pending alarm and, on first auth, schedules again under the
 * new account state.
 */
package to.go.talrolor.notifications.signup;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.SystemClock;

import androidx.core.app.NotificationCompat;

import olympus.clients.zeus.api.response.AuthenticateResponse;

import to.go.R;
import to.go.melberio.AccountService;
import to.go.talrolor.alarm.AlarmReceiver;
import to.go.talrolor.analytics.uiAnalytics.NotificationEvents;
import to.go.talrolor.notifications.AppNotificationContent;
import to.go.talrolor.notifications.NotificationChannels;
import to.go.talrolor.notifications.NotificationType;
import to.go.talrolor.notifications.Notifier;
import to.go.talrolor.onboarding.OnBoardingManager;
import to.go.talrolor.teams.TeamsManager;
import to.go.talrolor.utils.IntentHelper;
import to.go.ui.signup.SignUpActivity;
import to.go.ui.signup.SignUpActivityIntentBuilder;
import to.talk.app.AppForegroundMonitor;
import to.talk.kvstore.BasicKVStore;
import to.talk.kvstore.KeyValueStore;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.utils.event.EventHandler;

public class SignupNotificationManager {

    /**
     * Store key whose true value makes shouldSheduleAlarm return false, so scheduleAlarm does
     * nothing until resetAlarm or cancelScheduledAlarm removes it.
     */
    private static final String ALARM_SCHEDULED = "alarm_scheduled";
    private static final Logger _logger = LoggerFactory.getTrimmer(SignupNotificationManager.class, "notifications");
    private final Context _context;
    private final NotificationEvents _notificationEvents;
    private final AppForegroundMonitor _appForegroundMonitor;
    private final AccountService _accountService;
    private final String _accountid;
    private final Notifier _notifier;
    private final NotificationChannels _notificationChannels;
    private final TeamsManager _teamsManager;
    private final static String STORE_NAME = "signup_notify";
    private final KeyValueStore _store;


    public SignupNotificationManager(Context context, String appStorePrefix, NotificationChannels notificationChannels, TeamsManager teamsManager, AccountService accountService, AppForegroundMonitor appForegroundMonitor, OnBoardingManager onBoardingManager,
                                     Notifier notifier, NotificationEvents notificationEvents, String accountid) {
        _context = context;
        _teamsManager = teamsManager;
        _notifier = notifier;
        _notificationEvents = notificationEvents;
        _accountid = accountid;
        // The store is named from appStorePrefix plus STORE_NAME, and ALARM_SCHEDULED is the only
        // key this class reads or writes in it.
        _store = new BasicKVStore(context, appStorePrefix, STORE_NAME);
        _accountService = accountService;
        _appForegroundMonitor = appForegroundMonitor;
        _notificationChannels = notificationChannels;


        // When onboarding is already complete, no listener is added and nothing is scheduled here;
        // only outside calls to resetAlarm or handleAlarmFired can then act.
        if (!onBoardingManager.isOnboardingComplete()) {
            accountService.addAuthCompletedListener(getAuthCompletedEventHandler());
            appForegroundMonitor.addForegroundEventHandler(getForegroundEventHandler());
            scheduleAlarm();
        }
    }

    /**
     * The flag is removed first because scheduleAlarm skips while it is true; an alarm is still
     * set only if shouldSheduleAlarm's account conditions hold.
     */
    public void resetAlarm() {
        _logger.debug("Resetting signup notifcation alarm");
        _store.remove(ALARM_SCHEDULED);
        scheduleAlarm();
    }

    public void handleAlarmFired() {
        _logger.debug("alarm fired , app in foreground : {}", _appForegroundMonitor.isInForeground());
        // Nothing is shown while the app is in the foreground, and the alarm is not rescheduled
        // here, so that firing is simply dropped.
        if (!_appForegroundMonitor.isInForeground()) {

            // Without an auth token the user is sent to SignUpActivity tagged NO_AUTH_NOTIFICATION
            // and "no_auth" is logged; with one, the team notification is shown instead.
            if (!_accountService.getAuthToken().isPresent()) {
                PendingIntent signupActivityPendingIntent = toPendingIntent(new SignUpActivityIntentBuilder().accountId(_accountid)
                        .openedFrom(SignUpActivity.OpenedFrom.NO_AUTH_NOTIFICATION)
                        .build(_context));
                _logger.debug("Email not present");
                showNotification(_context.getString(R.string.signup_enter_email_notification_title),
                        _context.getString(R.string.signup_enter_email_notification_content),
                        signupActivityPendingIntent);
                _notificationEvents.triggered("no_auth");
            } else if (_accountService.getAuthToken().isPresent()) {
                _logger.debug("auth-token present");
                showCreateOrJoinTeamNotification();
            }
        }
    }

    /**
     * Same shape as the no-auth branch, but tagged NO_TEAM_NOTIFICATION and logged as "no_team".
     */
    private void showCreateOrJoinTeamNotification() {
        _logger.debug("showing create or join team notification");
        PendingIntent signupActivityPendingIntent = toPendingIntent(new SignUpActivityIntentBuilder().accountId(_accountid)
                .openedFrom(SignUpActivity.OpenedFrom.NO_TEAM_NOTIFICATION)
                .build(_context));
        showNotification(_context.getString(R.string.signup_join_team_notification_title),
                _context.getString(R.string.signup_join_team_notification_content),
                signupActivityPendingIntent);
        _notificationEvents.triggered("no_team");
    }

    /**
     * Request code 0 with FLAG_UPDATE_CURRENT: both signup notifications target SignUpActivity, so
     * an intent that matches apart from its extras reuses one PendingIntent and overwrites its
     * extras.
     */
    private PendingIntent toPendingIntent(Intent intent) {
        return PendingIntent.getActivity(_context, 0, intent, IntentHelper.pendingIntentMutableFlag(PendingIntent.FLAG_UPDATE_CURRENT));
    }

    /**
     * ELAPSED_REALTIME counts from boot, so the delay is unaffected by wall-clock changes. It does
     * not wake a sleeping device. For example, with no email the trigger is now + 21,600,000 ms.
     */
    private void scheduleAlarm() {

        if (shouldSheduleAlarm()) {
            final AlarmManager alarmManager = (AlarmManager) _context.getSystemService(Context.ALARM_SERVICE);
            final PendingIntent signupPendingIntent = getSignupAlarmPendingIntent();
            // getAlarmDelay is evaluated again for the log line; both calls read the same account
            // and team state.
            final long timeToTrigger = SystemClock.elapsedRealtime() + getAlarmDelay();
            _logger.debug("scheduling signup notification alarm with delay : {}", getAlarmDelay());
            alarmManager.set(AlarmManager.ELAPSED_REALTIME, timeToTrigger, signupPendingIntent);
            //set alarm scheduled to true
            _store.putBoolean(ALARM_SCHEDULED, true);
        }
    }

    /**
     * Request code 1, action "signup_notification" and the accountId extra identify this alarm.
     * cancelScheduledAlarm rebuilds the same intent so AlarmManager.cancel targets it.
     */
    private PendingIntent getSignupAlarmPendingIntent() {
        final Intent alarmIntent = new Intent(_context, AlarmReceiver.class);
        alarmIntent.setAction("signup_notification");
        alarmIntent.putExtra("accountId", _accountid);
        final PendingIntent signupPendingIntent = PendingIntent.getBroadcast(_context, 1, alarmIntent,
                IntentHelper.pendingIntentMutableFlag(PendingIntent.FLAG_CANCEL_CURRENT));

        return signupPendingIntent;
    }

    /**
     * Handles just one auth event: it removes itself at the end whatever isFirstAuth returns.
     */
    private EventHandler<AuthenticateResponse> getAuthCompletedEventHandler() {
        return new EventHandler<AuthenticateResponse>() {
            @Override
            public void run(final AuthenticateResponse event) {
                // Cancelling clears the flag, which lets the following scheduleAlarm re-check
                // conditions. For example, an auth token with no team GUIDs gives a 1-hour alarm
                // if an email is present.
                cancelScheduledAlarm();
                if (event.isFirstAuth()) {
                    _logger.debug("first auth event received");
                    scheduleAlarm();
                }
                _accountService.removeAuthCompletedListener(this);
            }
        };
    }

    private void cancelScheduledAlarm() {
        AlarmManager alarmManager = (AlarmManager) _context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(getSignupAlarmPendingIntent());
        _store.remove(ALARM_SCHEDULED);
    }

    /**
     * Any foreground event, whatever its Boolean value, removes a posted SIGNUP notification; the
     * scheduled alarm is left in place.
     */
    private EventHandler<Boolean> getForegroundEventHandler() {
        return new EventHandler<Boolean>() {
            @Override
            public void run(Boolean event) {
                _notifier.cancel(NotificationType.SIGNUP.getClearAction(), NotificationType.SIGNUP.getNotificationID());
            }
        };
    }

    /**
     * Auto-cancel dismisses the notification on tap. Both messages use the SIGNUP notification ID,
     * so a new one replaces an earlier one rather than stacking.
     */
    private void showNotification(String title, String content, PendingIntent signupActivityPendingIntent) {
        _logger.debug("Showing notification with title : {} and text : {}", title, content);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(_context);
        notificationBuilder
                .setContentTitle(title)
                .setContentText(content)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(content))
                .setSmallIcon(AppNotificationContent.getSmallIcon())
                .setLargeIcon(BitmapFactory.decodeResource(_context.getResources(), R.drawable.notification_logo))
                .setChannelId(_notificationChannels.getOtherChannel().getChannelId())
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT);

        notificationBuilder.setContentIntent(signupActivityPendingIntent);
        _notifier.notify(NotificationType.SIGNUP.getClearAction(),
                NotificationType.SIGNUP.getNotificationID(), notificationBuilder);
    }

    /**
     * Two cases allow scheduling when the flag is unset: no email, or an auth token with no team
     * GUIDs. For example, an email present but no auth token returns false.
     */
    private boolean shouldSheduleAlarm() {
        if (!_accountService.getEmail().isPresent()
                && !_store.getBoolean(ALARM_SCHEDULED)) {
            return true;
        }

        if (_accountService.getAuthToken().isPresent()
                && _teamsManager.getAllGuids().isEmpty()
                && !_store.getBoolean(ALARM_SCHEDULED)) {
            return true;
        }
        return false;

    }

    /**
     * Delays are in milliseconds: no email gives 6*60*60*1000 = 21,600,000, and an auth token with
     * no teams gives 3,600,000. The email check comes first, so it wins when both hold.
     */
    private long getAlarmDelay() {
        if (!_accountService.getEmail().isPresent()) {
            return 6 * 60 * 60 * 1000;
        } else if (_accountService.getAuthToken().isPresent() && _teamsManager.getAllGuids().isEmpty()) {
            return 1 * 60 * 60 * 1000;
        }
        return 0;
    }
}
