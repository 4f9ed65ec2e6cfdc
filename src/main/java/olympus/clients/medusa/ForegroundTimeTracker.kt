package olympus.clients.medusa

import android.content.Context
import to.talk.app.AppForegroundMonitor
import to.talk.kvstore.BasicKVStore
import to.talk.kvstore.KeyValueStore

class ForegroundTimeTracker(context: Context, storePrefix: String) {


    private var startTime: Long = 0
    private val appForegroundMonitor: AppForegroundMonitor
    private val store: KeyValueStore

    /**
     * Constructs this instance to start tracking the time app is spending in the foreground.
     *
     * @param context     The application's context.
     * @param storePrefix A prefix for the store the foreground time is kept in.
     *                    See [BasicKVStore].
     */
    init {
        appForegroundMonitor = AppForegroundMonitor.getInstance()
        store = BasicKVStore(context, storePrefix, STORE_NAME)
        // Each background event folds the current span into the store, so the total survives
        // process restarts.
        appForegroundMonitor.addForegroundEventHandler { inForeground ->
            if (inForeground) {
                startTimeTracking()
            } else {
                updateForegroundTime()
            }
        }
        // The monitor only reports changes, so an app already in foreground must start its span
        // here.
        if (appForegroundMonitor.isInForeground) {
            startTimeTracking()
        }
    }


    /**
     * Starts tracking the foregroundTime from the moment this method is called.
     */
    private fun startTimeTracking() {
        startTime = System.currentTimeMillis()
    }

    private fun updateForegroundTime() {
        // Adds the span since startTime to the stored total; e.g. stored 5000 and 2000 ms in
        // foreground gives 7000.
        val currentForegroundTime = store.getLong(APP_FOREGROUND_TIME_KEY) + System.currentTimeMillis() - startTime
        store.putLong(APP_FOREGROUND_TIME_KEY, currentForegroundTime)
    }

    /**
     * Resets the foreground time, starting from the moment this method is called.
     */
    fun resetForegroundTime() {
        // Restarting the span together with clearing the store keeps time before the reset from
        // being counted.
        startTime = System.currentTimeMillis()
        store.remove(APP_FOREGROUND_TIME_KEY)
    }

    /**
     * @return The number of milliseconds the app has spent in the foreground since:
     * - the last time the foreground time was reset or
     * - the creation of this object, if it hasn't been reset since.
     * If the app is in background when this method is called, the returned value will exclude the time elapsed from the last
     * time the app went to background until this method is called.
     */
    val foregroundTime: Long
        get() = if (appForegroundMonitor.isInForeground) {
            // Adds the open span, which is not in the store until the app goes to background.
            System.currentTimeMillis() - startTime + store.getLong(APP_FOREGROUND_TIME_KEY)
        } else {
            store.getLong(APP_FOREGROUND_TIME_KEY)
        }

    companion object {
        private const val APP_FOREGROUND_TIME_KEY = "app_foreground_time"
        private const val STORE_NAME = "foreground_time_store"
    }
}
