/*
 * Turns JSON history sub-responses for one conversation into a FetchMessagesResponse. Each call to
 * processSubResponse parses messages, receipts and an optional error into one shared builder, and
 * adds to a running message count. buildResponse, called after the last sub-response, hands the
 * gathered lists and the count to the builder. Subclasses can override processMessage to run more
 * message filters.
 */
package olympus.clients.batillus.responses

import olympus.clients.apollo.jsonFilter.JsonAddAttachmentMessageFilter
import olympus.clients.apollo.jsonFilter.JsonChatMessageFilter
import olympus.clients.apollo.jsonFilter.JsonDeletionMessageFilter
import olympus.clients.apollo.packetFilter.JsonEditMessageFilter
import olympus.clients.commons.businessObjects.Jid

import org.json.JSONObject

import to.talk.commons.extensions.OptionalExt.ifPresent
import to.talk.droid.json.util.JsonParser

open class BuddyHistoryResponseProcessor(internal val selfJid: Jid, internal val conversationJid: Jid) {
    /**
     * Counts the raw flockMessages entries across all sub-responses, including entries that no
     * filter accepts; for example, sub-responses with 3 and 2 entries give 5.
     */
    private var totalMessageCount: Int = 0

    private val chatMessageFilter = JsonChatMessageFilter()
    private val addAttachmentMessageFilter = JsonAddAttachmentMessageFilter()
    private val deletionMessageFilter = JsonDeletionMessageFilter()
    private val editMessageFilter = JsonEditMessageFilter()

    protected val responseBuilder = FetchMessagesResponse.Builder(conversationJid)

    fun processSubResponse(jsonObject: JSONObject) {
        val flockMessageObjects = jsonObject.optJSONArray("flockMessages")
        flockMessageObjects?.let {
            totalMessageCount += it.length()
            (0 until it.length())
                    .asSequence()
                    .map { flockMessageObjects.getJSONObject(it) }
                    .forEach { processMessage(it) }
        }

        // Each receipt arrives as a JSON string; entries that fail to deserialize are dropped
        // without notice.
        val receipts = jsonObject.optJSONArray("receipts")
        receipts?.let {
            val receiptParser = JsonParser(HistoryReceipt::class.java)
            receipts.let {
                (0 until it.length())
                        .asSequence()
                        .map { receipts.getString(it) }
                        .map { receiptParser.deserialize(it) }
                        .filter { it.isPresent }
                        .map { it.get() }
                        .forEach { responseBuilder.historyReceipts.add(it) }
            }
        }

        // The builder holds a single error, so an error in a later sub-response replaces an
        // earlier one.
        val error = jsonObject.optJSONObject("error")
        error?.let {
            JsonParser(SyncChatsError::class.java).deserialize(it.toString()).ifPresent { responseBuilder.syncChatsError = it }
        }
    }

    /**
     * A message is offered to all four filters, and each filter that accepts it adds its result to
     * that filter's own list.
     */
    open fun processMessage(message: JSONObject) {
        chatMessageFilter.parse(message, selfJid).ifPresent { responseBuilder.chatMessages.add(it) }
        addAttachmentMessageFilter.parse(message, selfJid).ifPresent { responseBuilder.addAttachmentMessages.add(it) }
        deletionMessageFilter.parse(message, selfJid).ifPresent { responseBuilder.deletionMessages.add(it) }
        editMessageFilter.parse(message, selfJid).ifPresent { responseBuilder.editMessages.add(it) }
    }

    /**
     * The response shares the builder's lists, so processing more sub-responses after this call
     * changes the returned response.
     */
    fun buildResponse(): FetchMessagesResponse {
        return responseBuilder.build(totalMessageCount)
    }
}
