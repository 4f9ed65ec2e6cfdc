package to.go.talrolor.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;

import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import olympus.clients.proteus.medusa.request.Event;
import olympus.clients.zeus.api.request.AuthenticateRequest;
import olympus.clients.zeus.api.response.AuthenticateResponse;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import standin.StandInServers;
import to.go.melberio.AccountService;
import to.go.talrolor.GotoApp;
import to.go.talrolor.components.account.AccountComponent;
import to.talk.kvstore.JsonKVStore;

/**
 * Resource reporting as GotoApp sets it up: a daily alarm; when it fires, AlarmReceiver hands it to
 * AlarmIntentService, which reports the day's resource use for the signed-in team (an account event
 * sent to the analytics server) and skips it with no team;
 * after a reboot the boot broadcast reaches the same receiver and the alarms are set again.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourceReportingAlarmTest {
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
    public void theDailyAlarmReachesTheServiceWhichReportsForTheSignedInTeam() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager alarms = shadowOf(alarmManager);
        // GotoApp sets the alarm on its background pool.
        await(() -> alarm(alarms, "report_resource_usage") != null);
        ShadowAlarmManager.ScheduledAlarm daily = alarm(alarms, "report_resource_usage");
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, daily.getType());
        assertEquals(AlarmManager.INTERVAL_DAY, daily.getIntervalMs());

        // Fired with no team yet: the receiver hands it on, and the service has nothing to report.
        Intent fired = fire(daily);
        AccountComponent account = GotoApp.getAppComponent().getAccountsManager().getCurrentAccountComponent();
        AlarmIntentService service = Robolectric.buildService(AlarmIntentService.class).create().get();
        service.onHandleWork(fired);
        assertEquals(0, reports(app, account));

        signIn(account, StandInServers.SEED_MEMBER);
        service.onHandleWork(fire(daily));
        // The report reaches the stand-in's analytics server (medusa) for the signed-in account.
        String accountId = _servers.state.accountOfToken(account.getAccountService().getAuthToken().get()).accountId;
        await(() -> _servers.state.irisVulcan.eventNames(accountId).contains("resource_consumption_mobile"));

        // A reboot drops every alarm; the boot broadcast reaches the receiver and sets them again.
        for (ShadowAlarmManager.ScheduledAlarm each : alarms.getScheduledAlarms()) {
            alarmManager.cancel(each.operation);
        }
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
        app.sendBroadcast(boot);
        ShadowLooper.idleMainLooper();
        assertEquals(1, pendingJobs(app));
        service.onHandleWork(boot);
        assertNotNull(alarm(alarms, "report_resource_usage"));
    }

    /** Sends the alarm's broadcast as the system does; the receiver leaves one job for the service. */
    private static Intent fire(ShadowAlarmManager.ScheduledAlarm alarm) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.getSystemService(JobScheduler.class).cancelAll();
        alarm.operation.send();
        ShadowLooper.idleMainLooper();
        assertEquals(1, pendingJobs(app));
        return shadowOf(alarm.operation).getSavedIntent();
    }

    private static int pendingJobs(Application app) {
        int count = 0;
        for (JobInfo job : app.getSystemService(JobScheduler.class).getAllPendingJobs()) {
            count += job.getService().getClassName().equals(AlarmIntentService.class.getName()) ? 1 : 0;
        }
        app.getSystemService(JobScheduler.class).cancelAll();
        return count;
    }

    /** The resource reports among the account events waiting to be sent. */
    private static int reports(Application app, AccountComponent account) {
        int count = 0;
        for (Event event : new JsonKVStore(app, account.getAccountID(), "medusa-account-store-v2", 1)
                .getJsonList("persisted-events", Event.class)) {
            count += "resource_consumption_mobile".equals(event.getName()) ? 1 : 0;
        }
        return count;
    }

    private static ShadowAlarmManager.ScheduledAlarm alarm(ShadowAlarmManager alarms, String action) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (action.equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
                return alarm;
            }
        }
        return null;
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
        assertTrue(GotoApp.getTeamComponent() != null);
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
