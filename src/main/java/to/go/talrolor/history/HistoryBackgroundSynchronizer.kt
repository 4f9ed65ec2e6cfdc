/*
 * Decides from push notifications and job runs when the chat history should be synced in the
 * background, and runs that sync. Push handlers compare each push's sync counter with the locally
 * stored one; a gap, or a chat push without its message, asks scheduleHistorySync for a sync. That
 * either schedules a JobScheduler job or, if one is already recorded as scheduled, runs
 * syncHistory at once. syncHistory runs only in background and only once at a time. It holds the
 * door connection open, authenticates the stream if needed, and starts the sync. The completion
 * listener clears the in-progress flag and lets the door disconnect.
 */
package to.go.talrolor.history

import EldaRel.Producer

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.os.PersistableBundle

import com.google.common.util.concurrent.FutureCallback

import dagger.Lazy

import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

import to.go.melberio.StreamService
import to.go.talrolor.AppConnectionEventsManager
import to.go.talrolor.jobScheduler.JobSchedulerService
import to.go.dorsarex.BackgroundDoorDisconnectionMonitor
import to.go.lorbelix.HistoryService
import to.go.melvirex.RavenService
import to.talk.app.AppForegroundMonitor
import to.talk.droid.notification.payload.ChatMessagePayload
import to.talk.droid.notification.payload.ClearNotificationsPayload
import to.talk.droid.notification.payload.DeleteMessagePayload
import to.talk.exception.CrashOnExceptionFutures
import to.talk.kvstore.BasicKVStore
import to.talk.kvstore.KVStoreProperty
import to.talk.logging.LoggerFactory
import to.talk.utils.threading.ExecutorUtils

class HistoryBackgroundSynchronizer(
  private val historyService: Lazy<Producer<HistoryService>>,
  context: Context,
  storePrefix: String,
  private val userGuid: String,
  private val appForegroundMonitor: AppForegroundMonitor,
  ravenService: RavenService,
  private val streamService: StreamService,
  private val backgroundDoorDisconnectionMonitor: BackgroundDoorDisconnectionMonitor,
  private val appConnectionEventsManager: AppConnectionEventsManager
) {
  private val context: Context = context
  private val kvStore: BasicKVStore = BasicKVStore(context, storePrefix, "historyBackgroundSynchronizer")
  private val counterKVStore: BasicKVStore = BasicKVStore(context, storePrefix, "syncCounterStore")
  /**
   * Set to the wall-clock time each time a sync completes.
   */
  private var lastHistorySyncTimestamp by KVStoreProperty(kvStore, LAST_HISTORY_SYNC_TIMESTAMP, Long::class)
  /**
   * Persisted, so a job scheduled before a process restart is still known about; only
   * cancelHistorySyncJob resets it.
   */
  private var historySyncScheduled by KVStoreProperty(kvStore, HISTORY_SYNC_SCHEDULED, Boolean::class)
  /**
   * Last sync counter accepted in order from a push; it only advances when a push carries exactly
   * the next value.
   */
  private var currentLocalSyncCounter by KVStoreProperty(counterKVStore, SYNC_COUNTER_KEY, Int::class)
  private var pendingSyncCounter by KVStoreProperty(counterKVStore, PENDING_SYNC_COUNTER_KEY, Int::class)
  /**
   * Set when a background sync starts and used on completion to release the deferred
   * disconnection.
   */
  private var doorDisconnectionDeferredKey: BackgroundDoorDisconnectionMonitor.DeferredKey? = null
  private val lock = Any()
  private val jobScheduler: JobScheduler
    get() = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
  /**
   * Makes sure the completion listener is added to the history service only once per instance.
   */
  private val historySyncCompletedListenerAttached = AtomicBoolean(false)
  /**
   * Claimed with getAndSet in syncHistory; cleared on sync completion, on authentication failure,
   * or on a later stream authentication error.
   */
  private val historySyncInProgress = AtomicBoolean(false)
  /**
   * Derived from the user guid, so scheduling and cancelling for the same user always use the same
   * job id.
   */
  private val jobId = "$userGuid $BACKGROUND_HISTORY_SYNC".hashCode()

  init {
    ravenService.addPushReceivedForChatMessageHandler { payload -> handleChatMessagePush(payload) }
    ravenService.addPushReceivedForDeleteMessageHandler { payload -> handleDeleteMessagePush(payload) }
    ravenService.addPushReceivedToClearNotificationsHandler { payload -> handleClearNotificationsPush(payload) }
    // Attaching on foreground means completions of syncs not started here also update the
    // timestamp and the in-progress flag.
    appForegroundMonitor.addForegroundEventHandler { foreground ->
      if (foreground) {
        attachHistorySyncCompletedListener()
      }
    }
  }

  /**
   * Runs the scheduled background history sync; it only proceeds while the app is in background.
   */
  fun startHistorySyncJob() {
    logger.debug("starting history sync job")
    syncHistory()
  }

  /**
   * Without the message in the payload, a sync is the only way to get its content, so the counter
   * is not advanced and a sync is requested.
   */
  private fun handleChatMessagePush(payload: ChatMessagePayload) {
    if (payload.flockMessage.isPresent) {
      checkAndHandleCounterMismatch(payload.syncCounter)
    } else {
      logger.debug("FlockMessage payload is missing, scheduling history sync.")
      pendingSyncCounter = payload.syncCounter
      scheduleHistorySync(0)
    }
  }

  private fun handleDeleteMessagePush(payload: DeleteMessagePayload) {
    checkAndHandleCounterMismatch(payload.syncCounter)
  }

  /**
   * Only records the counter; it neither advances the local counter nor requests a sync.
   */
  private fun handleClearNotificationsPush(payload: ClearNotificationsPayload) {
    pendingSyncCounter = payload.syncCounter
  }

  /**
   * Expected value wraps at SYNC_COUNTER_MAX, e.g. local 5 expects 6, and local 2147483645 expects
   * (2147483646 % 2147483646) = 0. On mismatch the local counter stays as is.
   */
  private fun checkAndHandleCounterMismatch(packetCounter: Int) {
    if (packetCounter != (currentLocalSyncCounter + 1) % SYNC_COUNTER_MAX) {
      logger.debug("Counter mismatch, remote $packetCounter, local $currentLocalSyncCounter. Scheduling history sync.")
      pendingSyncCounter = packetCounter
      scheduleHistorySync(0)
    } else {
      currentLocalSyncCounter = packetCounter
    }
  }

  /**
   * Skips everything when the service has never synced (timestamp 0) or its last sync is more than
   * four days (345,600,000 ms) old.
   */
  private fun scheduleHistorySync(minimumLatency: Long) {
    val historySyncTimestamp = historyService.get().get().lastHistorySyncTime
    val isHistoryOlderThan4Days = System.currentTimeMillis() - historySyncTimestamp > FOUR_DAYS_MILLIS
    if (historySyncTimestamp == 0L || isHistoryOlderThan4Days) {
      logger.debug("Skipping history sync due zero or older than 5 days last sync ts, lastHistorySyncTs: {}", historySyncTimestamp)
      return
    }
    synchronized(lock) {
      if (!historySyncScheduled) {
        val jobArgs = PersistableBundle()
        jobArgs.putString("userguid", userGuid)
        jobArgs.putString("action", "syncHistoryInBackground")
        val jobComponentName = ComponentName(context, JobSchedulerService::class.java)
        // With the minimum latency of 0 that every caller here passes, the job must run within
        // 300,000 ms and needs any network.
        val info = JobInfo.Builder(jobId, jobComponentName)
            .setMinimumLatency(minimumLatency)
            .setOverrideDeadline(minimumLatency + HISTORY_SYNC_JOB_DEADLINE_OVERHEAD)
            .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
            .setExtras(jobArgs)
            .build()
        jobScheduler.schedule(info)
        logger.debug("history sync scheduled after $minimumLatency millisecs")
        historySyncScheduled = true
      } else {
        // A job is already pending, so a sync is attempted right away instead; syncHistory cancels
        // that job if it actually starts.
        syncHistory()
      }
    }
  }

  private fun cancelHistorySyncJob() {
    synchronized(lock) {
      if (historySyncScheduled) {
        jobScheduler.cancel(jobId)
        historySyncScheduled = false
        logger.debug("history sync job cancelled")
      }
    }
  }

  /**
   * On completion it reports a SUCCESS/SYNCED event, stores the time and frees the in-progress
   * slot. In background it releases the deferred disconnection; in foreground it just drops the
   * key.
   */
  private fun attachHistorySyncCompletedListener() {
    if (!historySyncCompletedListenerAttached.getAndSet(true)) {
      historyService.get().get().addHistorySyncCompletedListener { syncResult ->
        appConnectionEventsManager.sendAppConnectionEvent(
          AppConnectionEventsManager.ConnectionState.SUCCESS, AppConnectionEventsManager.ConnectionStage.SYNCED, syncResult)
        lastHistorySyncTimestamp = System.currentTimeMillis()
        historySyncInProgress.set(false)
        if (appForegroundMonitor.isInForeground) {
          doorDisconnectionDeferredKey = null
        } else {
          doorDisconnectionDeferredKey?.let { deferredKey ->
            backgroundDoorDisconnectionMonitor.disconnectDoorIfPossible(deferredKey)
          }
        }
      }
    }
  }

  private fun syncHistory() {
    // getAndSet claims the in-progress slot atomically, so concurrent pushes and the job cannot
    // start two syncs.
    if (appForegroundMonitor.isInBackground && !historySyncInProgress.getAndSet(true)) {
      // The sync runs now, so any pending job is cancelled to avoid a second run.
      cancelHistorySyncJob()
      attachHistorySyncCompletedListener()
      // Keeps the door connection open for up to 30 seconds while the sync runs.
      doorDisconnectionDeferredKey = backgroundDoorDisconnectionMonitor.deferDisconnection(
          DEFER_DISCONNECTION_TIMEOUT_SECONDS, TimeUnit.SECONDS)
      appConnectionEventsManager.startRecordingAppConnectionTime(false)
      if (streamService.isAuthenticated) {
        logger.debug("stream already authenticated, syncing history")
        historyService.get().get().syncHistory()
      } else {
        logger.debug("will authenticate stream and sync history")
        val streamAuthenticate = streamService.authenticate()
        CrashOnExceptionFutures.addCallback(streamAuthenticate, object : FutureCallback<Void?> {
          override fun onSuccess(v: Void?) {
            appConnectionEventsManager.recordConnectingFinishTime()
            historyService.get().get().syncHistory()
            attachListenerToStreamServiceForFailure()
          }

          // Clearing the flag lets a later push or job retry the sync.
          override fun onFailure(throwable: Throwable) {
            historySyncInProgress.set(false)
            appConnectionEventsManager.sendAppConnectionEvent(
              AppConnectionEventsManager.ConnectionState.FAILURE, AppConnectionEventsManager.ConnectionStage.DOOR_CONNECTING, null)
          }
        })
      }
    }
  }

  /**
   * getAndSet(false) reports the failure only once and only while a sync is still in progress.
   */
  private fun attachListenerToStreamServiceForFailure() {
    streamService.addAuthenticationListener(object : StreamService.StreamServiceAuthListener {
      override fun onAuthenticated() {
        // no ops
      }

      override fun onAuthenticationError(throwable: Throwable?) {
        if (historySyncInProgress.getAndSet(false)) {
          logger.debug("Reporting app connection failure in background due to stream disconnection")
          appConnectionEventsManager.sendAppConnectionEvent(
            AppConnectionEventsManager.ConnectionState.FAILURE,
            AppConnectionEventsManager.ConnectionStage.HISTORY_SYNCING, null)
        }
      }
    }, ExecutorUtils.getBackgroundPoolExecutor())
  }

  companion object {
    /**
     * Deadline slack added to the minimum latency, in milliseconds (5 minutes).
     */
    private const val HISTORY_SYNC_JOB_DEADLINE_OVERHEAD = 300000
    private val logger = LoggerFactory.getTrimmer(HistoryBackgroundSynchronizer::class.java, "history")
    private const val LAST_HISTORY_SYNC_TIMESTAMP = "last_history_sync_timestamp"
    private const val HISTORY_SYNC_SCHEDULED = "history_sync_scheduled"
    private const val MIN_TIME_DIFF_BETWEEN_HISTORY_SYNCS = 15 * 60 * 1000
    private const val FOUR_DAYS_MILLIS = 4 * 24 * 60 * 60 * 1000
    private const val DEFER_DISCONNECTION_TIMEOUT_SECONDS = 30L
    private const val SYNC_COUNTER_KEY = "sync_counter"
    private const val PENDING_SYNC_COUNTER_KEY = "pending_sync_counter"
    private const val BACKGROUND_HISTORY_SYNC = "background_history_sync"
    /**
     * Sync counters wrap to 0 after reaching this value minus one.
     */
    private const val SYNC_COUNTER_MAX = 2147483646
  }
}
