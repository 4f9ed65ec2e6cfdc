/*
 * Keeps the time of the last complete history sync in a versioned key-value store and hands it to
 * the history sync code. After a sync, updateLastSyncTimeStamp first passes the processed peer
 * history to lantaLixService, then stores the sync's latest timestamp whether that call succeeds
 * or fails, unless the sync is marked incomplete. All reads and writes go through one delegated
 * property, whose setter only moves the stored value forward.
 */
package to.go.talrolor.history

import android.content.Context

import com.google.common.util.concurrent.ListenableFuture

import to.go.lorbelix.IHistorySyncParamProvider
import to.go.lorbelix.ProcessedHistorySyncData
import to.go.lantaLix.LantaLixService
import to.talk.commons.sync.SynchronizedProperty
import to.talk.exception.FutureMapper
import to.talk.exception.map
import to.talk.kvstore.BasicKVStore
import to.talk.logging.LoggerFactory

class HistorySyncParamProvider(
    private val lantaLixService: LantaLixService,
    private val context: Context,
    private val storePrefix: String
) : IHistorySyncParamProvider {

    companion object {
        private const val STORE_NAME = "HistoryService"
        /**
         * Raising this number makes onVersionUpdate clear every store written under a lower
         * version, which drops the saved timestamp.
         */
        internal const val STORE_VERSION = 8

        private const val HISTORY_SYNC_TIMESTAMP = "history_sync_timestamp"

        private val logger = LoggerFactory.getTrimmer(
            HistorySyncParamProvider::class.java, "messaging")
    }

    //region fields
    private val keyValueStore = object : BasicKVStore(context, storePrefix, STORE_NAME, STORE_VERSION) {
        override fun onVersionUpdate(oldVersion: Int, newVersion: Int) {
            if (oldVersion < STORE_VERSION) {
                clearAll()
            }
        }
    }

    /**
     * The getter lambda reads the stored long. The setter lambda reads the current value through
     * the same property and writes only a larger one. With 1000 stored, assigning 900 leaves 1000,
     * while assigning 1200 stores 1200.
     */
    private val lastHistorySyncTimeStampDelegate
            = SynchronizedProperty(
            { keyValueStore.getLong(HISTORY_SYNC_TIMESTAMP) },
            {
                //updates only if the latest timestamp is greater than last saved one
                if (lastHistorySyncTimeStamp < it) {
                    logger.info("Updating last sync timestamp to: $it")
                    keyValueStore.putLong(HISTORY_SYNC_TIMESTAMP, it)
                }
            })
    private var lastHistorySyncTimeStamp: Long by lastHistorySyncTimeStampDelegate
    //endregion

    override fun getLastSyncTimeStamp(): Long = lastHistorySyncTimeStamp

    /**
     * The returned future comes from mapping the lantaLixService call, so callers can wait until
     * the timestamp step has run.
     */
    override fun updateLastSyncTimeStamp(historySyncData: ProcessedHistorySyncData): ListenableFuture<*> {
        return lantaLixService
            .lastChatMsgsFromHistorySyncResponse(historySyncData.processedPeerHistory)
            .map(object : FutureMapper<Any, Unit>() {
                // A failed chat-message update must not hold the sync window back, so the failure
                // path applies the same timestamp rule as success.
                public override fun failure(throwable: Throwable) {
                    logger.warn("lantaLixService failed in adding history sync message", throwable)
                    //update last timeStamp even if the last chat messages could not be added
                    updateTimestamp(historySyncData.latestTimeStamp, historySyncData.incompleteSync)
                }

                public override fun success(source: Any?) {
                    updateTimestamp(historySyncData.latestTimeStamp, historySyncData.incompleteSync)
                }

                private fun updateTimestamp(timestamp: Long, isIncomplete: Boolean) {
                    // An incomplete sync keeps the old timestamp, so the next sync starts again
                    // from the earlier point.
                    if (!isIncomplete) {
                        lastHistorySyncTimeStamp = timestamp
                    } else {
                        logger.info("Incomplete sync. Not updating timestamp to: $timestamp")
                    }
                }
            })
    }
}
