/*
 * Sorts per-chat JSON sub-responses by the jid in their chat key and routes each one to a history
 * processor for that conversation. Individual and group chats keep their processors in separate
 * maps. Callers pass sub-responses through processSubResponse and then call buildResponse to
 * collect every conversation.
 */
package olympus.clients.batillus.responses

import olympus.clients.commons.businessObjects.Jid

import org.json.JSONObject

class SyncChatsResponseProcessor(private val selfJid: Jid) {
    private val buddyHistoryProcessors: HashMap<Jid, BuddyHistoryResponseProcessor> = HashMap()
    private val groupHistoryProcessors: HashMap<Jid, GroupHistoryResponseProcessor> = HashMap()

    fun processSubResponse(jsonObject: JSONObject) {
        val chatJid = jsonObject.optString("chat")
        chatJid ?: return //sanity precaution
        val jid = Jid.getJid(chatJid)
        // A jid without a type ends handling of this sub-response, and types other than INDIVIDUAL
        // and GROUP are dropped.
        when (jid.jidType ?: return) {
            Jid.JidType.INDIVIDUAL -> getBuddyResponseProcessor(jid).processSubResponse(jsonObject)
            Jid.JidType.GROUP      -> getGroupResponseProcessor(jid).processSubResponse(jsonObject)
            else                   -> Unit
        }
    }

    fun buildResponse(): SyncChatsResponse {
        // Buddy results come before group results; within each group the order follows HashMap
        // iteration, not arrival.
        val buddyResponses = buddyHistoryProcessors.values.map { it.buildResponse() }
        val groupResponses = groupHistoryProcessors.values.map { it.buildResponse() }
        return SyncChatsResponse(buddyResponses + groupResponses)
    }

    /**
     * The first sub-response for a chat creates its processor and later ones reuse it, so all
     * parts of one conversation collect in one place.
     */
    private fun getBuddyResponseProcessor(conversationJid: Jid): BuddyHistoryResponseProcessor =
            buddyHistoryProcessors.getOrPut(conversationJid) { BuddyHistoryResponseProcessor(selfJid, conversationJid) }

    private fun getGroupResponseProcessor(conversationJid: Jid): GroupHistoryResponseProcessor =
            groupHistoryProcessors.getOrPut(conversationJid) { GroupHistoryResponseProcessor(selfJid, conversationJid) }
}
