/*
 * Turns JSON history sub-responses into one FetchMessagesResponse. Each processSubResponse call
 * walks the flockMessages array and passes every entry to processMessage, which appends whatever
 * its filters recognise to a shared builder; receipts and an error object from the same
 * sub-response go into that builder too. The builder and the message count persist across calls,
 * so callers feed every sub-response first and then call buildResponse.
 */
package to.go.lorbelix.client.responses

import olympus.clients.apollo.jsonFilter.JsonAddAttachmentMessageFilter
import olympus.clients.apollo.jsonFilter.JsonChatMessageFilter
import olympus.clients.apollo.jsonFilter.JsonDeletionMessageFilter
import olympus.clients.apollo.packetFilter.JsonEditMessageFilter
import olympus.clients.commons.businessObjects.Jid
import org.json.JSONArray
import org.json.JSONObject
import to.talk.commons.extensions.OptionalExt.ifPresent
import to.talk.droid.json.util.JsonParser

open class BuddyHistoryResponseProcessor(internal val selfJid: Jid, internal val conversationJid: Jid) {
    /**
     * All four filters run on every message independently, with no stop at the first match, so one
     * message can land in more than one list; subclasses add filters by overriding this.
     */
    open fun processMessage(message: JSONObject) {
        chatMessageFilter.parse(message, selfJid).ifPresent { x -> responseBuilder.chatMessages.add(x) }
        addAttachmentMessageFilter.parse(message, selfJid).ifPresent { x -> responseBuilder.addAttachmentMessages.add(x) }
        deletionMessageFilter.parse(message, selfJid).ifPresent { x -> responseBuilder.deletionMessages.add(x) }
        editMessageFilter.parse(message, selfJid).ifPresent { x -> responseBuilder.editMessages.add(x) }
    }

    /**
     * Counts every raw entry, including ones no filter accepts, so it can exceed the number of
     * parsed messages.
     */
    private var totalMessageCount = 0
    private val chatMessageFilter = JsonChatMessageFilter()
    private val addAttachmentMessageFilter = JsonAddAttachmentMessageFilter()
    private val deletionMessageFilter = JsonDeletionMessageFilter()
    private val editMessageFilter = JsonEditMessageFilter()
    /**
     * Protected so subclasses can append to its lists; it keeps its contents across every
     * processSubResponse call.
     */
    protected val responseBuilder: FetchMessagesResponse.Builder

    fun buildResponse(): FetchMessagesResponse = responseBuilder.build(totalMessageCount)

    init {
        this.responseBuilder = FetchMessagesResponse.Builder(conversationJid)
    }

    fun processSubResponse(jsonObject: JSONObject) {
        val messages: JSONArray? = jsonObject.optJSONArray("flockMessages")
        if (messages != null) {
            // Adds to the running total, so sub-responses with 3 and 5 messages give a total of 8.
            totalMessageCount += messages.length()
            (0..messages.length()-1)
                    .asSequence()
                    .map { i -> messages.getJSONObject(i) }
                    .forEach { processMessage(it) }
        }

        val historyReceiptArray = jsonObject.optJSONArray("receipts")
        if (historyReceiptArray != null) {
            // Receipts arrive as JSON strings rather than objects, so each is read with getString
            // and deserialized; an entry whose deserialization yields an empty Optional is
            // dropped.
            val jsonParser = JsonParser(HistoryReceipt::class.java)
            (0..historyReceiptArray.length()-1)
                    .asSequence()
                    .map { i -> historyReceiptArray.getString(i) }
                    .map { jsonString -> jsonParser.deserialize(jsonString) }
                    .filter { historyReceiptOpt -> historyReceiptOpt.isPresent }
                    .map { historyReceiptOpt -> historyReceiptOpt.get() }
                    .forEach { historyReceipt -> responseBuilder.historyReceipts.add(historyReceipt) }
        }

        // A later sub-response with an error overwrites an earlier error, while one without an
        // error leaves the stored value untouched.
        val syncChatsErrorJsonObject = jsonObject.optJSONObject("error")
        if (syncChatsErrorJsonObject != null) {
            val jsonParser = JsonParser(SyncChatsError::class.java)
            val syncChatsErrorOp = jsonParser.deserialize(syncChatsErrorJsonObject.toString())
            syncChatsErrorOp.ifPresent { syncChatsError -> responseBuilder.syncChatsError = syncChatsError }
        }
    }
}
