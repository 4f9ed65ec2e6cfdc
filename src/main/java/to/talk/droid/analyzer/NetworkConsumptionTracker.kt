package to.talk.droid.analyzer

import android.annotation.SuppressLint
import android.content.Context
import android.net.TrafficStats
import android.os.Process
import to.talk.kvstore.JsonKVStore

/**
 * Identify the network consumption since last update. Persists the last network data usage
 * in a key value store
 */
class NetworkConsumptionTracker constructor(
    private val context: Context
) {

    /**
     * Data persists across restarts so deltas survive process death.
     */
    private val store = JsonKVStore(context, "", STORE_NAME)

    /**
     * Fetches network consumption of the app, and calculates delta between last time
     * this was called. If device was turned off at any point, residual network consumption is taken
     * into account.
     */
    fun getDeltaNetworkConsumption(): NetworkUsage {
        // TrafficStats counters reset on reboot, so the saved counter is cleared at shutdown and
        // pre-shutdown usage is carried as residual.
        val currentUsage = getCurrentConsumptionInBytes()
        val residualNetworkUsage = getResidualNetworkUsage()
        // Cleared before the delta is returned so residual usage is counted only once.
        resetResidualNetworkUsage()
        // Example: last stored 500, reboot residual 300, current 200 after reboot: 200 + 300 - 0 =
        // 500 bytes.
        val networkConsumption =
            currentUsage + residualNetworkUsage - getLastStoredNetworkUsage()
        updateLastBytesCounter(currentUsage)
        return networkConsumption
    }

    /**
     * Called when device is shutdown. Saves current network consumption as well last
     * usage to the residual key value store
     */
    @SuppressLint("CommitPrefEdits")
    fun handleDeviceShutdown() {
        // Adds to any residual already saved, so several shutdowns without a delta call
        // accumulate.
        val lastResidualUsage = store.getJson(KEY_RESIDUAL_NETWORK_USAGE, NetworkUsage::class.java)
            .or(NetworkUsage())
        store.putJson(
            KEY_RESIDUAL_NETWORK_USAGE,
            getCurrentConsumptionInBytes() - getLastStoredNetworkUsage() + lastResidualUsage
        )
        // Removing the counter makes the next delta subtract zero, matching the counters
        // restarting after boot.
        store.remove(KEY_LAST_BYTES_COUNTER)
    }

    private fun getLastStoredNetworkUsage(): NetworkUsage = store.getJson(
        KEY_LAST_BYTES_COUNTER, NetworkUsage::class.java).or(NetworkUsage())

    private fun getResidualNetworkUsage() =
        store.getJson(KEY_RESIDUAL_NETWORK_USAGE, NetworkUsage::class.java).or(NetworkUsage())

    private fun resetResidualNetworkUsage() = store.putJson(KEY_RESIDUAL_NETWORK_USAGE, NetworkUsage())

    private fun updateLastBytesCounter(usage: NetworkUsage) {
        store.putJson(KEY_LAST_BYTES_COUNTER, usage)
    }

    companion object{
        private const val STORE_NAME = "traffic_aggregator_store"
        private const val KEY_LAST_BYTES_COUNTER =
            "key_last_bytes_counter_sent_and_received_bytes"
        private const val KEY_RESIDUAL_NETWORK_USAGE =
            "key_residual_network_usage_sent_and_received_bytes"

        private fun getCurrentConsumptionInBytes(): NetworkUsage {
            val myUid = Process.myUid()
            return NetworkUsage(
                TrafficStats.getUidTxBytes(myUid),
                TrafficStats.getUidRxBytes(myUid)
            )
        }
    }
}
