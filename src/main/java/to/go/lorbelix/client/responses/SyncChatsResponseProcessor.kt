/*
 * Gathers the sub-responses of a chat sync, routes each one to a history processor kept per chat
 * jid, and merges their results. One processor accumulates all parts for its chat, so
 * buildResponse reflects only parts processed before it is called.
 */
package to.go.lorbelix.client.responses

import olympus.clients.commons.businessObjects.Jid
import org.json.JSONObject

class SyncChatsResponseProcessor(private val selfJid: Jid) {
    private val buddyHistoryProcessors = HashMap<Jid, BuddyHistoryResponseProcessor>()
    private val groupHistoryProcessors = HashMap<Jid, GroupHistoryResponseProcessor>()

    fun processSubResponse(jsonObject: JSONObject) {
        val jidStr = jsonObject.optString("chat")
        if (jidStr != null) {
            val jid: Jid = Jid.getJid(jidStr)
            // Only individual and group jids are handled; sub-responses for any other jid type are
            // dropped.
            when (jid.jidType) {
                Jid.JidType.INDIVIDUAL -> getBuddyResponseProcessor(jid).processSubResponse(jsonObject)
                Jid.JidType.GROUP -> getGroupResponseProcessor(jid).processSubResponse(jsonObject)
                else -> {}
            }
        }
    }

    /**
     * Buddy results come before group results. Within each list, order follows HashMap iteration,
     * not the order in which chats arrived.
     */
    fun buildResponse(): SyncChatsResponse {
        val messages = buddyHistoryProcessors.values.map { it.buildResponse() } +
                groupHistoryProcessors.values.map { it.buildResponse() }
        return SyncChatsResponse(messages)
    }

    /**
     * Creating on first use and caching means a second part for the same chat reaches the same
     * processor.
     */
    private fun getBuddyResponseProcessor(jid: Jid): BuddyHistoryResponseProcessor {
        var buddyHistoryResponseProcessor: BuddyHistoryResponseProcessor? = buddyHistoryProcessors[jid]
        if (buddyHistoryResponseProcessor == null) {
            buddyHistoryResponseProcessor = BuddyHistoryResponseProcessor(selfJid, jid)
            buddyHistoryProcessors[jid] = buddyHistoryResponseProcessor
        }
        return buddyHistoryResponseProcessor
    }

    private fun getGroupResponseProcessor(jid: Jid): GroupHistoryResponseProcessor {
        var groupHistoryResponseProcessor: GroupHistoryResponseProcessor? = groupHistoryProcessors[jid]
        if (groupHistoryResponseProcessor == null) {
            groupHistoryResponseProcessor = GroupHistoryResponseProcessor(selfJid, jid)
            groupHistoryProcessors[jid] = groupHistoryResponseProcessor
        }
        return groupHistoryResponseProcessor
    }
}
