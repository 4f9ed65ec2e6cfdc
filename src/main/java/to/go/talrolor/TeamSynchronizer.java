/*
 * Tracks whether the app is offline, idle, connecting its stream, waiting for history or fully
 * synced, and starts the matching network refreshes as conditions change. After construction,
 * init() must be called: it registers handlers for network changes, foreground changes, stream
 * authentication, readiness for idempotent requests, incoming packets and processed history
 * responses. Most of these handlers end in setState(), which reads the cached network state, the
 * stream state and the history flag under _lock and picks one AppSyncState. changeState() reports
 * connection timing for each transition and raises _syncEvent only when the state really changes.
 * Groups and contacts are synced once per authenticated session, either when history sync
 * completes or when the 10-second timer fires first.
 */
package to.go.talrolor;

import EldaRel.Producer;

import arda.utils.network.NetworkInfoProvider;
import arda.utils.network.NetworkState;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import olympus.clients.apollo.packetFilter.TeamsRefetchFilter;
import olympus.clients.messaging.businessObjects.message.Direction;

import to.go.melberio.StreamService;
import to.go.talrolor.lastSeen.SelfStatusManager;
import to.go.talrolor.onboarding.OnBoardingManager;
import to.go.talrolor.teams.TeamsManager;
import to.go.welroro.BotsService;
import to.go.zentarel.ContactsService;
import to.go.dorsarex.TransportService;
import to.go.pellevio.service.GroupService;
import to.go.lorbelix.HistoryService;
import to.go.lorbelix.ProcessedPeerHistory;
import to.go.calbenex.IntegrationsService;
import to.go.obvelix.PresenceService;
import to.go.ralmeno.SearchService;
import to.go.elrivik.StickerService;
import to.go.talbenor.TeamProfileService;
import to.go.ui.appConfig.RemoteConfigService;
import to.go.pelrivio.UserProfileService;
import to.go.velrilia.VulcanService;
import to.talk.app.AppForegroundMonitor;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.utils.event.Event;
import to.talk.utils.event.EventHandler;
import to.talk.utils.threading.ExecutorUtils;
import to.talk.utils.threading.TimerTask;

public class TeamSynchronizer {
    private static final Logger _logger = LoggerFactory.getTrimmer
            (TeamSynchronizer.class,"app-sync");

    /**
     * Raised with the new state only when changeState() moves to a different AppSyncState.
     * Handlers are added through addWeaklyReferencedSyncStateHandLer().
     */
    private final Event<AppSyncState> _syncEvent = new Event<>("app-synchronization");
    /**
     * Guards state decisions in setState() and changeState(). Java monitors are reentrant, so
     * changeState() can take it again while setState() already holds it.
     */
    private final Object _lock = new Object();
    /**
     * Set by getAndSet(true) in setState() so that groups and contacts are synced once. It is
     * cleared on each new authentication and whenever the stream drops, which allows one more sync
     * per session.
     */
    private final AtomicBoolean _groupAndContactSyncStarted = new AtomicBoolean(false);
    private final AppForegroundMonitor _appForegroundMonitor;
    private final StreamService _streamService;
    private final TeamProfileService _teamProfileService;
    private final Producer<HistoryService> _historyService;
    private final NetworkInfoProvider _networkInfoProvider;
    private final TransportService _transportService;
    private final SelfStatusManager _selfStatusManager;
    private final StickerService _stickerService;
    private final IntegrationsService _integrationsService;
    private final UserProfileService _userProfileService;
    private final Producer<ContactsService> _contactsService;
    private final Producer<GroupService> _groupService;
    private final AppConnectionEventsManager _appConnectionEventsManager;
    private final EventHandler<NetworkState> _networkStateEventHandler;
    private final BotsService _botsService;
    private final PresenceService _presenceService;
    /**
     * Created once in the constructor and started or cancelled by setState(). It syncs groups and
     * contacts if history sync has not finished within MAX_CONTACT_GROUP_SYNC_DELAY_IN_MILLIS.
     */
    private final TimerTask _groupAndContactSyncDelayTimeoutTask;
    private final RemoteConfigService _remoteConfigService;
    private final SearchService _searchService;
    private final OnBoardingManager _onboardingManager;

    private final VulcanService _vulcanService;

    /**
     * 10000 ms, so groups and contacts wait at most 10 seconds for history sync.
     */
    private static final int MAX_CONTACT_GROUP_SYNC_DELAY_IN_MILLIS = 10000;

    /**
     * Written by the history-sync listener before _isHistorySyncDone is set.
     * reportAppConnectionSuccess() sends it with the SUCCESS event.
     */
    private List<ProcessedPeerHistory> _processedPeerHistoryResult;
    private final TeamsManager _teamsManager;


    /**
     * Written from listener threads and read by setState(). A value of false while the stream is
     * authenticated keeps the state at HISTORY_SYNCING.
     */
    private volatile boolean _isHistorySyncDone;
    /**
     * Mirrors the last foreground change. checkForAppConnectionTimeEvent() reads it to decide
     * whether to start recording connection time.
     */
    private volatile boolean _inForeground;
    private volatile AppSyncState _appSyncState = AppSyncState.NOT_SYNCING;

    public TeamSynchronizer(
            AppForegroundMonitor appForegroundMonitor,
            StreamService streamService,
            TeamProfileService teamProfileService,
            Producer<HistoryService> historyService,
            NetworkInfoProvider networkInfoProvider,
            TransportService transportService,
            SelfStatusManager selfStatusManager,
            StickerService stickerService,
            IntegrationsService integrationsService,
            UserProfileService userProfileService,
            BotsService botsService, Producer<ContactsService> contactsService,
            Producer<GroupService> groupService, RemoteConfigService remoteConfigService,
            AppConnectionEventsManager appConnectionEventsManager,
            PresenceService presenceService,
            SearchService searchService,
            OnBoardingManager onboardingManager,
            VulcanService vulcanService,
            TeamsManager teamsManager){
        _appForegroundMonitor = appForegroundMonitor;
        _streamService = streamService;
        _teamProfileService = teamProfileService;
        _historyService = historyService;
        _networkInfoProvider = networkInfoProvider;
        _transportService = transportService;
        _selfStatusManager = selfStatusManager;
        _stickerService = stickerService;
        _integrationsService = integrationsService;
        _userProfileService = userProfileService;
        _contactsService = contactsService;
        _groupService = groupService;
        _appConnectionEventsManager = appConnectionEventsManager;
        // Kept in a field because the provider registers it as weakly referenced. Without this
        // strong reference the handler could be collected and network changes would stop arriving.
        _networkStateEventHandler = getNetworkStateEventHandler();
        _botsService = botsService;
        _presenceService = presenceService;
        _groupAndContactSyncDelayTimeoutTask = getGroupAndContactSyncDelayTimeoutTask();
        _remoteConfigService = remoteConfigService;
        _searchService = searchService;
        _onboardingManager = onboardingManager;
        _vulcanService = vulcanService;
        _teamsManager = teamsManager;
    }

    /**
     * Must run once after construction, because the constructor registers nothing.
     */
    public void init() {
        _networkInfoProvider.addWeaklyReferencedNetworkStateHandler(_networkStateEventHandler);
        _appForegroundMonitor.addForegroundEventHandler(this::handleForegroundChange);
        // Applies the current foreground state right away, so connection persistence and the first
        // refresh do not wait for the next change.
        handleForegroundChange(_appForegroundMonitor.isInForeground());

        _streamService.addAuthenticationListener(new StreamService.StreamServiceAuthListener() {
            @Override
            public void onAuthenticated() {
                handleStreamServiceOnAuthenticated();
            }

            @Override
            public void onAuthenticationError(Throwable t) {
                setState();
            }
        }, ExecutorUtils.getBackgroundPoolExecutor());

        // Handles authentication that finished before the listener was added. Otherwise that
        // session's history sync and refreshes would not start until the next authentication.
        if (_streamService.isAuthenticated())
            handleStreamServiceOnAuthenticated();

        _streamService.addIdempotentReadinessListener(
                new StreamService.StreamServiceIdempotentReadinessListener() {
                    @Override
                    public void onReadyToSendIdempotentRequests() {
                        handleStreamServiceOnReadyToSendIdempotentRequests();
                    }

                    @Override
                    public void onCannotSendIdempotentRequests() {
                    }
                }, ExecutorUtils.getBackgroundPoolExecutor());
        // Same catch-up as for authentication. Network and status work is started if the stream
        // was already ready before the listener was registered.
        if (_streamService.isReadyToSendIdempotentRequests())
            handleStreamServiceOnReadyToSendIdempotentRequests();

        // Each packet from the transport is passed through a fresh TeamsRefetchFilter as if sent
        // by another party. When the filter fires its callback, all of the user's teams are
        // fetched again.
        _transportService.addPacketListener(packet -> new TeamsRefetchFilter(
                ((ignored) -> {_teamsManager.fetchAllUserTeams();}))
                .onNewIncomingPacket(packet, false, null, Direction.SENT_BY_OTHER, null),
            ExecutorUtils.getBackgroundPoolExecutor());

        _logger.info("Setting initial state.");
        // Computes a first state before any callback has run. Without it, observers would see
        // NOT_SYNCING until the next event even when offline or already connected.
        setState();
        // The HistoryService is reached through a Producer callback. The listener stores the
        // processed result before raising the flag, so the SUCCESS report sent during setState()
        // carries this result.
        _historyService.addCallback(service -> service.addSyncResponseProcessedListener(result -> {
            _logger.info("history synced. _isHistorySyncDone:{}, syncState:{}",
                _isHistorySyncDone, _appSyncState);
            _processedPeerHistoryResult = result;
            _isHistorySyncDone = true;
            setState();
        }));
        _logger.debug("App synchronizer set up completed.");
    }

    /**
     * Starts a new synced session. The group/contact flag is reset, and scheduleHistorySync()
     * clears the history flag, so the setState() at the end moves to HISTORY_SYNCING and starts
     * the delay timer.
     */
    private void handleStreamServiceOnAuthenticated() {
        // Active marking and presence fetching are done only while the app is in the foreground.
        // handleForegroundChange() repeats them when the app comes forward later.
        if (_inForeground) {
            markStreamActive();
            fetchPresenceInfo();
        }
        _groupAndContactSyncStarted.set(false);
        scheduleHistorySync();
        refreshIntegrationNotificationBadges();
        refreshBots();
        refreshVideoConfig();
        _remoteConfigService.loadConfigFromNetwork();
        setState();
    }

    private void refreshVideoConfig() {
        _vulcanService.fetchRingerConfig();
    }

    /**
     * Sends an active signal for the user's JID, but only after onboarding is complete.
     */
    public void markStreamActive() {
        if (_onboardingManager.isOnboardingComplete())
            _transportService.sendActive(_teamProfileService.getJidString());
    }

    private void refreshBots() {
        _botsService.refreshBots();
    }

    /**
     * If the cached network state says disconnected while the stream is ready, the provider is
     * asked to set its state again before the user's own status is fetched.
     */
    private void handleStreamServiceOnReadyToSendIdempotentRequests() {
        if (!getNetworkState())
            _networkInfoProvider.setNetworkState();

        _selfStatusManager.fetchStatus(true);
    }

    /**
     * Once connected, a foreground app refreshes its data while a background app only reconnects
     * the transport. setState() runs for every network state, including disconnection.
     */
    private EventHandler<NetworkState> getNetworkStateEventHandler() {
        return (state) -> {
            if(state == NetworkState.Connected) {
                if (_appForegroundMonitor.isInForeground())
                    refreshAppState();
                else
                    _transportService.connect();
            }
            setState();
        };
    }

    /**
     * The transport is always told whether to persist its connection and then asked to connect,
     * before either branch runs. In the foreground branch the flag is set first, so later state
     * changes in this call can see it.
     */
    private void handleForegroundChange(boolean isInForeground_) {
        _transportService.shouldPersistConnection(isInForeground_);
        _transportService.connect();

        if (isInForeground_) {
            _inForeground = true;
            _networkInfoProvider.setNetworkState();
            _logger.info("App came in foreground. Stream state:{}, network:{}",
                    _streamService.isAuthenticated(), getNetworkState());

            // Active and presence signals need both the transport and the stream to be
            // authenticated. Otherwise they wait for handleStreamServiceOnAuthenticated().
            if (_transportService.isAuthenticated() && _streamService.isAuthenticated()) {
                markStreamActive();
                fetchPresenceInfo();
            }
            refreshAppState();
            performSyncIfRequired();
        }
        else {
            _inForeground = false;
            GotoApp.setPreviousAppState(PreviousAppState.BACKGROUND);
            if (_transportService.isAuthenticated() && _streamService.isAuthenticated())
                _transportService.sendInactive(_teamProfileService.getJidString());
        }
    }

    /**
     * Runs only for a signed-in user. The auth token is read once and passed to both the sticker
     * refresh and the integrations refresh.
     */
    private void refreshAppState() {
        if (_teamProfileService.hasSignedIn()) {
            String authToken = _teamProfileService.getAuthToken();
            fetchUserProfile();
            fetchTeamData();
            refreshStickers(authToken);
            refreshIntegrations(authToken);
            _searchService.getPins();
            _searchService.refreshMagicList();
            _searchService.refreshSearchActionData();
        }
    }

    private void fetchPresenceInfo() {
        _logger.debug("Fetching presence info");
        _presenceService.fetchPresencesIfRequired();
    }

    private void refreshIntegrationNotificationBadges() {
        _integrationsService.refreshAllIntegrationsNotificationBadges();
    }

    /**
     * The flag is cleared before the sync starts, so a response processed during or right after
     * syncHistory() is not wiped out by the reset.
     */
    private void scheduleHistorySync() {
        _isHistorySyncDone = false;
        _historyService.get().syncHistory();
    }

    private void fetchUserProfile() {
        _logger.info("Fetching user's profile");
        _userProfileService.getProfile(true);
    }

    private void fetchTeamData() {
        _teamProfileService.fetchTeamInfo();
        _teamProfileService.fetchTeamProfile();
        _teamProfileService.fetchTeamCustomFieldsInfo();
    }

    private void refreshStickers(String authToken) {
        _stickerService.refreshStickerSets(authToken);
    }

    private void refreshIntegrations(String authToken) {
        _integrationsService.updateIntegrations(authToken);
    }

    /**
     * Maps network and stream state to one AppSyncState. An authenticated stream gives SYNCED once
     * history is done and HISTORY_SYNCING before that. An unauthenticated or authenticating stream
     * gives STREAM_CONNECTING for a signed-in user and NOT_SYNCING otherwise. Any other stream
     * state leaves the current state unchanged.
     */
    private void setState() {
        _logger.debug("Inside set state. stream:{}, network:{}, hasSignedIn:{}, " +
                        "currentState:{}, waitingForHistorySyncResponse:{}",
                _streamService.isAuthenticated(), getNetworkState(),
                _teamProfileService.hasSignedIn(), _appSyncState, _isHistorySyncDone);

        // Every state decision happens under the lock, so two callbacks on the background pool
        // cannot interleave their reads of the history flag and their state changes. Losing
        // network takes priority over any stream state. It clears the history flag only when the
        // stream is no longer authenticated, because an authenticated stream schedules no new sync.
        synchronized (_lock) {
            if (!getNetworkState()) {
                if (!_streamService.isAuthenticated())
                    _isHistorySyncDone = false;
                changeState(AppSyncState.NO_NETWORK);
                return;
            }

            StreamService.State streamState = _streamService.getStreamState();
            switch (streamState) {
                case AUTHENTICATED:
                    if (_isHistorySyncDone) {
                        _logger.debug("Stream client is connected. History sync completed.");
                        changeState(AppSyncState.SYNCED);
                        // getAndSet ensures that repeated setState() calls while SYNCED trigger
                        // only one group/contact sync. The timer is cancelled so it cannot run a
                        // second one.
                        if (!_groupAndContactSyncStarted.getAndSet(true)) {
                            _groupAndContactSyncDelayTimeoutTask.cancel();
                            syncGroupsAndContacts();
                        }
                    } else {
                        _logger.debug("Stream client is connected. Waiting for History sync.");
                        changeState(AppSyncState.HISTORY_SYNCING);
                        // Called on every setState() that lands here, so the timer's start
                        // behaviour decides whether the 10-second wait restarts.
                        _groupAndContactSyncDelayTimeoutTask.start();
                    }
                    break;
                case NOT_AUTHENTICATED:
                case AUTHENTICATING:
                    _logger.debug("Inside set state when stream not connected. " +
                            "network:{}, hasSignedIn:{}", getNetworkState(),
                            _teamProfileService.hasSignedIn());
                    // A dropped or reconnecting stream resets the whole session: the history flag,
                    // the one-shot group/contact flag and the pending timer.
                    _isHistorySyncDone = false;
                    _groupAndContactSyncStarted.set(false);
                    _groupAndContactSyncDelayTimeoutTask.cancel();
                    if (_teamProfileService.hasSignedIn())
                        changeState(AppSyncState.STREAM_CONNECTING);
                    else
                        changeState(AppSyncState.NOT_SYNCING);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Groups and criteria are synced first, then contacts. Each service is obtained through its
     * Producer.
     */
    private void syncGroupsAndContacts() {
        _groupService.get().syncGroupsAndCriteria();
        _contactsService.get().syncContacts();
    }

    /**
     * The timing check runs on every call, even when the state is unchanged, because a repeated
     * STREAM_CONNECTING or HISTORY_SYNCING in the foreground restarts recording. Only a real
     * change updates the state and notifies observers.
     */
    private void changeState(AppSyncState state) {
        synchronized (_lock) {
            _logger.debug("change state to {} from {}", state, _appSyncState);
            checkForAppConnectionTimeEvent(state);
            if (_appSyncState != state) {
                _appSyncState = state;
                _syncEvent.raiseEvent(_appSyncState);
            }
        }
    }

    /**
     * Compares the still-unchanged _appSyncState with newState, so it must run before the
     * assignment in changeState(). For example, STREAM_CONNECTING to HISTORY_SYNCING records the
     * connect finish time, and HISTORY_SYNCING to NO_NETWORK reports a failure at the
     * HISTORY_SYNCING stage.
     */
    private void checkForAppConnectionTimeEvent(AppSyncState newState) {
        _logger.debug("check app connection time event: oldState: {}, newState: {}, inForeground: {}", _appSyncState, newState, _inForeground);
        if (_appSyncState == AppSyncState.STREAM_CONNECTING) {
            if (newState == AppSyncState.HISTORY_SYNCING)
                _appConnectionEventsManager.recordConnectingFinishTime();
            else if (newState == AppSyncState.STREAM_CONNECTING && _inForeground)
                // Same state again while in foreground: start a new recording session
                startRecordingAppConnectionTime();
            else
                // Something failed during stream connecting
                reportAppConnectionFailure(AppConnectionEventsManager.ConnectionStage.DOOR_CONNECTING);
        } else if (_appSyncState == AppSyncState.HISTORY_SYNCING) {
            if (newState == AppSyncState.SYNCED)
                // If history sync finished, emit success
                reportAppConnectionSuccess();
            else if (newState == AppSyncState.HISTORY_SYNCING && _inForeground)
                startRecordingAppConnectionTime();
            else
                // Something failed during history syncing
                reportAppConnectionFailure(AppConnectionEventsManager.ConnectionStage.HISTORY_SYNCING);
        } else if ((newState == AppSyncState.STREAM_CONNECTING || newState == AppSyncState.HISTORY_SYNCING) && _inForeground) {
            startRecordingAppConnectionTime();
        } else {
            // Every other transition drops the recorded time, for example SYNCED to SYNCED, or
            // entering STREAM_CONNECTING while in the background.
            _appConnectionEventsManager.resetConnectionTime();
        }
    }


    /**
     * Carries the processed peer history from the latest sync response. The failure report sends
     * null instead.
     */
    private void reportAppConnectionSuccess() {
        _appConnectionEventsManager.sendAppConnectionEvent(
                AppConnectionEventsManager.ConnectionState.SUCCESS,
                AppConnectionEventsManager.ConnectionStage.SYNCED,
                _processedPeerHistoryResult
        );
    }

    private void reportAppConnectionFailure(AppConnectionEventsManager.ConnectionStage connectionStage) {
        _logger.debug("Reporting app connection failure, connectionStage: {}", connectionStage);
        _appConnectionEventsManager.sendAppConnectionEvent(
                AppConnectionEventsManager.ConnectionState.FAILURE,
                connectionStage,
                null
        );
    }

    private void startRecordingAppConnectionTime() {
        _appConnectionEventsManager.startRecordingAppConnectionTime(_inForeground);
    }

    /**
     * When a signed-in user has no authenticated stream, authentication is started and the state
     * is recomputed. Returns true in that case and false otherwise.
     */
    private boolean performSyncIfRequired() {
        _logger.info("perform sync if required. hasSignedIn:{}, stream:{}, _appSyncState:{}",
                _teamProfileService.hasSignedIn(), _streamService.isAuthenticated(), _appSyncState);
        if (_teamProfileService.hasSignedIn() && !_streamService.isAuthenticated()) {
            _logger.info("Force history sync and stream reconnect. networkPresent:{}", getNetworkState());
            login();
            setState();
            return true;
        }
        return false;
    }

    /**
     * The task only syncs if nothing has started a sync yet and the stream is still authenticated,
     * so a timeout after a disconnect does nothing.
     */
    private TimerTask getGroupAndContactSyncDelayTimeoutTask() {
        return new TimerTask(() -> {
            // Sync contacts and groups even if history sync doesn't finish in 10 seconds
            if (!_groupAndContactSyncStarted.get() && _streamService.isAuthenticated()) {
                syncGroupsAndContacts();
            }
        }, MAX_CONTACT_GROUP_SYNC_DELAY_IN_MILLIS);
    }

    /**
     * Reads the provider's cached connectivity flag rather than checking the network again.
     * setNetworkState() is the call that updates it.
     */
    private boolean getNetworkState(){
        return _networkInfoProvider.getCachedIsConnectedState();
    }

    private void login() {
        _streamService.authenticate();
    }

    /**
     * The handler is registered as weakly referenced, so the caller must keep its own reference to
     * go on receiving state changes.
     */
    public void addWeaklyReferencedSyncStateHandLer(EventHandler<AppSyncState> handler) {
        _syncEvent.addWeaklyReferencedEventHandler(handler);
    }

    public void removeSyncStateHandler(EventHandler<AppSyncState> synchronizationEventHandler) {
        _syncEvent.removeEventHandler(synchronizationEventHandler);
    }

    /**
     * Reads the volatile field without the lock, so any thread sees the latest assigned state.
     */
    public AppSyncState getAppSyncState() {
        return _appSyncState;
    }

    public enum AppSyncState {
        NO_NETWORK, NOT_SYNCING, STREAM_CONNECTING, HISTORY_SYNCING, SYNCED
    }
}
