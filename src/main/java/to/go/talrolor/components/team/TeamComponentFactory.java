/*
 * Builds one team's component graph for a guid and brings its services into existence.
 * createTeamComponent assembles the component from a TeamModule and a ServiceModule for that guid
 * and fetches a small startup set. initializeServices is called separately on a component: it
 * repeats that set, then uses setupServices to wire listeners, loggers, an integrations alarm and
 * contact and group initialization. It then fetches the remaining services and runs the team
 * synchronizer's init. Calling a getter and discarding the result is how objects are requested
 * here, so the order of these calls is the order in which they are first requested.
 */
package to.go.talrolor.components.team;

import EldaRel.ProducerCallback;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Map;

import javax.inject.Provider;

import olympus.clients.proteus.medusa.request.Event;

import to.go.talrolor.GotoApp;
import to.go.talrolor.alarm.AlarmReceiver;
import to.go.talrolor.components.team.modules.ServiceModule;
import to.go.talrolor.components.team.modules.TeamModule;
import to.go.talrolor.utils.IntentHelper;
import to.go.talrolor.utils.permissionUtils.AppPermissions;
import to.go.talrolor.utils.permissionUtils.PermissionManager;
import to.go.zentarel.ContactsService;
import to.go.pellevio.service.GroupService;
import to.go.evtavia.MessagingService;
import to.go.ui.utils.RequestCodeGenerator;
import to.talk.droid.door.event.IEventLogger;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.utils.event.EventHandler;

public class TeamComponentFactory {
    private static final Logger _logger = LoggerFactory.getTrimmer(TeamComponentFactory.class, "team-component-factory");
    private final Context _context;
    private final Application _application;
    /**
     * Held as a Provider rather than a single Builder, so a builder is requested anew for every
     * createTeamComponent call instead of reusing one already configured for another guid.
     */
    private final Provider<TeamComponent.Builder> _teamComponentBuilder;

    public TeamComponentFactory(Context context, Application application, Provider<TeamComponent.Builder> multiUserComponentBuilder) {
        _context = context;
        _application = application;
        _teamComponentBuilder = multiUserComponentBuilder;
    }

    /**
     * Only the startup set is fetched here; callers that need every service running must also pass
     * the returned component to initializeServices.
     */
    public TeamComponent createTeamComponent(String guid) {
        TeamComponent teamComponent = _teamComponentBuilder.get()
                .teamModule(new TeamModule(guid))
                .serviceModule(new ServiceModule(_application, guid))
                .build();

        initializeDefaultServices(teamComponent);

        return teamComponent;
    }

    /**
     * The log line calls getTeamProfileService first, so that service is obtained before the rest.
     * The getters below are called only for their side effect, and their results are dropped.
     */
    private void initializeDefaultServices(TeamComponent teamComponent) {
        _logger.debug("Initializing default team component services for guid:{}", teamComponent.getTeamProfileService().getGuid());

        // Explicitly initialize the startup components.
        teamComponent.getRavenMessageNotificationManager();
        teamComponent.getSpecialNotificationManager();
        teamComponent.getHistoryBackgroundSynchronizer();
        teamComponent.getMessagingService();
        teamComponent.getHistoryService();
        teamComponent.getLantaLixService();
        teamComponent.getMediaAutoDownloader();
        teamComponent.getVideoRingerService();
    }

    /**
     * Runs initializeDefaultServices again, so a component from createTeamComponent sees the
     * startup getters called a second time. setupServices comes before the remaining getters, so
     * DoorService and IntegrationsService are first fetched there, where their logger and handler
     * are attached.
     */
    public void initializeServices(TeamComponent teamComponent) {
        _logger.debug("Initializing all team component services for guid:{}", teamComponent.getTeamProfileService().getGuid());

        initializeDefaultServices(teamComponent);
        setupServices(teamComponent);
        teamComponent.getGuestService();
        teamComponent.getDoorService();
        teamComponent.getUIEventReporter();
        teamComponent.getAppForegroundMonitor();
        teamComponent.getTeamSynchronizer();
        teamComponent.getMedusaService();
        teamComponent.getAccountService();
        teamComponent.getActiveChatsService();
        teamComponent.getLiveMessagesNotificationManager();
        teamComponent.getDebugNotificationManager();
        teamComponent.getFailedMessageNotificationManager();
        teamComponent.getDndService();
        teamComponent.getLastSeenManager();
        teamComponent.getSelfStatusManager();
        teamComponent.getStickerService();
        teamComponent.getNetworkInfoProvider();
        teamComponent.getResourceReportingService();
        teamComponent.getSearchService();
        teamComponent.getIntegrationsService();
        teamComponent.getRavenService();
        teamComponent.getQuickReplyService();

        // init() runs only after the synchronizer itself and the services listed above have been
        // fetched.
        teamComponent.getTeamSynchronizer().init();
        teamComponent.getAppForegroundMonitor();

        teamComponent.getMeBotService();
        teamComponent.getSsoTokenService();
    }

    private void setupServices(final TeamComponent teamComponent) {
        // Door events are forwarded through the logger built by getEventLogger, which needs this
        // team component for its foreground checks.
        teamComponent.getDoorService().setEventLogger(getEventLogger(teamComponent));

        // Subscribes once the ContactsService producer delivers. The handler only writes a log
        // line when the first roster fetch event fires.
        teamComponent.getContactsService().addCallback(new ProducerCallback<ContactsService>() {
            @Override
            public void onSuccess(ContactsService contactsService) {
                contactsService.subscribeToFirstRosterFetchEvent(new EventHandler<Void>() {
                    @Override
                    public void run(Void data) {
                        _logger.debug("Sending UI event for first roster fetched");
                    }
                });
            }
        });

        teamComponent.getMessagingService().addUIEventListener(new MessagingService.UIEventListener() {
            @Override
            public void onFirstMessageSent() {
                _logger.info("Sending UI event for first message sent");
            }
        });

        final String guid = teamComponent.getTeamProfileService().getGuid();

        // The handler receives a number of days and schedules one RTC alarm that many days ahead.
        // The 24L makes the product a long: 30 days gives 30 × 86,400,000 = 2,592,000,000 ms,
        // which int arithmetic (max 2,147,483,647) would overflow from 25 days on. RTC alarms do
        // not wake the device.
        teamComponent.getIntegrationsService().addZeroVersionIntegrationsFetchedHandler(new EventHandler<Integer>() {
            @Override
            public void run(Integer data) {
                _logger.debug("scheduling integrations fetch after days: {}", data);
                AlarmManager alarmManager = (AlarmManager) _context.getSystemService(Context.ALARM_SERVICE);

                PendingIntent integrationPendingIntent = getIntegrationsFetchPendingIntent(guid);
                alarmManager.set(AlarmManager.RTC,
                        System.currentTimeMillis() + data * 24L * 3600 * 1000,
                        integrationPendingIntent);
            }
        });

        // Contacts sync runs only if the permissions are already granted; otherwise it is skipped,
        // and this method does not retry it.
        if (PermissionManager.hasPermissions(_context, AppPermissions.getContactsPermissions())) {
            teamComponent.getPhoneBookSyncer().syncContacts();
        }

        // A second callback on the same producer calls init(). The group service below is
        // initialised the same way once its own producer delivers.
        teamComponent.getContactsService().addCallback(new ProducerCallback<ContactsService>() {
            @Override
            public void onSuccess(ContactsService contactsService) {
                contactsService.init();
            }
        });

        teamComponent.getGroupService().addCallback(new ProducerCallback<GroupService>() {
            @Override
            public void onSuccess(GroupService baseGroupService) {
                baseGroupService.init();
            }
        });
    }

    /**
     * Builds a broadcast to AlarmReceiver with action fetch_integrations and the team guid as an
     * extra. Android matches PendingIntents on intent fields that exclude extras, plus the request
     * code. The guid therefore does not separate one team's alarm from another's; the code from
     * RequestCodeGenerator decides whether an earlier pending intent is matched.
     */
    private PendingIntent getIntegrationsFetchPendingIntent(String guid) {
        Intent intent = new Intent(_context, AlarmReceiver.class);
        intent.setAction("fetch_integrations");
        intent.putExtra("guid", guid);
        return PendingIntent.getBroadcast(_context,
                RequestCodeGenerator.generateUniqueCode(),
                intent,
                IntentHelper.pendingIntentMutableFlag(0));
    }

    /**
     * Bridges door events to analytics. Foreground state comes from this team's
     * AppForegroundMonitor, while each event is wrapped in an Event with the given props and sent
     * through the account-level component from GotoApp, not through this team component.
     */
    private IEventLogger getEventLogger(final TeamComponent teamComponent) {
        return new IEventLogger() {
            @Override
            public boolean isAppInForeground() {
                return teamComponent.getAppForegroundMonitor().isInForeground();
            }

            @Override
            public void logEvent(String name, Map<String, Object> props) {
                Event event = new Event(name);
                event.addCustomProperties(props);
                GotoApp.getAccountComponent().getMedusaAccountEvents().sendEvent(event);
            }
        };
    }
}
