/*
 * Keeps a per-jid count in a JSON key-value store and later reports the counts to hebeClient as an
 * AddUserAction. incrementCount reads the stored map, adds one for each given jid and writes the
 * whole map back. flushStoredData sends the counts only when more than an hour has passed since
 * the last successful send. Only a successful response clears the map and records the send time,
 * so after a failure the counts stay stored for a later flush.
 */
package to.go.ralmeno

import android.content.Context

import java.util.concurrent.TimeUnit

import olympus.clients.commons.businessObjects.Jid

import to.go.normerix.client.HebeClient
import to.go.normerix.client.request.AddUserAction
import to.go.talbenor.TeamProfileService
import to.talk.exception.CrashOnExceptionFuturesExt.onFailure
import to.talk.exception.CrashOnExceptionFuturesExt.onSuccess
import to.talk.kvstore.JsonKVStore
import to.talk.logging.Logger
import to.talk.logging.LoggerFactory

class SearchActionManager(
    context: Context,
    private val teamProfileService: TeamProfileService,
    private val hebeClient: HebeClient,
    storePrefix: String
) {

    /**
     * This one store holds both the count map and the last-sent timestamp.
     */
    private val searchActionStore: JsonKVStore = JsonKVStore(context, storePrefix, "")

    /**
     * Counts are keyed by fullJid and kept as strings. For example, stored {a:"2"} plus jids {a,
     * b} becomes {a:"3", b:"1"}.
     */
    fun incrementCount(jids: Set<Jid>) {
        val jidToCountMap = searchActionStore.getJsonMap(KEY_JID_TO_COUNT_MAP, String::class.java)
        for (jid in jids) {
            if (jidToCountMap.containsKey(jid.fullJid)) {
                // The !! holds because containsKey was checked just above.
                val count = jidToCountMap[jid.fullJid]!!.toInt()
                jidToCountMap[jid.fullJid] = (count + 1).toString()
            } else {
                jidToCountMap[jid.fullJid] = "1"
            }
        }
        // The whole map is written back and replaces the stored value.
        searchActionStore.putJson(KEY_JID_TO_COUNT_MAP, jidToCountMap)
    }

    fun flushStoredData() {
        if (shouldFlushData()) {
            val jidToCountMap = searchActionStore.getJsonMap(KEY_JID_TO_COUNT_MAP, String::class.java)
            // With an empty map no request is sent and the timestamp is not updated, so the next
            // call checks the store again.
            if (jidToCountMap.size > 0) {
                val jidList = jidToCountMap.entries.map { AddUserAction.ActionEntry(it.key, it.value.toInt()) }
                val actions = AddUserAction.Actions(jidList)
                // authToken!! throws if the team profile has no token yet.
                val request = AddUserAction(
                    teamProfileService.authToken!!,
                    teamProfileService.guid,
                    teamProfileService.userJid.bareJid,
                    actions
                )
                hebeClient.makeRequest(request).onSuccess {
                        logger.debug("Search data sent to hebe")
                        // Removing the key resets every count, and the new timestamp blocks
                        // further flushes for the next hour.
                        searchActionStore.remove(KEY_JID_TO_COUNT_MAP)
                        searchActionStore.putLong(KEY_LAST_SENT_TIMESTAMP, System.currentTimeMillis())
                    }.onFailure { throwable -> logger.debug("Request failed for sending search data to hebe : {}", throwable) }
            }
        }
    }

    /**
     * Checks if jids were pushed to server in the last hour.
     *
     * @return true, if last flush was before an hour, false otherwise
     */
    private fun shouldFlushData(): Boolean {
        val lastSentTimestamp = searchActionStore.getLong(KEY_LAST_SENT_TIMESTAMP)
        // The check is strict, so a call exactly 3,600,000 ms after the last send does not flush,
        // but one at 3,600,001 ms does.
        return System.currentTimeMillis() - lastSentTimestamp > TimeUnit.HOURS.toMillis(1)
    }

    companion object {
        private const val KEY_JID_TO_COUNT_MAP = "jidToCountMapKey"
        private const val KEY_LAST_SENT_TIMESTAMP = "lastSentTimestamp"
        internal val logger: Logger = LoggerFactory.getTrimmer(SearchActionManager::class.java, "search")
    }
}
