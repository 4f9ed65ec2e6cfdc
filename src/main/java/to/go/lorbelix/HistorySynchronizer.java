/*
 * Runs one history sync at a time against the history client and retries when one fails. A call to
 * syncHistory claims the in-progress flag and derives the start timestamp from the stored
 * last-sync time minus a grace period. It then requests chats and hands a successful response to
 * the listener; only when the listener's future succeeds is the pending counter saved as the local
 * counter. A request arriving during a sync triggers one more sync after success, and each failure
 * after the authentication check releases the flag and schedules a retry five seconds later.
 */
package to.go.lorbelix;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import to.go.melberio.StreamService;
import to.go.lorbelix.client.HistoryClient;
import to.go.lorbelix.client.responses.SyncChatsResponse;
import to.talk.exception.CrashOnExceptionFutures;
import to.talk.exception.CrashOnExceptionRunnable;
import to.talk.kvstore.KeyValueStore;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

class HistorySynchronizer {
    /**
     * Passed to syncChats as the count argument of every request.
     */
    static final int MAX_COUNT = 20;
    /**
     * 300,000 ms is subtracted from the last sync time, so each request reaches back past the
     * previous sync point.
     */
    static final long GRACE_PERIOD_IN_MILLIS = 1000 * 60 * 5; // 5 minute
    private static final String LOCAL_SYNC_COUNTER_KEY = "sync_counter";
    private static final String PENDING_SYNC_COUNTER_KEY = "pending_sync_counter";
    /**
     * Normal request timeout of 20,000, passed unchanged to syncChats; the 30,000 value below
     * replaces it after a failed request until a request succeeds.
     */
    private static final long HISTORY_SYNC_REQUEST_TIMEOUT = 1000 * 20;
    private static final long HISTORY_SYNC_REQUEST_TIMEOUT_LONG = 1000 * 30;
    /**
     * 518,400,000 ms. A graced timestamp at least this far behind the current time makes the sync
     * request from zero and pass the purge flag to the listener.
     */
    private static final long HISTORY_RESPONSE_PERIOD_IN_MILLIS = 1000 * 60 * 60 * 24 * 6; // 6 days
    private static final long RETRIAL_TIMEOUT_IN_SECS = 5; // To make next attempt

    private final Logger _logger = LoggerFactory.getTrimmer(HistorySynchronizer.class, "messaging");

    /**
     * Used only for delayed retries, which call syncHistory on this single thread; other calls run
     * on the caller's thread.
     */
    private final ScheduledExecutorService _scheduler = Executors
            .newSingleThreadScheduledExecutor(new ThreadFactoryBuilder().setNameFormat("historySync-%d").build());
    /**
     * _syncInProgress is the single-flight guard, _shouldSyncAgain records requests that arrived
     * during a sync, and _lastHistorySyncFailed selects the longer timeout for the next request.
     */
    private final AtomicBoolean _syncInProgress = new AtomicBoolean(false);
    private final AtomicBoolean _shouldSyncAgain = new AtomicBoolean(false);
    private final AtomicBoolean _lastHistorySyncFailed = new AtomicBoolean(false);
    private final StreamService _streamService;
    private final HistoryClient _historyClient;
    private final IHistorySyncParamProvider _historySyncParamProvider;
    private final IHistorySynchronizerListener _listener;
    private final KeyValueStore _counterKVStore;

    HistorySynchronizer(StreamService streamService,
                        HistoryClient historyClient,
                        IHistorySyncParamProvider historySyncParamProvider,
                        IHistorySynchronizerListener listener,
                        KeyValueStore counterKVStore) {
        _streamService = streamService;
        _historyClient = historyClient;
        _historySyncParamProvider = historySyncParamProvider;
        _listener = listener;
        _counterKVStore = counterKVStore;
    }

    private int getPendingSyncCounter() {
        return _counterKVStore.getInt(PENDING_SYNC_COUNTER_KEY);
    }

    void syncHistory() {
        // This counter is captured at the start, and this value, not one read later, is what gets
        // stored under the local key once this sync's response has been handled.
        final int pendingSyncCounter = getPendingSyncCounter();
        _logger.debug("Inside syncHistory");
        // getAndSet claims the guard atomically, so two concurrent callers cannot both start a
        // request; the one that loses only marks a follow-up sync.
        if (_syncInProgress.getAndSet(true)) {
            _logger.debug("Sync already in progress");
            _shouldSyncAgain.set(true);
            return;
        }

        _logger.debug("Sync not in progress, starting sync");
        // If the stream is not authenticated, the guard is released and no retry is scheduled; a
        // follow-up request recorded earlier stays set.
        if (!_streamService.isAuthenticated()) {
            _logger.warn("Skipping history sync because stream is not authenticated");
            _syncInProgress.getAndSet(false);
            return;
        }

        try {
            final long lastSyncTimeStamp = _historySyncParamProvider.getLastSyncTimeStamp();
            _logger.info("Starting history sync with timestamp:{}", lastSyncTimeStamp);

            // Provide a grace period of several minutes while syncing history
            long lastSyncTimeStampWithGrace = lastSyncTimeStamp - GRACE_PERIOD_IN_MILLIS;
            // Example: a last sync of 1,000,000 gives 700,000, while a last sync of 200,000 gives
            // -100,000, which is clamped to 0, as is a never-synced 0.
            if (lastSyncTimeStampWithGrace <= 0) lastSyncTimeStampWithGrace = 0;

            final boolean purgeStoredHistory = shouldPurgeStoredHistory(lastSyncTimeStampWithGrace);
            long fromTimeStamp =  lastSyncTimeStampWithGrace;
            // When purging, the whole range from 0 is requested, and the same flag reaches the
            // listener together with the response.
            if (purgeStoredHistory) {
                _logger.warn("Lot of time has elapsed since last sync. Will purge stored msgs on response. " +
                                "LastSyncTime:{}, currentTime:{}. ", lastSyncTimeStampWithGrace,
                                System.currentTimeMillis());

                fromTimeStamp = 0;
            }

            syncHistory(purgeStoredHistory, fromTimeStamp, pendingSyncCounter);
        } catch (Exception e) {
            _logger.error("Failed to invoke sync because fetching unread conversations gave exception.", e);
            handleFailedSyncCompletion();
        }
    }

    boolean isSyncInProgress() {
        return _syncInProgress.get();
    }

    private void syncHistory(boolean purgeStoredHistory, long fromTimeStamp,
                             int pendingSyncCounter) throws Exception {
        final ListenableFuture<SyncChatsResponse> future = _historyClient.syncChats(MAX_COUNT,
                fromTimeStamp, getHistorySyncRequestTimeout());
        CrashOnExceptionFutures.addCallback(future, getSyncChatsCallback(purgeStoredHistory, pendingSyncCounter));
    }

    private long getHistorySyncRequestTimeout() {
        if (_lastHistorySyncFailed.get()) {
            return HISTORY_SYNC_REQUEST_TIMEOUT_LONG;
        }
        return HISTORY_SYNC_REQUEST_TIMEOUT;
    }

    private FutureCallback<SyncChatsResponse> getSyncChatsCallback(final boolean finalPurgeStoredHistory,
                                                                   final int pendingSyncCounter) {
        return new FutureCallback<SyncChatsResponse>() {
            @Override
            public void onSuccess(SyncChatsResponse response) {
                _logger.info("History sync succeeded with response: {}", response);

                // A successful request restores the short timeout even if the listener then fails
                // to process the response.
                _lastHistorySyncFailed.set(false);
                handleSyncResponse(response, finalPurgeStoredHistory, pendingSyncCounter);
            }

            @Override
            public void onFailure(Throwable e) {
                _logger.warn("History sync failed with exception:{}", e);

                // The next attempt, including the scheduled retry, uses the 30,000 timeout.
                _lastHistorySyncFailed.set(true);
                handleFailedSyncCompletion();
            }
        };
    }

    /**
     * Example with the current time at 600,000,000: a timestamp of 50,000,000 lags by 550,000,000,
     * which is at least 518,400,000, so it purges. A timestamp of 0 never purges because of the
     * first check.
     */
    private boolean shouldPurgeStoredHistory(long lastSyncTimeStamp) {
        final long delayInSyncingHistory = System.currentTimeMillis() - lastSyncTimeStamp;
        return lastSyncTimeStamp > 0 && delayInSyncingHistory >= HISTORY_RESPONSE_PERIOD_IN_MILLIS;
    }

    private void handleSyncResponse(final SyncChatsResponse syncResponse, boolean purgeStoredHistory,
                                    final int pendingSyncCounter) {
        // A null response is handled as a failure, so the listener is never called with null.
        if (syncResponse == null) {
            handleFailedSyncCompletion();
            return;
        }

        final ListenableFuture<Void> future = _listener.handleSyncResponse(syncResponse, purgeStoredHistory);
        CrashOnExceptionFutures.addCallback(future, new FutureCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                _logger.debug("History sync response processed successfully.");
                // The local counter advances only after the listener succeeds, and it is stored
                // before the guard is released.
                _counterKVStore.putInt(LOCAL_SYNC_COUNTER_KEY, pendingSyncCounter);
                handleSuccessfulSyncCompletion();
            }

            @Override
            public void onFailure(Throwable e) {
                _logger.error("Misbehaving handler for history sync response:{} ", syncResponse, e);
                handleFailedSyncCompletion();
            }
        });
    }

    private void rescheduleFailedSync() {
        // Cleared because the scheduled retry itself covers any request made during the failed
        // sync.
        _shouldSyncAgain.set(false);
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Authentication is checked again when the retry runs; if it is missing, the retry
                // is dropped and nothing new is scheduled.
                if (_streamService.isAuthenticated()) {
                    _logger.debug("rescheduling history sync for last failed sync");
                    syncHistory();
                } else {
                    _logger.info("Not making history sync request because stream is disconnected.");
                }
            }
        };
        _scheduler.schedule(CrashOnExceptionRunnable.getRunnable(runnable),
                RETRIAL_TIMEOUT_IN_SECS, TimeUnit.SECONDS);

        _logger.info("Scheduled sync after {} seconds.", RETRIAL_TIMEOUT_IN_SECS);
    }

    private void handleSuccessfulSyncCompletion() {
        // The guard must be released before syncIfPending; otherwise the follow-up syncHistory
        // would find it set and only mark yet another follow-up.
        _syncInProgress.set(false);
        syncIfPending("history sync completed");
    }

    private void handleFailedSyncCompletion() {
        _syncInProgress.set(false);
        rescheduleFailedSync();
    }

    private void syncIfPending(String reason) {
        _logger.info("Checking for pending history sync request due to:{}, needToSyncAgain:{}", reason,
                _shouldSyncAgain.get());
        // getAndSet consumes the flag, so several requests made during one sync lead to a single
        // follow-up.
        if (_shouldSyncAgain.getAndSet(false)) {
            _logger.info("Syncing history since needed to sync again");
            syncHistory();
        }
    }
}
