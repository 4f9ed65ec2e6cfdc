/*
 * Converts a FetchMessagesResponse into a PeerHistory, with one entry point for one-to-one chats
 * and one for groups. Each entry point assigns a receipt state to every message it keeps.
 * LastSentAndRcvdMessageInfo scans the response for the newest sent and received entries.
 * createPeerHistory then combines those results, the mention timestamps and the receipts into a
 * Conversation. Receipt times are turned from sids into timestamps via SidUtils and compared with
 * message epoch timestamps. updateReceipt is called on the Message objects taken from the
 * response, and those same objects are returned.
 */
package to.go.lorbelix

import kotlin.math.max

import olympus.clients.apollo.message.contracts.json.JsonChatMessage
import olympus.clients.commons.businessObjects.Jid
import olympus.clients.messaging.SidUtils
import olympus.clients.messaging.businessObjects.message.Direction
import olympus.clients.messaging.businessObjects.message.GroupUpdateNotificationMessage
import olympus.clients.messaging.businessObjects.message.Message
import olympus.clients.messaging.businessObjects.message.mention.MentionType
import olympus.clients.messaging.businessObjects.message.receipt.ReceiptType
import olympus.clients.messaging.oms.OMessage

import to.go.lorbelix.client.responses.FetchMessagesResponse
import to.go.lorbelix.client.responses.HistoryReceipt
import to.go.lorbelix.store.conversation.Conversation
import to.go.lorbelix.store.message.StoreMsg
import to.talk.commons.extensions.SequenceExt

object HistoryResponseToPeerHistoryAdapter {
    fun fromFetchBuddyMessageResponse(response: FetchMessagesResponse, selfJid: Jid): PeerHistory {
        val latestMessages = LastSentAndRcvdMessageInfo(response)
        val peerReceipt = response.getReceiptFor(response.conversationJid)
        val selfReceipt = response.getReceiptFor(selfJid)

        // Only JsonChatMessage entries end up in the message list; chat messages of other types
        // are left out.
        val jsonMessages = response.chatMessages.filterIsInstance<JsonChatMessage>()
        val messages = jsonMessages.map { createMessageFromBuddyHistoryMessage(it, peerReceipt, selfReceipt) }

        // One-to-one chats collect no mention data, so all three mention timestamps are 0, and the
        // peer receipt is passed as the conversation receipt.
        return createPeerHistory(messages, latestMessages, response, selfReceipt, peerReceipt, 0, 0, 0, isGapPresent(response))
    }

    fun fromFetchGroupMessageResponse(response: FetchMessagesResponse, selfJid: Jid): PeerHistory {
        val selfReceipt = response.getReceiptFor(selfJid)
        val latestMessages = LastSentAndRcvdMessageInfo(response)

        // Each holds the largest epoch timestamp of a message carrying that kind of mention, or 0
        // when no such message appears.
        var selfMentionTimeStamp: Long = 0
        var onlineMentionTimeStamp: Long = 0
        var allMentionTimeStamp: Long = 0

        val messages = ArrayList<Message>(response.chatMessages.size)

        for (message in response.chatMessages) {
            when (message) {
                is JsonChatMessage -> {
                    for (mention in message.mentionList) {
                        // ONLINE and ALL mentions count no matter whom they name; any other type,
                        // including a missing one, counts only when the mentioned jid equals
                        // selfJid.
                        when (mention.mentionType.orNull()) {
                            MentionType.ONLINE -> {
                                onlineMentionTimeStamp = max(message.epochTimestamp, onlineMentionTimeStamp)
                            }

                            MentionType.ALL -> {
                                allMentionTimeStamp = max(message.epochTimestamp, allMentionTimeStamp)
                            }

                            else -> {
                                if (selfJid == mention.jid.orNull())
                                    selfMentionTimeStamp = max(message.epochTimestamp, selfMentionTimeStamp)
                            }
                        }
                    }
                    messages.add(createMessageFromGroupHistoryMessage(message, selfReceipt))
                }

                is GroupUpdateNotificationMessage -> {
                    // Group update notifications are added unchanged, with no receipt update; chat
                    // messages of any other type are dropped.
                    messages.add(message.message)
                }
            }
        }
        // Groups pass no conversation receipt, only the self receipt.
        return createPeerHistory(
                messages, latestMessages, response, selfReceipt, null,
                selfMentionTimeStamp, onlineMentionTimeStamp, allMentionTimeStamp, isGapPresent(response)
        )
    }

    private fun createPeerHistory(
            messages: List<Message>,
            messageInfo: LastSentAndRcvdMessageInfo,
            response: FetchMessagesResponse,
            selfReceipt: HistoryReceipt?,
            convReceipt: HistoryReceipt?,
            selfMentionTS: Long,
            onlineMentionTS: Long,
            allMentionTS: Long,
            isGapPresent: Boolean
    ): PeerHistory {
        // Built first from the newest sent and received message info and the mention timestamps.
        val convFromMessageInfo = Conversation(
                response.conversationJid,
                messageInfo.timeLastRcvd,
                messageInfo.sidLastRcvd,
                messageInfo.timeLastSent,
                messageInfo.sidLastSent,
                selfMentionTS,
                onlineMentionTS,
                allMentionTS
        )

        // apply returns this same Conversation after updateFrom is given one built from the two
        // receipts, so the message-derived values form the base.
        val conversation = convFromMessageInfo.apply { updateFrom(Conversation(convReceipt, selfReceipt)) }

        // Wraps each message in order, so storeMessages lines up index for index with messages.
        val storeMessages = messages.map { StoreMsg(it) }
        val deletionMessages = response.deletionMessages
        val editMessages = response.editMessages
        val attachmentMessages = response.addAttachmentMessages

        return PeerHistory(
                messages,
                storeMessages,
                deletionMessages,
                editMessages,
                attachmentMessages,
                conversation,
                isGapPresent
        )
    }

    private fun createMessageFromBuddyHistoryMessage(
            message: JsonChatMessage,
            peerReceipt: HistoryReceipt?,
            selfReceipt: HistoryReceipt?
    ): Message {
        // For own messages the peer's receipt decides the state; for incoming messages the user's
        // own receipt does.
        var receipt = peerReceipt
        if (message.direction != Direction.SENT_BY_ME) {
            receipt = selfReceipt
        }
        var receiptType = ReceiptType.SENT
        if (receipt != null) {
            val lastReadTs = SidUtils.getTimeStampFromSid(receipt.lastReadTime)
            val lastDeliveredTs = SidUtils.getTimeStampFromSid(receipt.lastDeliveredTime)
            // READ is checked first, so a message covered by both times is READ. For example, ts
            // 100 with read ts 90 and delivered ts 120 gives DELIVERED, while ts 130 stays SENT.
            // With no receipt the state is always SENT.
            when {
                message.epochTimestamp <= lastReadTs -> {
                    receiptType = ReceiptType.READ
                }

                message.epochTimestamp <= lastDeliveredTs -> {
                    receiptType = ReceiptType.DELIVERED
                }
            }
        }
        val chatMessage = message.message
        chatMessage.updateReceipt(receiptType)
        return chatMessage
    }

    private fun createMessageFromGroupHistoryMessage(
            message: JsonChatMessage,
            selfReceipt: HistoryReceipt?
    ): Message {
        // Own group messages are always READ; incoming ones are DELIVERED unless the self
        // receipt's read time is at or after their timestamp.
        var receiptType: ReceiptType = ReceiptType.READ
        if (message.direction != Direction.SENT_BY_ME) {
            receiptType = ReceiptType.DELIVERED
            selfReceipt?.also {
                if (message.epochTimestamp <= SidUtils.getTimeStampFromSid(it.lastReadTime)) {
                    receiptType = ReceiptType.READ
                }
            }
        }
        return message.message.also { it.updateReceipt(receiptType) }
    }

    private fun isGapPresent(response: FetchMessagesResponse): Boolean {
        // True only when totalMessageCount is exactly 20; any larger or smaller count reports no
        // gap.
        return response.totalMessageCount == 20
    }

    /**
     * Computed once at construction: it holds the newest epoch timestamp and sid seen in each
     * direction, and keeps its initial values for a direction with no messages.
     */
    private class LastSentAndRcvdMessageInfo(fetchMessagesResponse: FetchMessagesResponse) {
        var timeLastRcvd: Long = 0
        var timeLastSent: Long = 0
        var sidLastRcvd = ""
        var sidLastSent = ""
        private fun updateInfo(message: OMessage) {
            // Messages with any direction other than these two are ignored.
            when (message.direction) {
                Direction.SENT_BY_ME -> {
                    // The strict comparison keeps the first-seen message when timestamps tie; for
                    // example, two sent messages both at 5 leave the first one's sid.
                    if (message.epochTimestamp > timeLastSent) {
                        timeLastSent = message.epochTimestamp
                        sidLastSent = message.sid
                    }
                }

                Direction.SENT_BY_OTHER -> {
                    if (message.epochTimestamp > timeLastRcvd) {
                        timeLastRcvd = message.epochTimestamp
                        sidLastRcvd = message.sid
                    }
                }

                else -> {

                }
            }
        }

        init {
            // Chat messages that are not OMessage are skipped. Attachment, edit and deletion
            // messages are scanned too, so any of them can become the latest sent or received
            // entry.
            val iterable = SequenceExt.flatSequenceOf(
                    fetchMessagesResponse.chatMessages.flatMap {
                        (it as? OMessage)?.let { message -> listOf(message) } ?: emptyList()
                    },
                    fetchMessagesResponse.addAttachmentMessages,
                    fetchMessagesResponse.editMessages,
                    fetchMessagesResponse.deletionMessages
            )
            for (value in iterable) {
                updateInfo(value)
            }
        }
    }
}
