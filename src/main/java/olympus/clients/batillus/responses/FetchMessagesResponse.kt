/*
 * Holds the parsed result of a message-history fetch for one conversation: messages by kind,
 * history receipts, an optional sync error and the raw message count. The nested Builder collects
 * its lists step by step, and build wraps them into a response with a count the caller supplies.
 */
package olympus.clients.batillus.responses

import olympus.clients.apollo.message.contracts.json.AddAttachmentMessage
import olympus.clients.apollo.message.contracts.json.DeletionMessage
import olympus.clients.apollo.message.contracts.json.EditMessage
import olympus.clients.commons.businessObjects.Jid
import olympus.clients.messaging.businessObjects.message.ChatMessage

open class FetchMessagesResponse(val chatMessages: List<ChatMessage>,
                            val deletionMessages: List<DeletionMessage>,
                            val addAttachmentMessages: List<AddAttachmentMessage>,
                            val editMessages: List<EditMessage>,
                            val historyReceipts: MutableList<HistoryReceipt>,
                            val syncChatsError: SyncChatsError?,
                            val conversationJid: Jid,
                            val totalMessageCount: Int) {

    /**
     * Scans the receipts in order and returns the first whose jid equals the argument, or null
     * when none match.
     */
    fun getReceiptFor(jid: Jid): HistoryReceipt? {
        for (historyReceipt in historyReceipts) {
            if (historyReceipt.jid == jid) {
                return historyReceipt
            }
        }
        return null
    }

    /**
     * The mutable lists are exposed so that callers append to them directly; build does not copy
     * them.
     */
    open class Builder(private val conversationJid: Jid) {
        var syncChatsError: SyncChatsError? = null
        val chatMessages = ArrayList<ChatMessage>()
        val deletionMessages = ArrayList<DeletionMessage>()
        val addAttachmentMessages = ArrayList<AddAttachmentMessage>()
        val editMessages = ArrayList<EditMessage>()
        val historyReceipts = ArrayList<HistoryReceipt>()

        /**
         * The count is passed in rather than taken from the list sizes, so it can exceed the
         * number of parsed messages.
         */
        open fun build(messageCount: Int): FetchMessagesResponse {
            return FetchMessagesResponse(chatMessages, deletionMessages, addAttachmentMessages, editMessages, historyReceipts, syncChatsError, conversationJid, messageCount)
        }
    }

}
