/*
 * Holds the result of a message fetch: parsed messages split by kind, the history receipts, an
 * optional sync error, the conversation jid and a total message count. Callers append directly to
 * the Builder's mutable lists and set its error. build takes the count as an argument because the
 * Builder does not track it.
 */
package to.go.lorbelix.client.responses

import olympus.clients.apollo.message.contracts.json.AddAttachmentMessage
import olympus.clients.apollo.message.contracts.json.DeletionMessage
import olympus.clients.apollo.message.contracts.json.EditMessage
import olympus.clients.commons.businessObjects.Jid
import olympus.clients.messaging.businessObjects.message.ChatMessage

open class FetchMessagesResponse(chatMessages: List<ChatMessage>, deletionMessages: List<DeletionMessage>, addAttachmentMessages: List<AddAttachmentMessage>,
                                       editMessages: List<EditMessage>,
                                       val historyReceipts: List<HistoryReceipt>, val syncChatsError: SyncChatsError?, val conversationJid: Jid,
                                       val totalMessageCount: Int) {
    val chatMessages: List<ChatMessage>
    val deletionMessages: List<DeletionMessage>
    val addAttachmentMessages: List<AddAttachmentMessage>
    val editMessages: List<EditMessage>

    init {
        this.chatMessages = chatMessages
        this.deletionMessages = deletionMessages
        this.addAttachmentMessages = addAttachmentMessages
        this.editMessages = editMessages
    }

    /**
     * Returns the first receipt whose jid equals the given one, or null when none matches; if
     * several receipts share a jid, only the earliest is ever returned.
     */
    fun getReceiptFor(jid: Jid): HistoryReceipt? {
        return historyReceipts.firstOrNull { h -> h.jid == jid }
    }

    open class Builder(private val conversationJid: Jid) {
        var syncChatsError: SyncChatsError? = null
        val chatMessages: ArrayList<ChatMessage> = ArrayList()
        val deletionMessages: ArrayList<DeletionMessage> = ArrayList()
        val addAttachmentMessages: ArrayList<AddAttachmentMessage> = ArrayList()
        val editMessages: ArrayList<EditMessage> = ArrayList()
        val historyReceipts: ArrayList<HistoryReceipt> = ArrayList()

        /**
         * The Builder's lists go to the response as they are, not copied, so adding to the Builder
         * after build also changes that response's lists.
         */
        open fun build(totalMessageCount: Int): FetchMessagesResponse = FetchMessagesResponse(chatMessages, deletionMessages, addAttachmentMessages, editMessages, historyReceipts, syncChatsError, conversationJid, totalMessageCount)
    }
}
