/*
 * Follows the daily resource-report alarm from scheduling to report. The test finds the alarm
 * GotoApp set and fires its PendingIntent. It checks that AlarmReceiver queues one job for
 * AlarmIntentService, then runs the service directly with the fired intent. The store of pending
 * account events shows nothing with no team. After sign-in and a memory sample, the report reaches
 * the analytics server. A boot broadcast after all alarms are cancelled makes the service set them
 * again. The helpers fire and pendingJobs cancel all scheduled jobs, so each count covers only the
 * latest broadcast.
 */
package to.go.talrolor.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;

import olympus.clients.proteus.medusa.request.Event;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import standin.StandIn;
import standin.StandInServers;
import to.go.talrolor.GotoApp;
import to.go.talrolor.components.account.AccountComponent;
import to.talk.kvstore.JsonKVStore;

/**
 * Resource reporting as GotoApp sets it up: a daily alarm; when it fires, AlarmReceiver hands it to
 * AlarmIntentService, which reports the day's resource use for the signed-in team (an account event
 * sent to the analytics server, with the memory the process used, sampled every period) and skips it
 * with no team;
 * after a reboot the boot broadcast reaches the same receiver and the alarms are set again.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourceReportingAlarmTest extends StandIn {
    @Test
    public void theDailyAlarmReachesTheServiceWhichReportsForTheSignedInTeam() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager alarms = shadowOf(alarmManager);
        // GotoApp sets the alarm on its background pool.
        StandIn.await("the daily alarm", () -> alarm(alarms, "report_resource_usage") != null);
        // The alarm is found by the action of its saved intent.
        ShadowAlarmManager.ScheduledAlarm daily = alarm(alarms, "report_resource_usage");
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, daily.getType());
        // The alarm repeats once a day on elapsed real time and wakes the device.
        assertEquals(AlarmManager.INTERVAL_DAY, daily.getIntervalMs());

        // Fired with no team yet: the receiver hands it on, and the service has nothing to report.
        Intent fired = fire(daily);
        // The current account is the default one made at startup, not yet signed in.
        AccountComponent account = GotoApp.getAppComponent().getAccountsManager().getCurrentAccountComponent();
        AlarmIntentService service = Robolectric.buildService(AlarmIntentService.class).create().get();
        // The service is run with the fired intent rather than through the job that fire()
        // confirmed.
        service.onHandleWork(fired);
        // Nothing is queued with no team signed in.
        assertEquals(0, reports(app, account));

        StandIn.signIn(account, StandInServers.SEED_MEMBER);
        // The signed-in team samples the process's memory every period, for the report.
        StandIn.await("a memory sample", () -> !app.getSharedPreferences("mem_stat_store", Context.MODE_PRIVATE).getAll().isEmpty());
        // Same alarm, fired again now that a team and a memory sample exist.
        service.onHandleWork(fire(daily));
        // The report reaches the stand-in's analytics server (medusa) for the signed-in account.
        String accountId = StandIn.servers.state.accountOfToken(account.getAccountService().getAuthToken().get()).accountId;
        StandIn.await("the report at medusa", () -> StandIn.servers.state.irisVulcan.eventNames(accountId).contains("resource_consumption_mobile"));

        // A reboot drops every alarm; the boot broadcast reaches the receiver and sets them again.
        for (ShadowAlarmManager.ScheduledAlarm each : alarms.getScheduledAlarms()) {
            // Cancels every alarm, whatever its action.
            alarmManager.cancel(each.operation);
        }
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
        app.sendBroadcast(boot);
        // Runs the receiver on the main looper before jobs are counted.
        ShadowLooper.idleMainLooper();
        // The boot broadcast reaches the same receiver, which queues one job, just as the alarm
        // does.
        assertEquals(1, pendingJobs(app));
        // Handing the boot intent to the service is what sets the alarms again.
        service.onHandleWork(boot);
        assertNotNull(alarm(alarms, "report_resource_usage"));
    }

    /** Sends the alarm's broadcast as the system does; the receiver leaves one job for the service. */
    private static Intent fire(ShadowAlarmManager.ScheduledAlarm alarm) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Clears earlier jobs so the count below covers only this firing.
        app.getSystemService(JobScheduler.class).cancelAll();
        // Sends the broadcast the way the system would when the alarm goes off.
        alarm.operation.send();
        ShadowLooper.idleMainLooper();
        assertEquals(1, pendingJobs(app));
        // The intent the receiver got, for the test to hand to the service.
        return shadowOf(alarm.operation).getSavedIntent();
    }

    private static int pendingJobs(Application app) {
        int count = 0;
        // Counts only jobs aimed at AlarmIntentService; other jobs are ignored.
        for (JobInfo job : app.getSystemService(JobScheduler.class).getAllPendingJobs()) {
            count += job.getService().getClassName().equals(AlarmIntentService.class.getName()) ? 1 : 0;
        }
        // Cancels every job after counting, so a second call returns 0 until a new broadcast
        // arrives.
        app.getSystemService(JobScheduler.class).cancelAll();
        return count;
    }

    /** The resource reports among the account events waiting to be sent. */
    private static int reports(Application app, AccountComponent account) {
        int count = 0;
        // Reads the account's persisted events straight from its key-value store and counts those
        // named "resource_consumption_mobile".
        for (Event event : new JsonKVStore(app, account.getAccountID(), "medusa-account-store-v2", 1)
                .getJsonList("persisted-events", Event.class)) {
            count += "resource_consumption_mobile".equals(event.getName()) ? 1 : 0;
        }
        return count;
    }

    private static ShadowAlarmManager.ScheduledAlarm alarm(ShadowAlarmManager alarms, String action) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            // Returns the first scheduled alarm whose saved intent has this action, or null if
            // none has.
            if (action.equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
                return alarm;
            }
        }
        return null;
    }
}
