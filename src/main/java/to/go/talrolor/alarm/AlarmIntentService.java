/*
 * Runs alarm and boot broadcasts as background work and chooses the handler by the intent's
 * action. AlarmReceiver passes each broadcast to enqueueWork, which queues it under one fixed job
 * id. onHandleWork first makes sure app initialisation has run, then looks up team or account
 * components through GotoApp and calls into them. An action that matches no branch does nothing
 * beyond the debug log.
 */
package to.go.talrolor.alarm;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;
import androidx.core.app.SafeJobIntentService;

import com.google.common.base.Optional;

import to.go.talrolor.GotoApp;
import to.go.talrolor.MedusaAlarmManager;
import to.go.talrolor.components.account.AccountComponent;
import to.go.talrolor.components.team.TeamComponent;
import to.go.talrolor.utils.AppInitUtils;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

public class AlarmIntentService extends SafeJobIntentService {
    private static final Logger _logger = LoggerFactory.getTrimmer(AlarmIntentService.class, "app");

    /**
     * JobIntentService expects the same job id for every enqueue of a given service class, so this
     * value must stay constant.
     */
    private static final int JOB_ID = 979798287;

    public static final String ACTION_SIGNUP_NOTIFICATION_USAGE = "signup_notification";
    public static final String ACCOUNT_ID = "accountId";
    public static final String ACTION_REPORT_RESOURCE_USAGE = "report_resource_usage";
    public static final String ACTION_FETCH_INTEGERATIONS = "fetch_integrations";
    public static final String ARGS_GUID = "guid";


    public static void enqueueWork(Context context, Intent work) {
        JobIntentService.enqueueWork(context, AlarmIntentService.class, JOB_ID, work);
    }


    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        _logger.debug("Intent received : {} with action : {} ", intent, intent.getAction());
        // This must run before the GotoApp component lookups below, so that the components they
        // return are set up even when this work is the first thing the process does.
        AppInitUtils.Companion.initAppIfNotDone(getApplication());
        TeamComponent teamComponent = GotoApp.getTeamComponent();
        String action = intent.getAction();

        // When no team component exists, resource reporting is skipped without any log.
        if (ACTION_REPORT_RESOURCE_USAGE.equals(action) && teamComponent != null) {
            teamComponent.getResourceReportingService().reportDailyResourceUsageStatistics();
        } else if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            MedusaAlarmManager.resetMedusaReportingAlarm(getApplicationContext(), null);
            for (AccountComponent component : GotoApp.getAppComponent().getAccountsManager().getAllAccountComponents()) {
                component.getSignupNotificationManager().resetAlarm();
            }
        } else if (ACTION_SIGNUP_NOTIFICATION_USAGE.equals(action)) {
            // The account comes from the ACCOUNT_ID extra. If the lookup returns null, the alarm
            // is ignored without any log.
            AccountComponent accountComponent = GotoApp.getAccountComponent(intent.getStringExtra(ACCOUNT_ID));
            if (accountComponent != null){
                accountComponent.getSignupNotificationManager().handleAlarmFired();
            }
        } else if(ACTION_FETCH_INTEGERATIONS.equals(action)) {
            String guid = intent.getStringExtra(ARGS_GUID);
            Optional<TeamComponent> teamComponentForGuid = GotoApp.getTeamComponentForGuid(guid);
            // Both the team for the GUID and that team's auth token must be present. Otherwise
            // only a warning is logged and no update happens.
            if (teamComponentForGuid.isPresent() && teamComponentForGuid.get().getAccountService().getAuthToken().isPresent()) {
                teamComponentForGuid.get().getIntegrationsService().updateIntegrations(teamComponentForGuid.get().getAccountService().getAuthToken().get());
            } else{
                _logger.warn("TeamComponent for guid or authToken not present, guid: {}, TeamsComponentForGuid:{}", guid, teamComponentForGuid);
            }
        }
    }
}
