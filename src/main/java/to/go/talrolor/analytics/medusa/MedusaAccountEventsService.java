/*
 * Publishes account analytics events to the medusa server when an auth token exists, and queues
 * them in MedusaAccountEventsStore when it does not. publishEvent sends a single event at once if
 * a token is present. publishPostAuthEvents drains the queue and is triggered three ways: the app
 * reaching the foreground while connected, the network connecting while in the foreground, and
 * auth completing. Each request carries the events plus one property map of pre-auth properties,
 * locale, active team id and team count. If a request fails, its events go back into the store, so
 * a later trigger retries them.
 */
package to.go.talrolor.analytics.medusa;

import arda.utils.network.NetworkInfoProvider;
import arda.utils.network.NetworkState;

import com.google.common.base.Optional;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import olympus.clients.proteus.medusa.client.MedusaClient;
import olympus.clients.proteus.medusa.request.Event;
import olympus.clients.proteus.medusa.request.PublishAccountEventsRequest;
import olympus.clients.zeus.api.response.AuthenticateResponse;
import olympus.clients.zeus.api.response.TeamInfo;

import to.go.melberio.AccountService;
import to.go.melberio.UserLocaleService;
import to.go.talrolor.components.team.TeamComponent;
import to.go.talrolor.teams.TeamsManager;
import to.talk.app.AppForegroundMonitor;
import to.talk.exception.CrashOnExceptionFuturesExt;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.utils.event.EventHandler;

public class MedusaAccountEventsService
{
    private final Logger _logger = LoggerFactory.getTrimmer(MedusaAccountEvents.class, "medusa");

    private static final String KEY_NUMBER_OF_TEAMS = "number_teams";
    private static final String KEY_ACTIVE_TEAM_ID = "activeTeamId";


    private final MedusaClient _medusaClient;
    private final AccountService _accountService;
    private final MedusaAccountEventsStore _medusaAccountEventsStore;
    private final MedusaPreAuthPropertiesHelper _medusaPreAuthPropertiesHelper;
    private final TeamsManager _teamsManager;
    private final NetworkInfoProvider _networkInfoProvider;
    private final UserLocaleService _userLocaleService;
    private final AppForegroundMonitor _appForegroundMonitor;
    private EventHandler<NetworkState> _networkStateHandler;

    @Inject
    public MedusaAccountEventsService(MedusaClient medusaClient, AccountService accountService, MedusaAccountEventsStore medusaAccountEventsStore,
                                      UserLocaleService userLocaleService, NetworkInfoProvider networkInfoProvider, MedusaPreAuthPropertiesHelper medusaPreAuthPropertiesHelper,
                                      TeamsManager teamsManager, AppForegroundMonitor appForegroundMonitor)
    {
        _medusaClient = medusaClient;
        _accountService = accountService;
        _medusaAccountEventsStore = medusaAccountEventsStore;
        _medusaPreAuthPropertiesHelper = medusaPreAuthPropertiesHelper;
        _teamsManager = teamsManager;
        _networkInfoProvider = networkInfoProvider;
        _userLocaleService = userLocaleService;
        _appForegroundMonitor = appForegroundMonitor;

        // Subscribing in the constructor makes the listeners active as soon as the service is
        // built, with no separate start call.
        subscribeForPublishingPendingEvents();
    }

    private void subscribeForPublishingPendingEvents()
    {
        _appForegroundMonitor.addForegroundEventHandler(isForeground -> {
            if (isForeground == Boolean.TRUE)
            {
                // Both foreground and connectivity are required, so whichever of the two becomes
                // true last starts the drain.
                if (_networkInfoProvider.getCachedIsConnectedState())
                {
                    publishPostAuthEvents();
                }
            }
        });

        // The handler is weakly referenced, so a strong reference to it is kept in a field.
        _networkStateHandler = networkState -> {
            if (networkState == NetworkState.Connected)
            {
                if (_appForegroundMonitor.isInForeground())
                {
                    publishPostAuthEvents();
                }
            }
        };
        _networkInfoProvider.addWeaklyReferencedNetworkStateHandler(_networkStateHandler);

        // Auth completion drains the queue; publishPostAuthEvents still checks for a token and
        // does nothing without one.
        _accountService.addAuthCompletedListener((AuthenticateResponse event) -> publishPostAuthEvents());
    }

    private void publishPostAuthEvents()
    {
        Optional<String> authToken = _accountService.getAuthToken();

        // Without a token the queue is left untouched and waits for the next trigger.
        if(authToken.isPresent()) {
            // The store is emptied before sending and the failure handler in publishEvents puts
            // the events back; an empty queue still leads to a request with an empty list.
            List<Event> events = _medusaAccountEventsStore.getAndClearAllPendingPostAuthEvents();

            publishEvents(events, authToken.get());
        }
    }

    public void publishEvent(Event event)
    {
        Optional<String> accountActiveAuthToken = _accountService.getAuthToken();

        if (accountActiveAuthToken.isPresent()) {
            publishEvents(Collections.singletonList(event), accountActiveAuthToken.get());
        } else {
            // The event is stored instead of dropped and goes out later through
            // publishPostAuthEvents.
            _medusaAccountEventsStore.persistPostAuthEvent(event);
        }
    }

    private void publishEvents(List<Event> events, final String authToken)
    {
        PublishAccountEventsRequest eventsRequest = new PublishAccountEventsRequest(authToken, events, getPostAuthPropertiesMap());

        // Only failure is handled: the same list is appended to the store, joining any events
        // queued in the meantime.
        CrashOnExceptionFuturesExt.onFailure(_medusaClient.makeRequest(eventsRequest), t -> {
            _logger.debug("error in publishing post auth event", t);

            _medusaAccountEventsStore.persistAllPostAuthEvents(events);

            return null;
        });
    }

    private Map<String, Object> getPostAuthPropertiesMap()
    {
        // The helper's map is changed in place, so it must be mutable; the keys put below replace
        // any pre-auth entry with the same key.
        Map<String, Object> postAuthPropertiesMap = _medusaPreAuthPropertiesHelper.getPreAuthPropertiesMap();

        postAuthPropertiesMap.put("locale", _userLocaleService.getCurrentLocale());
        addTeamDetails(postAuthPropertiesMap);
        // number_teams is the count of team components TeamsManager holds, e.g. 2 when two are
        // held.
        postAuthPropertiesMap.put(KEY_NUMBER_OF_TEAMS, _teamsManager.getAllComponents().size());

        return postAuthPropertiesMap;
    }

    /**
     * activeTeamId is added only when both a current team component and its team info are present;
     * otherwise the key is left out.
     */
    private void addTeamDetails(Map<String, Object> propertyMap)
    {
        Optional<TeamComponent> teamComponentOptional = _teamsManager.getTeamComponentForCurrentGuid();

        if (teamComponentOptional.isPresent())
        {
            Optional<TeamInfo> teamProfile = teamComponentOptional.get().getTeamProfileService().getTeamInfo();
            if (teamProfile.isPresent())
            {
                propertyMap.put(KEY_ACTIVE_TEAM_ID, teamProfile.get().getId());
            }
        }
    }
}
