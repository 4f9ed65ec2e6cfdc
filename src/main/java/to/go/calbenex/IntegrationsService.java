/*
 * Keeps the app's integrations in a Room database and a key-value store, and gives callers
 * filtered views of them. updateIntegrations uses the time since the last full (version 0) fetch
 * to choose a purge, a version reset or a plain fetch. fetchIntegrationsFromNetwork then asks for
 * changes since the stored version and locale, writes them, and advances the stored version only
 * when every requested write succeeds. Domain discovery answers from a 48 hour cache of ids per
 * domain, or asks the server and caches the reply. Badge state comes from incoming transport JSON
 * and from a full badge request, and each change is announced through an event.
 */
package to.go.calbenex;

import android.content.Context;
import android.text.TextUtils;

import androidx.room.Room;

import com.google.common.base.Function;
import com.google.common.base.Optional;
import com.google.common.base.Strings;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.commons.door.DoorEnvelopeType;
import olympus.clients.commons.proteus.error.ProteusCallFailedException;

import org.json.JSONObject;

import to.go.melberio.UserLocaleService;
import to.go.dorsarex.TransportService;
import to.go.calbenex.businessObjects.DefaultIntegrationDetails;
import to.go.calbenex.businessObjects.DomainDiscoveredDetails;
import to.go.calbenex.businessObjects.IntegrationsWithNotificationBadgeEnabled;
import to.go.calbenex.client.IntegrationsClient;
import to.go.calbenex.client.businessObjects.Integration;
import to.go.calbenex.client.request.DiscoverIntegrationsForDomainRequest;
import to.go.calbenex.client.request.FetchIntegrationsRequest;
import to.go.calbenex.client.request.GetAllNotificationBadgesRequest;
import to.go.calbenex.client.request.GetEventTokenRequest;
import to.go.calbenex.client.request.GetTeamPreferredIntegrationRequest;
import to.go.calbenex.client.response.AttachmentPickerButton;
import to.go.calbenex.client.response.ChatTabButton;
import to.go.calbenex.client.response.FetchIntegrationsResponse;
import to.go.calbenex.client.response.GetEventTokenResponse;
import to.go.calbenex.client.response.IntegrationLauncherButton;
import to.go.calbenex.client.response.IntegrationMessageAction;
import to.go.calbenex.client.response.IntegrationResponse;
import to.go.calbenex.client.response.NotificationBadgesResponse;
import to.go.calbenex.client.response.Properties;
import to.go.calbenex.client.response.SlashCommand;
import to.go.calbenex.client.response.TeamPreferredIntegrationResponse;
import to.go.calbenex.filter.BadgeUpdateNotificationFilter;
import to.go.calbenex.filter.BadgeUpdateNotificationMessage;
import to.go.calbenex.store.CachingIntegrationsStore;
import to.go.calbenex.store.UpdateIntegrationsResult;
import to.go.calbenex.store_room.DomainDiscoveredIntegrationsDao;
import to.go.calbenex.store_room.IntegrationsDatabase;
import to.go.talbenor.TeamProfileService;
import to.go.welvelix.OlympusRequestService;
import to.talk.droid.json.util.JsonFilter;
import to.talk.exception.CrashOnExceptionFutures;
import to.talk.kvstore.KeyValueStore;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.utils.event.Event;
import to.talk.utils.event.EventHandler;
import to.talk.utils.event.EventListeners;
import to.talk.utils.threading.ExecutorUtils;

public class IntegrationsService
{
    private static final Logger _logger = LoggerFactory.getTrimmer(IntegrationsService.class, "integrations");
    /**
     * Key-value keys for the team's default integration id and its tab icon. Only the remote
     * response handled in getDefaultIntegrationDetails(authToken, teamId) writes them.
     */
    private static final String KEY_DEFAULT_INTEGRATION_ID = "default_integration_id";
    private static final String KEY_DEFAULT_INTEGRATION_TAB_ICON = "default_integration_tab_icon";
    /**
     * Key for the purge interval in days. Each successful fetch in fetchIntegrationsFromNetwork
     * rewrites it, and both shouldPurgeIntegrations and shouldResetVersion derive their thresholds
     * from it.
     */
    private static final String PURGE_INTERVAL_DAYS_KEY = "purge-interval-days";
    /**
     * Key for the version the server last returned. Fetches send it to get a delta, and 0 requests
     * the full list.
     */
    private static final String INTEGRATIONS_VERSION_KEY = "integrations-version";
    /**
     * Key for the locale the stored integrations were fetched in. A mismatch with the user's
     * current locale forces a full fetch in getCurrentVersion.
     */
    private static final String INTEGRATIONS_LOCALE_KEY = "integrations-locale";
    /**
     * Key for the wall-clock time of the last full fetch whose writes all succeeded. It is the
     * reference point for the purge and reset checks.
     */
    private static final String LAST_ZERO_VERSION_FETCH_TIME_KEY = "last-zero-version-fetch-time";
    private static final int DOMAIN_DISCOVERY_THRESHOLD_IN_MILLIS = 172_800_000; // 1000 * 60 * 60 * 24 * 2 (48hr)
    /**
     * HTTP 304 Not Modified. In the fetch failure path this status means the server has nothing
     * newer than the sent version, so it is logged at debug level and not as a warning.
     */
    private static final int STATUS_NOT_MODIFIED = 304;
    /**
     * Locale assumed by getCachedLocale when none has been stored yet.
     */
    private static final String EN_US = "en-US";
    /**
     * Returned as is by getDefaultUrlUnfurlIntegrationId.
     */
    private static final String DEFAULT_URL_UNFURLER_INTEGRATION_ID = "default_url_unfurler_app_id";

    /**
     * Subtracted from the purge interval so a purge happens 12 hours before the full interval
     * ends. With 7 days that gives 604,800,000 - 43,200,000 = 561,600,000 ms, or 6.5 days.
     */
    private static final long GRACE_PERIOD_IN_MILLIS = 43_200_000L; // 1000 * 60 * 60 * 12 (12hr)
    /**
     * Days taken off the purge interval to get the version reset interval. With 7 days that is 5
     * days, so a reset comes due before a purge does.
     */
    private static final int RESET_INTERVAL_GRACE_IN_DAYS = 2;

    private final TransportService _transportService;
    private final IntegrationsClient _integrationsClient;
    private final DispatchEventService _dispatchEventService;
    private final ClientEventFactory _clientEventFactory;
    private final TeamProfileService _teamProfileService;
    private final IntegrationsDatabase _integrationsDatabase;
    /**
     * Assigned once, in the constructor, from the database built there.
     */
    private DomainDiscoveredIntegrationsDao _domainDiscoveredIntegrationsDao;
    /**
     * Reads and writes integrations in _integrationsDatabase. Every lookup and filtered list in
     * this class goes through it.
     */
    private final CachingIntegrationsStore _cachingIntegrationsStore;
    /**
     * Holds version, locale, purge interval, last full fetch time and default integration settings
     * between runs.
     */
    private final KeyValueStore _integrationsStore;
    private final UserLocaleService _userLocaleService;
    private final OlympusRequestService _olympusRequestService;
    /**
     * Parses incoming JSON into badge messages and passes them to
     * updateIntegrationBadgeNotification.
     */
    private final BadgeUpdateNotificationFilter _incomingPacketFilter;
    private final String _twilioAppId;
    private final String _appearAppId;
    private final String _replyAppId;
    /**
     * In-memory set of integration ids whose badge is on. It starts empty, is filled only by badge
     * messages and refreshAllIntegrationsNotificationBadges, and is not stored.
     */
    private final IntegrationsWithNotificationBadgeEnabled _integrationsWithNotificationBadgeEnabled;

    /**
     * Raised with an integration id each time that id's badge state is set. It is raised even when
     * the state did not change.
     */
    private final Event<String> _onIntegrationNotificationUpdate =
            new Event<>("integration-notification-update");
    /**
     * Raised with the version reset interval in days after a full fetch whose writes all
     * succeeded.
     */
    private final Event<Integer> _onZeroVersionIntegrationsFetched = new Event<>("zero-version-integrations-fetched");
    private final Event<Boolean> _onDefaultIntegrationSet = new Event<>("default-integration-set");
    /**
     * Listeners get true only when the remote default integration id or tab icon differs from the
     * stored one.
     */
    public final EventListeners<Boolean> defaultIntegrationSetEventListeners = _onDefaultIntegrationSet.getEventListeners();

    /**
     * Builds the storage and wires the incoming badge listener. The three app ids, annotated with
     * this class's qualifier annotations, name integrations that the filtered getters hide.
     */
    public IntegrationsService(Context context, IntegrationsClient integrationsClient, DispatchEventService dispatchEventService, TeamProfileService teamProfileService,
                               ClientEventFactory clientEventFactory, TransportService transportService, String storeNamePrefix, OlympusRequestService olympusRequestService,
                               UserLocaleService userLocaleService, @TwilioAppId String twilioAppId, @AppearAppId String appearAppId, @ReplyAppId String replyAppId)
    {
        _transportService = transportService;
        _integrationsClient = integrationsClient;
        _dispatchEventService = dispatchEventService;
        _clientEventFactory = clientEventFactory;
        _teamProfileService = teamProfileService;
        // The file name is prefixed with storeNamePrefix, so each prefix gets its own database.
        // Room applies the one supplied migration when it matches. Any other version change drops
        // and recreates the tables, which loses the stored integrations.
        _integrationsDatabase = Room.databaseBuilder(context, IntegrationsDatabase.class, storeNamePrefix + "integrations.sqlite")
                .addMigrations(IntegrationsDatabase.getMIGRATION_11_12())
                .fallbackToDestructiveMigration()
                .build();
        _domainDiscoveredIntegrationsDao = _integrationsDatabase.getDomainDiscoveredIntegrationsDao();
        _cachingIntegrationsStore = new CachingIntegrationsStore(_integrationsDatabase);
        // Uses the same prefix as the database, so both stores belong to the same account or
        // profile.
        _integrationsStore = new IntegrationKVStore(context, storeNamePrefix);
        _userLocaleService = userLocaleService;
        _olympusRequestService = olympusRequestService;
        // The filter must exist before the listener is attached, because the listener calls
        // _incomingPacketFilter for every incoming JSON object.
        _incomingPacketFilter = getRefreshEventNotificationPacketFilter();
        attachIncomingPacketListeners();
        _twilioAppId = twilioAppId;
        _appearAppId = appearAppId;
        _replyAppId = replyAppId;
        _integrationsWithNotificationBadgeEnabled = new IntegrationsWithNotificationBadgeEnabled();
    }

    /**
     * Every JSON object from the transport goes to the badge filter on the single-threaded app
     * executor, so filter callbacks run one after another.
     */
    private void attachIncomingPacketListeners()
    {
        _transportService.addJsonListener(new TransportService.IJsonListener()
        {
            public void onJsonReceived(JSONObject jsonString, DoorEnvelopeType type)
            {
                // The current user's jid is read for each packet, not captured once, so the filter
                // always checks against the user signed in at that moment.
                Jid userJid = _teamProfileService.getUserJid();
                _incomingPacketFilter.onIncomingJson(jsonString, userJid);
            }
        }, ExecutorUtils.getSingleThreadedAppExecutor());
    }

    /**
     * Turns each parsed badge message into an id plus an on or off flag, and applies it through
     * updateIntegrationBadgeNotification.
     */
    private BadgeUpdateNotificationFilter getRefreshEventNotificationPacketFilter()
    {
        return new BadgeUpdateNotificationFilter(new JsonFilter.Listener<BadgeUpdateNotificationMessage>()
        {
            @Override
            public void onStanzaReceived(final BadgeUpdateNotificationMessage badgeUpdateNotificationMessage)
            {
                String integrationId = badgeUpdateNotificationMessage.getIntegrationId();
                boolean showBadge = badgeUpdateNotificationMessage.isBadgeEnabled();
                updateIntegrationBadgeNotification(integrationId, showBadge);
            }
        });
    }

    /**
     * Adds the id to the badge set or removes it from the set, then notifies listeners.
     * Package-private so the filter callback, and code in this package, can drive it directly.
     */
    void updateIntegrationBadgeNotification(String integrationId, boolean showBadge)
    {
        if (showBadge)
        {
            _integrationsWithNotificationBadgeEnabled.add(integrationId);
        } else
        {
            _integrationsWithNotificationBadgeEnabled.remove(integrationId);
        }
        _onIntegrationNotificationUpdate.raiseEvent(integrationId);
    }

    /**
     * Handlers receive the id of the integration whose badge state was just set. They should then
     * call getIntegrationNotificationBadgeStatus for the current value.
     */
    public void addIntegrationNotificationUpdateListener(EventHandler<String> handler)
    {
        _onIntegrationNotificationUpdate.addEventHandler(handler);
    }

    public void removeIntegrationNotificationUpdateListener(EventHandler<String> handler)
    {
        _onIntegrationNotificationUpdate.removeEventHandler(handler);
    }

    public ClientEventFactory getClientEventFactory()
    {
        return _clientEventFactory;
    }

    public DispatchEventService getDispatchEventService()
    {
        return _dispatchEventService;
    }

    /**
     * Reads launcher-button integrations asynchronously, hides the fixed app ids through
     * filterIntegrations, and also removes the stored default integration. The default is
     * presumably shown elsewhere, for example as its tab.
     */
    public ListenableFuture<List<Integration>> getLauncherButtonIntegrations()
    {
        ListenableFuture<List<Integration>> launcherButtonIntegrations = _cachingIntegrationsStore.getLauncherButtonIntegrations();

        return CrashOnExceptionFutures.transform(launcherButtonIntegrations, new Function<List<Integration>, List<Integration>>()
        {
            @Override
            public List<Integration> apply(List<Integration> input)
            {
                List<Integration> filteredIntegrations = filterIntegrations(input);
                Iterator<Integration> iterator = filteredIntegrations.iterator();
                while (iterator.hasNext())
                {
                    Integration integration = iterator.next();
                    // The default details are read from the key-value store once per element. A
                    // change to the default made during the loop can affect later elements.
                    DefaultIntegrationDetails defaultIntegrationDetails = getDefaultIntegrationDetails();
                    // A case-insensitive match against the stored id, so for example "App1" and
                    // "app1" both drop the entry. When no default is stored, nothing extra is
                    // removed.
                    if (defaultIntegrationDetails != null && integration.getId().equalsIgnoreCase(defaultIntegrationDetails.getIntegrationId()))
                    {
                        iterator.remove();
                    }
                }
                return filteredIntegrations;
            }
        });

    }

    /**
     * Synchronous read of attachment-picker integrations, with the three fixed app ids removed in
     * place from the returned list.
     */
    public List<Integration> getPickerIntegrations()
    {
        return filterIntegrations(_cachingIntegrationsStore.getPickerIntegrations());
    }

    /**
     * Returns slash-command integrations without the appear and reply apps. The video app is put
     * back at the end of the list.
     */
    public List<Integration> getIntegrationsWithSlashCommands()
    {
        List<Integration> integrations = _cachingIntegrationsStore.getIntegrationsWithSlashCommands();
        // The copy matters: filterIntegrations removes from the list it is given, so the loop
        // below still needs the unfiltered list to find the video app.
        List<Integration> listed = filterIntegrations(new ArrayList<>(integrations));
        // The video app's command stays: the chat input hands it to the chat screen, which starts a call.
        for (Integration integration : integrations)
        {
            if (integration.getId().equals(_twilioAppId))
            {
                listed.add(integration);
            }
        }
        return listed;
    }

    /**
     * Asynchronous chat-tab integrations with the fixed app ids removed once the read completes.
     */
    public ListenableFuture<List<Integration>> getChatTabButtonIntegrations()
    {
        return filterIntegrationsResponse(_cachingIntegrationsStore.getChatTabButtonIntegrations());
    }

    /**
     * Applies filterIntegrations to the future's list when it completes. The same list object is
     * modified and returned.
     */
    private ListenableFuture<List<Integration>> filterIntegrationsResponse(ListenableFuture<List<Integration>> integrationsListenableFuture)
    {
        return CrashOnExceptionFutures.transform(integrationsListenableFuture, new Function<List<Integration>, List<Integration>>()
        {
            @Override
            public List<Integration> apply(List<Integration> input)
            {
                return filterIntegrations(input);
            }
        });
    }

    /**
     * Synchronous message-action integrations with the fixed app ids removed.
     */
    public List<Integration> getMessageActionIntegrations()
    {
        return filterIntegrations(_cachingIntegrationsStore.getMessageActionIntegrations());
    }

    /**
     * Unfiltered lookup, so hidden app ids can still be resolved by id.
     */
    public ListenableFuture<Integration> getIntegrationById(String integrationId)
    {
        return _cachingIntegrationsStore.getIntegrationById(integrationId);
    }

    /**
     * A null or empty id returns absent without touching the store. Otherwise the result depends
     * only on the store's in-memory cache, not on the database.
     */
    public Optional<Integration> getCachedIntegrationById(String integrationId)
    {
        if (Strings.isNullOrEmpty(integrationId))
        {
            return Optional.absent();
        }
        return _cachingIntegrationsStore.getCachedIntegrationById(integrationId);
    }

    /**
     * Entry point for refreshing the stored integrations. The age of the last full fetch decides
     * whether to first delete everything, only zero the version, or fetch a delta directly. Each
     * branch ends in exactly one call to fetchIntegrationsFromNetwork.
     */
    public void updateIntegrations(final String authToken)
    {
        _logger.debug("refreshIntegrations");
        // The purge check runs first. With a 7 day interval, a purge is due after 6.5 days, while
        // the reset branch covers the span from 5 to 6.5 days.
        if (shouldPurgeIntegrations())
        {
            _logger.debug("Purging integrations");
            resetIntegrationsVersion();

            // The network fetch waits for the delete, so the full list is written into an empty
            // table and no deleted rows come back.
            ListenableFuture<Integer> deleteAllIntegrationsFuture = _cachingIntegrationsStore.deleteAllIntegrations();
            CrashOnExceptionFutures.addCallback(deleteAllIntegrationsFuture, new FutureCallback<Integer>()
            {
                public void onSuccess(Integer numDeleted)
                {
                    _logger.debug("Successfully deleted {} integrations", numDeleted);
                    fetchIntegrationsFromNetwork(authToken);
                }

                public void onFailure(Throwable throwable)
                {
                    _logger.debug("Failed to purge integrations: {}", throwable);
                    // A failed purge still fetches. The version is already 0, so the fetch path
                    // calls deleteAllIntegrations again before it writes.
                    fetchIntegrationsFromNetwork(authToken);
                }
            });
        } else if (shouldResetVersion())
        {
            // Zeroing the version makes the next request a full fetch. That fetch deletes
            // everything itself before it writes, so no delete is done here.
            _logger.debug("Resetting integrationsVersion");
            resetIntegrationsVersion();
            fetchIntegrationsFromNetwork(authToken);
        } else
        {
            fetchIntegrationsFromNetwork(authToken);
        }
    }

    /**
     * Reads the stored default id and icon. It returns null only when no id is stored. The icon
     * may be null if it was never written.
     */
    private DefaultIntegrationDetails getDefaultIntegrationDetails()
    {
        String integrationId = _integrationsStore.getString(KEY_DEFAULT_INTEGRATION_ID);
        if (integrationId != null)
        {
            String integrationTabIcon = _integrationsStore.getString(KEY_DEFAULT_INTEGRATION_TAB_ICON);
            return new DefaultIntegrationDetails(integrationId, integrationTabIcon);
        }
        return null;
    }

    /**
     * Version 0 makes the next fetch a full one. It also causes deleteAllIntegrations to run
     * before the write in the fetch path.
     */
    private void resetIntegrationsVersion()
    {
        updateVersion(0);
    }

    /**
     * Starts a remote lookup of the team's preferred integration, but returns the details already
     * stored, without waiting. A change found remotely is stored later and announced through
     * _onDefaultIntegrationSet, so callers see it on a later call. A null authToken skips the
     * request.
     */
    public DefaultIntegrationDetails getDefaultIntegrationDetails(final String authToken, final long teamId)
    {
        _logger.debug("getDefaultIntegrationDetails");
        if (authToken != null)
        {
            ListenableFuture<TeamPreferredIntegrationResponse> teamPreferredIntegrationResponseListenableFuture = _integrationsClient.makeRequest(new GetTeamPreferredIntegrationRequest(authToken, teamId));
            CrashOnExceptionFutures.addCallback(teamPreferredIntegrationResponseListenableFuture, new FutureCallback<TeamPreferredIntegrationResponse>()
            {
                @Override
                public void onSuccess(TeamPreferredIntegrationResponse fetchIntegrationsResponse)
                {
                    // Both the id and the tab icon must be non-empty. A response missing either
                    // leaves the stored default unchanged, and does not clear it.
                    if (TextUtils.isEmpty(fetchIntegrationsResponse.getIntegrationId()) || TextUtils.isEmpty(fetchIntegrationsResponse.getIntegrationTabIcon()))
                    {
                        _logger.debug("No default integration set for teamId: {}", teamId);
                    } else
                    {
                        // The stored values are compared with equals on the response's strings, so
                        // a never-stored key counts as changed and the pair is written.
                        if (!fetchIntegrationsResponse.getIntegrationId().equals(_integrationsStore.getString(KEY_DEFAULT_INTEGRATION_ID)) ||
                                !fetchIntegrationsResponse.getIntegrationTabIcon().equals(_integrationsStore.getString(KEY_DEFAULT_INTEGRATION_TAB_ICON)))
                        {
                            // Integration changed
                            _integrationsStore.putString(KEY_DEFAULT_INTEGRATION_ID, fetchIntegrationsResponse.getIntegrationId());
                            _integrationsStore.putString(KEY_DEFAULT_INTEGRATION_TAB_ICON, fetchIntegrationsResponse.getIntegrationTabIcon());
                            // Raised only after both keys are written, so a listener that calls
                            // getDefaultIntegrationDetails sees the new pair.
                            _onDefaultIntegrationSet.raiseEvent(true);
                        }
                    }
                }

                @Override
                public void onFailure(Throwable throwable)
                {
                    _logger.debug("Failed to fetch default app from network", throwable);
                }
            });
        }
        // The stored pair as it is when this line runs, usually before the remote callback above
        // has fired.
        return getDefaultIntegrationDetails();
    }

    /* Purge once the purge interval, shortened by a 12 hour grace period, has passed since the last
     * zero version fetch. */
    private boolean shouldPurgeIntegrations()
    {
        long currentTimeMillis = System.currentTimeMillis();
        // The interval comes from the stored purge interval in days. For 7 days: 604,800,000 -
        // 43,200,000 = 561,600,000 ms, so a purge is due once 6.5 days have passed since the last
        // full fetch.
        long purgeIntervalMillis = TimeUnit.MILLISECONDS.convert(getPurgeIntervalDays(), TimeUnit.DAYS) - GRACE_PERIOD_IN_MILLIS;
        return currentTimeMillis - getLastZeroVersionFetchTime() > purgeIntervalMillis;
    }

    /**
     * Reset version if more than the reset interval has passed since the last zero version fetch.
     * The reset interval will be set to (purge interval days - 2 i.e grace days)
     *
     * @return true if integrations version should be reset,
     * false otherwise
     */
    private boolean shouldResetVersion()
    {
        long currentTimeMillis = System.currentTimeMillis();
        // For a 7 day purge interval the reset interval is 5 days, which is 432,000,000 ms.
        long resetIntervalMillis = TimeUnit.MILLISECONDS.convert(getIntegrationsVersionResetIntervalInDays(), TimeUnit.DAYS);
        return currentTimeMillis - getLastZeroVersionFetchTime() > resetIntervalMillis;
    }

    /**
     * For example, 7 - 2 = 5. The result is also the value sent to zero-version-fetched listeners.
     */
    private int getIntegrationsVersionResetIntervalInDays()
    {
        return getPurgeIntervalDays() - RESET_INTERVAL_GRACE_IN_DAYS;
    }

    /**
     * Rewritten with the fixed 7 on every successful fetch.
     */
    private int getPurgeIntervalDays()
    {
        return _integrationsStore.getInt(PURGE_INTERVAL_DAYS_KEY);
    }

    private void setPurgeIntervalDays(int purgeIntervalDays)
    {
        _integrationsStore.putInt(PURGE_INTERVAL_DAYS_KEY, purgeIntervalDays);
    }

    /**
     * Time in milliseconds, written only after a full fetch whose writes all succeeded.
     */
    private long getLastZeroVersionFetchTime()
    {
        return _integrationsStore.getLong(LAST_ZERO_VERSION_FETCH_TIME_KEY);
    }

    /**
     * Resolves the integration ids for a domain. It uses a cached entry younger than 48 hours, or
     * else asks the server, stores the returned integrations, and caches their ids with the
     * current time. Every failure path fails the returned future with a Throwable wrapping the
     * cause.
     */
    public ListenableFuture<List<String>> discoverIntegrationsForDomain(final String requestId, final String domain)
    {
        final SettableFuture<List<String>> future = SettableFuture.create();

        // The store lookup already turns expired entries and failed reads into null, so only two
        // cases are handled below.
        ListenableFuture<DomainDiscoveredDetails> domainDiscoveredDetailsFuture = getDomainDiscoveredDetailsFromStore(domain);
        CrashOnExceptionFutures.addCallback(domainDiscoveredDetailsFuture, new FutureCallback<DomainDiscoveredDetails>()
        {
            @Override
            public void onSuccess(DomainDiscoveredDetails domainDiscoveredDetails)
            {
                if (domainDiscoveredDetails == null) // Not found in cache, try fetching
                {
                    discoverAndPopulateFromRemote();
                } else // Found in cache, use the cached ids
                {
                    populateFromCachedDiscoveredDetails(domainDiscoveredDetails);
                }
            }

            private void discoverAndPopulateFromRemote()
            {
                DiscoverIntegrationsForDomainRequest discoverRequest = new DiscoverIntegrationsForDomainRequest(requestId, domain);
                // The request goes through the Olympus request service, not through
                // _integrationsClient. The reply is a list of full integrations, not just ids.
                ListenableFuture<List<Integration>> discoverFuture = _olympusRequestService.sendRequest(discoverRequest);
                CrashOnExceptionFutures.addCallback(discoverFuture, new FutureCallback<List<Integration>>()
                {
                    @Override
                    public void onSuccess(final List<Integration> discoveredIntegrations)
                    {
                        // The integrations are stored before the future completes, so a caller
                        // that looks up a returned id by id will find it.
                        ListenableFuture<List<Long>> addAllIntegrationsFuture = _cachingIntegrationsStore.addAllIntegrations(discoveredIntegrations);
                        CrashOnExceptionFutures.addCallback(addAllIntegrationsFuture, new FutureCallback<List<Long>>()
                        {
                            @Override
                            public void onSuccess(List<Long> list)
                            {
                                // Ids keep the server's order. The future is completed before the
                                // domain entry is written, and that write is not awaited, so an
                                // immediate second call may find no cache entry and ask the server
                                // again.
                                List<String> discoveredIntegrationIds = getIntegrationIds(discoveredIntegrations);
                                future.set(discoveredIntegrationIds);
                                _domainDiscoveredIntegrationsDao.insertDomainDiscoveredDetailsAsync(new DomainDiscoveredDetails(domain, discoveredIntegrationIds, System.currentTimeMillis()));
                            }

                            private List<String> getIntegrationIds(List<Integration> discoveredIntegrations)
                            {
                                List<String> discoveredIntegrationIds = new ArrayList<>(discoveredIntegrations.size());
                                for (Integration integration : discoveredIntegrations)
                                {
                                    discoveredIntegrationIds.add(integration.getId());
                                }
                                return discoveredIntegrationIds;
                            }

                            @Override
                            public void onFailure(Throwable throwable)
                            {
                                // A failed integration write fails the future, and no domain entry
                                // is stored.
                                future.setException(new Throwable("Failed to update database with discovered integrations: " + String.valueOf(discoveredIntegrations), throwable));
                            }
                        });
                    }

                    @Override
                    public void onFailure(Throwable throwable)
                    {
                        future.setException(new Throwable("Failed to discover integrations for domain: " + domain, throwable));
                    }
                });
            }

            private void populateFromCachedDiscoveredDetails(DomainDiscoveredDetails domainDiscoveredDetails)
            {
                // Cached ids are returned without checking that those integrations are still in
                // the store. The fetch path clears all domain entries on each fetch so the two
                // agree.
                future.set(domainDiscoveredDetails.getIntegrationIds());
            }

            @Override
            public void onFailure(Throwable throwable)
            {
                // Not reached through getDomainDiscoveredDetailsFromStore, which completes its
                // future with null on failure. It only runs if that future fails some other way.
                future.setException(new Throwable("Failed to populate discovered integrations from database", throwable));
            }
        });
        return future;
    }

    /**
     * Removes the appear, video and reply apps from the given list and returns the same list. The
     * list must therefore be modifiable. The reply id is matched ignoring case, and the other two
     * exactly.
     */
    private List<Integration> filterIntegrations(List<Integration> integrations)
    {
        Iterator<Integration> iterator = integrations.iterator();
        while (iterator.hasNext())
        {
            String integrationId = iterator.next().getId();
            if (integrationId.equals(_appearAppId) || integrationId.equals(_twilioAppId) || integrationId.equalsIgnoreCase(_replyAppId))
            {
                iterator.remove();
            }
        }

        return integrations;
    }

    /**
     * Wraps the DAO read so that expired entries, missing entries and read failures all complete
     * with null. That null tells discoverIntegrationsForDomain to ask the server.
     */
    private ListenableFuture<DomainDiscoveredDetails> getDomainDiscoveredDetailsFromStore(final String domain)
    {
        final SettableFuture<DomainDiscoveredDetails> discoverDetailsFuture = SettableFuture.create();
        ListenableFuture<DomainDiscoveredDetails> listenableFuture = _domainDiscoveredIntegrationsDao.getDiscoveredDetailsForDomainAsync(domain);
        CrashOnExceptionFutures.addCallback(listenableFuture, new FutureCallback<DomainDiscoveredDetails>()
        {
            @Override
            public void onSuccess(DomainDiscoveredDetails domainDiscoveredDetails)
            {
                // Example: an entry written 49 hours ago is 176,400,000 ms old, which is more than
                // 172,800,000, so it is deleted and treated as missing. An entry at exactly 48
                // hours is still used.
                if (domainDiscoveredDetails != null && System.currentTimeMillis() - domainDiscoveredDetails.getLastDiscoveredTimestamp() > DOMAIN_DISCOVERY_THRESHOLD_IN_MILLIS)
                {
                    // Integrations not valid for more than 48 hours, purge and remove
                    _domainDiscoveredIntegrationsDao.deleteDomainAsync(domain);
                    // The delete is started but not awaited, so the caller can go on to discovery
                    // right away.
                    discoverDetailsFuture.set(null);
                } else
                {
                    discoverDetailsFuture.set(domainDiscoveredDetails);
                }
            }

            @Override
            public void onFailure(Throwable throwable)
            {
                // The store's read fails when no row matches the domain (AsyncDb fails a null
                // result), so a failed read counts as not cached and the domain is discovered.
                discoverDetailsFuture.set(null);
            }
        });
        return discoverDetailsFuture;
    }

    /**
     * Fetches an event token for one integration in the cached locale. It builds and stores a
     * partial integration from the response, completes the returned future with it, and then
     * refreshes all integrations.
     */
    public ListenableFuture<Integration> fetchEventToken(final String authToken, final String integrationId)
    {
        final SettableFuture<Integration> integrationFuture = SettableFuture.create();
        // The cached locale is sent, not the user's current one, so the token response matches the
        // language of the stored list.
        ListenableFuture<GetEventTokenResponse> listenableFuture = _integrationsClient.makeRequest(new GetEventTokenRequest(authToken, integrationId, getCachedLocale()));
        CrashOnExceptionFutures.addCallback(listenableFuture, new FutureCallback<GetEventTokenResponse>()
        {
            @Override
            public void onSuccess(GetEventTokenResponse eventTokenResponse)
            {
                Optional<String> eventTokenOpt = eventTokenResponse.getEventToken();
                if (eventTokenOpt.isPresent())
                {
                    String eventToken = eventTokenOpt.get();
                    // Missing optional fields become null, while properties fall back to an empty
                    // Properties object. The launcher, picker, tab, slash-command and
                    // message-action parts are left null.
                    String integrationName = (String) eventTokenResponse.getIntegrationName().orNull();
                    String description = (String) eventTokenResponse.getIntegrationDescription().orNull();
                    Properties properties = (Properties) eventTokenResponse.getIntegrationProperties().or(new Properties());
                    String icon = (String) eventTokenResponse.getIcon().orNull();
                    final Integration integration = new Integration(integrationId, integrationName, description, eventToken, icon, null, null, null, null, null, properties, false, (String) eventTokenResponse.getAppStoreUrl().orNull(),
                            eventTokenResponse.shouldUseFragmentParameters());
                    // A stored copy lets getIntegrationById return it before the full refresh
                    // below replaces it.
                    ListenableFuture<Long> listenableFuture = _cachingIntegrationsStore.addIntegration(integration);
                    CrashOnExceptionFutures.addCallback(listenableFuture, new FutureCallback<Long>()
                    {
                        @Override
                        public void onSuccess(Long result)
                        {
                            integrationFuture.set(integration);
                            // A row id of -1 is only logged. The caller still receives the
                            // integration built from the response.
                            if (result == -1)
                            {
                                _logger.warn("Could not insert integration into database {}", integration);
                            }
                            // The refresh follows every successful write. The full entry, with its
                            // buttons and commands, arrives through the normal fetch path.
                            updateIntegrations(authToken);
                        }

                        @Override
                        public void onFailure(Throwable t)
                        {
                            integrationFuture.setException(t);
                            _logger.warn("Could not insert to database {}", integration, t);
                        }
                    });
                } else
                {
                    // A response that succeeds but has no token fails the future, and nothing is
                    // stored.
                    integrationFuture.setException(new Throwable("No event token in response for appId: " + integrationId));
                }
            }

            @Override
            public void onFailure(Throwable t)
            {
                integrationFuture.setException(t);
                _logger.warn("Could not fetch event token for appId {}", integrationId, t);
            }
        });

        return integrationFuture;
    }

    /**
     * Requests the integrations changed since the stored version in the user's current locale. It
     * splits the reply into integrations to write and to delete, and stores the result. The
     * version and locale are saved only after all writes report success. A 304 reply is treated as
     * no change.
     */
    private void fetchIntegrationsFromNetwork(String authToken)
    {
        String currentLocale = _userLocaleService.getCurrentLocale();
        // Example: cached "en-US" and current "fr-FR" send version 0, a full fetch in French.
        // Cached "en-US" and current "EN-us" keep the stored version.
        long version = getCurrentVersion(getCachedLocale(), currentLocale);

        ListenableFuture<FetchIntegrationsResponse> fetchIntegrationsResponseListenableFuture = _integrationsClient.makeRequest(new FetchIntegrationsRequest(authToken, version, currentLocale));
        CrashOnExceptionFutures.addCallback(fetchIntegrationsResponseListenableFuture, new FutureCallback<FetchIntegrationsResponse>()
        {
            @Override
            public void onSuccess(FetchIntegrationsResponse fetchIntegrationsResponse)
            {
                long newVersion = fetchIntegrationsResponse.getVersion();
                // The purge interval is fixed at 7 days here, whatever the response holds. It is
                // written on every successful response, before the integrations are stored.
                int tokenRefetchDays = 7;

                _logger.debug("onSuccess, newVersion: {}, tokenRefetchDays: {}", newVersion, tokenRefetchDays);

                setPurgeIntervalDays(tokenRefetchDays);
                List<IntegrationResponse> integrationResponses = fetchIntegrationsResponse.getIntegrationResponses();
                List<Integration> integrationsToAddOrUpdate = new ArrayList<>(integrationResponses.size());
                List<Integration> integrationsToDelete = new ArrayList<>(0);

                for (IntegrationResponse integrationResponse : integrationResponses)
                {
                    _logger.debug("integration response: {}", integrationResponse);
                    // If integration is disabled then it will be present in deleted integrations list. If integration is enabled then
                    // it will be present in updated integrations list.
                    if (integrationResponse.isEnabled())
                    {
                        integrationsToAddOrUpdate.add(convertToIntegration(integrationResponse));
                    } else
                    {
                        integrationsToDelete.add(convertToIntegration(integrationResponse));
                    }
                }
                // An empty locale in the response falls back to the requested locale. That value
                // is stored after success and compared with the current locale on the next fetch.
                updateIntegrations(newVersion, getFetchedLocale(currentLocale, fetchIntegrationsResponse.getLocale()), integrationsToAddOrUpdate, integrationsToDelete);
            }

            private String getFetchedLocale(String currentLocale, String localeInResponse)
            {
                return TextUtils.isEmpty(localeInResponse) ? currentLocale : localeInResponse;
            }

            // A full fetch (version 0) deletes all integrations before the new list is written; a
            // delta holds only the changed integrations, so the others stay stored. All domain
            // discovery entries are deleted on every fetch: they point to ids that may no longer be
            // stored. allAsList fails if either delete fails; then nothing is written and the
            // version stays unchanged.
            private void updateIntegrations(final long newVersion, final String locale, final List<Integration> integrationsToAddOrUpdate, final List<Integration> integrationsToDelete)
            {
                // Uses the version that was sent, captured from the enclosing method, and not
                // newVersion from the response.
                ListenableFuture<Integer> deleteAllIntegrationsFuture = version == 0 ? _cachingIntegrationsStore.deleteAllIntegrations() : Futures.immediateFuture(0);
                ListenableFuture<Integer> deleteAllDomainsFuture = getAllDomainsDeleteFuture();
                // The store update is chained after both deletes, so a full fetch never writes
                // into a table that still holds old rows.
                CrashOnExceptionFutures.addCallback(Futures.transform(Futures.allAsList(deleteAllIntegrationsFuture, deleteAllDomainsFuture), new AsyncFunction<List<Integer>, UpdateIntegrationsResult>()
                {
                    @Override
                    public ListenableFuture<UpdateIntegrationsResult> apply(List<Integer> input) throws Exception
                    {
                        return _cachingIntegrationsStore.updateIntegrations(integrationsToAddOrUpdate, integrationsToDelete);
                    }
                }), getUpdateIntegrationsCallback(newVersion, locale, integrationsToAddOrUpdate));
            }

            private ListenableFuture<Integer> getAllDomainsDeleteFuture()
            {
                return _domainDiscoveredIntegrationsDao.deleteAllDomainsAsync();
            }

            // Only a complete write advances the stored state, so a partial write keeps the old
            // version and the next fetch asks for the same changes again.
            private FutureCallback<UpdateIntegrationsResult> getUpdateIntegrationsCallback(final long newVersion, final String locale, final List<Integration> integrationsToAddOrUpdate)
            {
                return new FutureCallback<UpdateIntegrationsResult>()
                {
                    @Override
                    public void onSuccess(UpdateIntegrationsResult updateIntegrationsResult)
                    {
                        // Compares how many integrations were requested for add or update with how
                        // many the store reports as updated. Deletes are not part of this check.
                        if (integrationsToAddOrUpdate.size() == updateIntegrationsResult.getUpdatedIntegrations().size())
                        {
                            // The requested version was zero, so this was a full fetch
                            if (version == 0)
                            {
                                updateLastZeroVersionFetchTime(System.currentTimeMillis());
                                // Zero-version listeners get the reset interval in days, for
                                // example 5 when the purge interval is 7.
                                _onZeroVersionIntegrationsFetched.raiseEvent(getIntegrationsVersionResetIntervalInDays());
                            }
                            // The version is written before the locale. Both are only written on
                            // this success branch, so a failed write keeps the next request the
                            // same.
                            updateVersion(newVersion);
                            updateLocale(locale);
                        } else
                        {
                            _logger.warn("Failed to update all integrations, not updating the version in kvstore");
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable)
                    {
                        _logger.error("Failed to update integrations: {}", throwable);
                    }
                };
            }

            // Builds a stored integration from the server response. Absent button and action
            // optionals become null, and the twelfth constructor argument is true, while the
            // event-token path passes false.
            private Integration convertToIntegration(IntegrationResponse integrationResponse)
            {
                IntegrationLauncherButton integrationLauncherButton = integrationResponse.getIntegrationLauncherButton().orNull();
                AttachmentPickerButton attachmentPickerButton = integrationResponse.getAttachmentPickerButton().orNull();
                ChatTabButton chatTabButton = integrationResponse.getChatTabButton().orNull();
                SlashCommand slashCommandResponse = integrationResponse.getSlashCommandResponse();
                IntegrationMessageAction integrationMessageAction = integrationResponse.getIntegrationMessageAction().orNull();
                return new Integration(integrationResponse.getId(), integrationResponse.getName(), integrationResponse.getDescription(), integrationResponse.getEventToken(), integrationResponse.getIcon(), integrationLauncherButton, attachmentPickerButton, chatTabButton, slashCommandResponse, integrationMessageAction,
                        integrationResponse.getProperties(), true, null, integrationResponse.shouldUseFragmentParameters());
            }

            @Override
            public void onFailure(Throwable throwable)
            {
                // Only a Proteus call failure with HTTP 304 is expected and logged at debug level.
                // Any other failure is logged as a warning, and nothing is retried here.
                if (throwable instanceof ProteusCallFailedException && ((ProteusCallFailedException) throwable).getHttpStatus() == STATUS_NOT_MODIFIED)
                {
                    _logger.debug("No new integrations fetched from server");
                } else
                {
                    _logger.warn("Failed to refresh integrations due to: ", throwable);
                }
            }
        });
    }

    /**
     * Adds listener that listens to zero state integrations refresh
     * This will be triggered whenever zero state integrations get fetched successfully from the server
     */
    public void addZeroVersionIntegrationsFetchedHandler(EventHandler<Integer> handler)
    {
        _onZeroVersionIntegrationsFetched.addEventHandler(handler);
    }

    /**
     * Written only after a successful fetch, so getCachedLocale reports the locale of the data
     * actually stored.
     */
    private void updateLocale(String locale)
    {
        _integrationsStore.putString(INTEGRATIONS_LOCALE_KEY, locale);
    }

    /**
     * Returns the stored version, or 0 when the locale differs ignoring case. A 0 makes the server
     * send the full list and makes the fetch path delete all rows first.
     */
    private long getCurrentVersion(String cachedLocale, String currentLocale)
    {
        long version = _integrationsStore.getLong(INTEGRATIONS_VERSION_KEY);

        if (!cachedLocale.equalsIgnoreCase(currentLocale))
        {
            version = 0;
        }

        return version;
    }

    /**
     * Stores the version that the next getCurrentVersion returns. resetIntegrationsVersion writes
     * 0, and a successful fetch writes the server's version.
     */
    private void updateVersion(long version)
    {
        _integrationsStore.putLong(INTEGRATIONS_VERSION_KEY, version);
    }

    /**
     * Written only after a full fetch whose writes all succeeded. A failed full fetch therefore
     * leaves the purge and reset checks measuring from the older time.
     */
    private void updateLastZeroVersionFetchTime(long fetchedTime)
    {
        _integrationsStore.putLong(LAST_ZERO_VERSION_FETCH_TIME_KEY, fetchedTime);
    }

    /**
     * Replaces the whole badge set with the server's list for the current user, then raises one
     * update event for each id in that list.
     */
    public void refreshAllIntegrationsNotificationBadges()
    {
        ListenableFuture<NotificationBadgesResponse> notificationBadgeListenableFuture =
                _integrationsClient.makeRequest(new GetAllNotificationBadgesRequest(_teamProfileService.getAuthToken(), _teamProfileService.getGuid(), null));
        Futures.addCallback(notificationBadgeListenableFuture, new FutureCallback<NotificationBadgesResponse>()
        {
            @Override
            public void onSuccess(NotificationBadgesResponse notificationBadgesResponse)
            {
                // Reset runs before any event is raised, so every listener reads the complete new
                // set.
                _integrationsWithNotificationBadgeEnabled.reset(notificationBadgesResponse.getIntegrations());
                for (String integrationId : notificationBadgesResponse.getIntegrations())
                {
                    _onIntegrationNotificationUpdate.raiseEvent(integrationId);
                }
            }

            @Override
            public void onFailure(Throwable throwable)
            {
                _logger.debug("Failed to update app notification badges: {}", throwable);
            }
        });
    }

    /**
     * Reads the in-memory badge set, which is empty until a badge message or a refresh arrives.
     */
    public boolean getIntegrationNotificationBadgeStatus(String integrationId)
    {
        return _integrationsWithNotificationBadgeEnabled.exists(integrationId);
    }

    /**
     * Falls back to "en-US" only when the key is absent. A stored value is returned as is.
     */
    public String getCachedLocale()
    {
        return _integrationsStore.contains(INTEGRATIONS_LOCALE_KEY) ? _integrationsStore.getString(INTEGRATIONS_LOCALE_KEY) : EN_US;
    }

    public static String getDefaultUrlUnfurlIntegrationId()
    {
        return DEFAULT_URL_UNFURLER_INTEGRATION_ID;
    }

    /**
     * Runtime-retained qualifier that marks the constructor's video app id parameter.
     * filterIntegrations hides this id, and getIntegrationsWithSlashCommands puts it back.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Documented
    public
    @interface TwilioAppId
    {
    }

    /**
     * Runtime-retained qualifier that marks the appear app id parameter. filterIntegrations hides
     * this id, matched exactly.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Documented
    public
    @interface AppearAppId
    {
    }

    /**
     * Runtime-retained qualifier that marks the reply app id parameter. filterIntegrations hides
     * this id, matched ignoring case.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Documented
    public
    @interface ReplyAppId
    {
    }

    /**
     * Named integer values, 3 to 8 in declaration order, each read through getVersionValue.
     */
    enum Versions
    {
        GET_ALL_APPS_V2(3),
        ADD_MESSAGE_ACTION_AND_APP_DISCOVERY(4),
        ADD_OVERRIDE_CLIENT_ACTIONS(5),
        USE_FRAGMENT_PARAMETERS(6),
        FIX_COLUMN_TYPE(7),
        USE_GOOGLE_ROOM(8);

        private final int _versionValue;

        Versions(int version)
        {
            this._versionValue = version;
        }

        public int getVersionValue()
        {
            return _versionValue;
        }
    }
}
