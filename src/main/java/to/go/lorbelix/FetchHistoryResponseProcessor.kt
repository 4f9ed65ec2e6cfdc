/*
 * Turns a history sync response into stored conversations and messages, and sends delivery and
 * meta read receipts along the way. handleSyncChatsResponse passes every chat through
 * processSyncChatResponse, which adapts each chat into a PeerHistory, collects the jids to delete
 * and tracks the newest message timestamp. updateHistoryInStore then reads the existing
 * conversations, writes the new conversations and messages, and resolves add-attachment messages
 * for each peer. The store steps are chained on the single-threaded app executor. Receipt
 * callbacks change PeerHistory.conversation through updateFrom once the send completes.
 */
package to.go.lorbelix

import com.google.common.util.concurrent.FutureCallback
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import olympus.clients.apollo.message.contracts.json.AddAttachmentMessage
import olympus.clients.commons.businessObjects.Jid
import olympus.clients.messaging.SidUtils
import olympus.clients.messaging.businessObjects.message.Message
import to.go.lorbelix.client.responses.FetchMessagesResponse
import to.go.lorbelix.client.responses.HistoryReceipt
import to.go.lorbelix.client.responses.SyncChatsResponse
import to.go.lorbelix.store.conversation.Conversation
import to.go.lorbelix.store.conversation.ConversationStore
import to.go.lorbelix.store.message.MessageStore
import to.go.lorbelix.store.message.StoreMsg
import to.go.talbenor.TeamProfileService
import to.talk.exception.CrashOnExceptionFuturesExt.flatMap
import to.talk.exception.CrashOnExceptionFuturesExt.map
import to.talk.exception.CrashOnExceptionFuturesExt.onFailure
import to.talk.exception.CrashOnExceptionFuturesExt.onSuccess
import to.talk.logging.LoggerFactory
import to.talk.utils.threading.ExecutorUtils

class FetchHistoryResponseProcessor(
    private val teamProfileService: TeamProfileService,
    private val conversationStore: ConversationStore,
    private val messageStore: MessageStore,
    private val receiptSender: ReceiptSender
) {

    /**
     * Sends a meta read receipt only when the history carries a sendable meta message sid. On
     * success it merges in a Conversation built from the sid's timestamp and the sid, with 0 and
     * an empty string for the other two fields. On failure it only logs and leaves the
     * conversation unchanged.
     */
    private fun sendMetaMsgReadReceiptUsingPeerHistory(peerHistory: PeerHistory) {
        val peerJid = peerHistory.conversation.peerJid
        val sendableMetaMessageSid = peerHistory.lastReadReceiptSendableMetaMessageSid
        if (sendableMetaMessageSid.isPresent) {
            val sid = sendableMetaMessageSid.get()
            receiptSender.sendMetaReadReceipt(peerJid, sendableMetaMessageSid.get())
                    .onSuccess {
                        val converstionUpdate = Conversation(SidUtils.getTimeStampFromSid(sid), sid, 0L, "")
                        peerHistory.conversation.updateFrom(converstionUpdate)
                    }
                    .onFailure {
                        logger.info("Error sending receipt, not updating conversation. $it")
                    }
        }
    }

    fun handleSyncChatsResponse(
        syncChatsResponse: SyncChatsResponse,
        purgeStoredHistory: Boolean
    ): ListenableFuture<ProcessedHistorySyncData> {
        // A chat with status 408 marks the whole sync as incomplete, but only the first such chat
        // is logged.
        val hasGaps = syncChatsResponse.messages.any { it.syncChatsError?.statusCode == REQ_TIMED_OUT }
        if (hasGaps) {
            val fetchMessagesResponse = syncChatsResponse.messages.first { it.syncChatsError?.statusCode == REQ_TIMED_OUT }
            logger.debug(
                    "Received error: ${fetchMessagesResponse.syncChatsError} for ${fetchMessagesResponse.conversationJid} in history sync.")
        }
        // The destructured names follow ProcessedSyncChatData's constructor order, so reordering
        // that class changes what each variable receives.
        val (jidsToBeDeleted, latestTimeStamp, conversations, peerToPeerHistory) = processSyncChatResponse(
                syncChatsResponse.messages)
        return updateHistoryInStore(
                conversations,
                peerToPeerHistory,
                jidsToBeDeleted.map { it.fullJid }, purgeStoredHistory
        ).map {
            ProcessedHistorySyncData(processedPeerHistory = it, latestTimeStamp = latestTimeStamp, incompleteSync = hasGaps)
        }
    }

    /**
     * Adapts a one-to-one chat and, as side effects, may send a delivery receipt and a meta read
     * receipt. The returned PeerHistory's conversation can be changed later, when those sends
     * succeed.
     */
    fun processBuddyResponse(syncedChat: FetchMessagesResponse): PeerHistory {
        val peerHistory = HistoryResponseToPeerHistoryAdapter.fromFetchBuddyMessageResponse(
                syncedChat,
                teamProfileService.userJid
        )
        checkAndSendDeliveryReceipt(
                peerHistory,
                syncedChat.getReceiptFor(teamProfileService.userJid)
        )
        sendMetaMsgReadReceiptUsingPeerHistory(peerHistory)
        return peerHistory
    }

    /**
     * Group chats are only adapted. They send no delivery or read receipts.
     */
    fun processGroupResponse(syncedGroupChat: FetchMessagesResponse): PeerHistory {
        return HistoryResponseToPeerHistoryAdapter.fromFetchGroupMessageResponse(
                syncedGroupChat,
                teamProfileService.userJid
        )
    }

    /**
     * A chat with any syncChatsError, not only a 408, is skipped and queued for deletion. A chat
     * with a gap is still stored but is queued for deletion as well. latestTimeStamp uses each
     * chat's last stored message: chats ending at 100 and 250 give 250, and it stays 0 when no
     * chat has messages. If a jid appears twice, the map keeps the later history, but both
     * conversations stay in the list.
     */
    private fun processSyncChatResponse(syncedChats: List<FetchMessagesResponse>): ProcessedSyncChatData {
        val jidsToBeDeleted = ArrayList<Jid>()
        val conversations = ArrayList<Conversation>()
        var latestTimeStamp = 0L
        val peerToPeerHistory = HashMap<Jid, PeerHistory>()
        for (syncedChat in syncedChats) {
            if (syncedChat.syncChatsError != null) {
                jidsToBeDeleted.add(syncedChat.conversationJid)
                continue
            }
            val transition = syncedChat.conversationJid
            // The when is exhaustive over JidType, so adding a new type needs a branch here.
            val peerHistory = when (transition.jidType) {
                Jid.JidType.INDIVIDUAL -> processBuddyResponse(
                        syncedChat = syncedChat
                )
                Jid.JidType.GROUP -> processGroupResponse(syncedChat)
            }

            if (peerHistory.isGapPresent) {
                jidsToBeDeleted.add(syncedChat.conversationJid)
            }
            val storeMsgs = peerHistory.storeMsgs
            if (storeMsgs.isNotEmpty()) {
                val timeStampInUTC = storeMsgs.last().timestamp
                if (timeStampInUTC > latestTimeStamp) {
                    latestTimeStamp = timeStampInUTC
                }
            }
            conversations.add(peerHistory.conversation)
            peerToPeerHistory[transition] = peerHistory
        }
        return ProcessedSyncChatData(jidsToBeDeleted, latestTimeStamp, conversations, peerToPeerHistory)
    }

    /**
     * The older conversations are read before anything is written, so olderConversation shows the
     * state before this sync. The conversation and message updates are both started before either
     * is awaited, so they run at the same time. The result depends on both finishing, then on
     * every peer's attachment lookup. olderConversations is assumed non-null.
     */
    private fun updateHistoryInStore(
        conversations: List<Conversation>,
        peerToPeerHistory: Map<Jid, PeerHistory>,
        jidsToBeDeleted: List<String>,
        purgeStoredHistory: Boolean
    ): ListenableFuture<List<ProcessedPeerHistory>> {
        return conversationStore.getConversations(conversations.map { it.peerJid })
                .flatMap({ olderConversations ->
            val olderConversationsMap = olderConversations!!.associateBy { it.peerJid }
            val saveConversationFuture = conversationStore.updateConversations(conversations, jidsToBeDeleted)
            // Without purge, messages for the deleted jids are dropped. With purge, the store gets
            // a cutoff of now minus 300000 ms, which is five minutes, instead of the deletion
            // list.
            val saveMessages = if (!purgeStoredHistory) {
                messageStore.updateMessages(peerToPeerHistory, jidsToBeDeleted)
            } else {
                messageStore.updateMessages(
                        peerToPeerHistory,
                        System.currentTimeMillis() - 300000L
                )
            }
            saveConversationFuture.flatMap({ updatedConversations ->
                saveMessages.flatMap({
                    updatedConversations?.forEach {
                        // The stored conversations returned by the update replace each peer's
                        // in-memory conversation. Peers that are not in the map, such as skipped
                        // errored chats, are ignored.
                        peerToPeerHistory[it.peerJid]?.apply { setConversation(it) }
                    }
                    Futures.allAsList(
                            peerToPeerHistory.values.map { getProcessedPeerHistory(it) }
                    ).map {
                        it!!.map {
                            // olderConversation stays null for a peer with no conversation stored
                            // before this sync.
                            it.olderConversation = olderConversationsMap[it.conversation.peerJid]; it
                        }
                    }
                }, ExecutorUtils.getSingleThreadedAppExecutor())
            }, ExecutorUtils.getSingleThreadedAppExecutor())
        }, ExecutorUtils.getSingleThreadedAppExecutor())
    }

    /**
     * For each add-attachment message that names its target by uid or cid, this looks up the
     * stored message. The result becomes a list of zero or one message, paired by MsgFetcher with
     * the contact's conversation. Messages that name neither are dropped. allAsList fails the
     * whole result if any single lookup fails.
     */
    internal fun getProcessedPeerHistory(peerHistory: PeerHistory): ListenableFuture<ProcessedPeerHistory> {
        val modeledAddAttachmentMessages =
                peerHistory.addAttachmentMessages.fold(ArrayList<ListenableFuture<List<Message>>>(),
                        { futures, addAttachmentMessage ->
                            getStoreMsgFuture(addAttachmentMessage)?.let {
                                futures.add(MsgFetcher(it.map { if (it != null) listOf(it) else emptyList() },
                                        conversationStore.getConversation(addAttachmentMessage.contactJid))
                                        .listenableFuture)
                            }; futures
                        })

        return Futures.allAsList(modeledAddAttachmentMessages)
                .map { groupedMessages ->
                    ProcessedPeerHistory(
                            peerHistory.messages,
                            peerHistory.deletionMessages,
                            peerHistory.conversation,
                            groupedMessages.flatten(),
                            peerHistory.editMessages,
                            peerHistory.isGapPresent
                    )
                }
    }

    /**
     * A uid takes precedence over a cid. A cid lookup is scoped to the contact's bare jid.
     * Returning null means the message has nothing to look up.
     */
    private fun getStoreMsgFuture(
        addAttachmentMessage: AddAttachmentMessage
    ): ListenableFuture<StoreMsg?>? {
        return when {
            addAttachmentMessage.messageUid.isPresent -> messageStore.getMessage(
                    addAttachmentMessage.messageUid.get()
            )

            addAttachmentMessage.messageCid.isPresent -> messageStore.getMessage(
                    addAttachmentMessage.messageCid.get(),
                    addAttachmentMessage.contactJid.bareJid
            )

            else -> null
        }
    }

    /**
     * There are three cases. With no last received sid, nothing is sent. With no self receipt, or
     * one with an empty lastDeliveredTime, a receipt is sent for sidLastRcvd using that sid's own
     * timestamp. Otherwise a receipt is sent only when the last received time is newer than the
     * last delivery. For example, timeLastRcvd 5000 against a delivery at 4000 sends one, while
     * 4000 against 5000 does not.
     */
    private fun checkAndSendDeliveryReceipt(peerHistory: PeerHistory, selfReceipt: HistoryReceipt?) {
        val conversation = peerHistory.conversation
        if (conversation.sidLastRcvd.isEmpty()) {
            logger.debug("""Not sending delivery receipt. Last received sid is: ${conversation.sidLastRcvd}""")
            return
        }
        if (selfReceipt == null || selfReceipt.lastDeliveredTime.isNullOrEmpty()) {
            logger.debug(
                    "selfReceipt is $selfReceipt for peer: " + conversation.peerJid +
                            ". Sending delivery receipt for sid: " + conversation.sidLastRcvd)
            Futures.addCallback(
                    receiptSender.sendDeliveryReceipt(
                            conversation.peerJid,
                            conversation.sidLastRcvd
                    ),
                    conversationUpdateFutureCallback(
                            peerHistory, conversation.sidLastRcvd,
                            SidUtils.getTimeStampFromSid(conversation.sidLastRcvd)
                    )
            )
            return
        }
        val timeStampFromSid = SidUtils.getTimeStampFromSid(selfReceipt.lastDeliveredTime)
        if (conversation.timeLastRcvd > timeStampFromSid) {
            logger.debug(
                    "time for last sent delivery:$timeStampFromSid" +
                            " in selfReceipt of history sync for peer:" + conversation.peerJid +
                            " is less than last received msg time:" + conversation.timeLastRcvd
            )
            Futures.addCallback(receiptSender.sendDeliveryReceipt(
                    conversation.peerJid,
                    conversation.sidLastRcvd
            ),
                    conversationUpdateFutureCallback(peerHistory, conversation.sidLastRcvd, timeStampFromSid))
        }
    }

    /**
     * On success it merges a Conversation whose first two fields are 0 and an empty string and
     * whose last two are the given time and sid. This mirrors the meta read receipt update, which
     * fills the first two fields instead. On failure it only logs.
     */
    private fun conversationUpdateFutureCallback(
        peerHistory: PeerHistory,
        sid: String,
        timeLastRcvd: Long
    ): FutureCallback<Unit?> {
        return object : FutureCallback<Unit?> {
            override fun onSuccess(nothing: Unit?) {
                val conversationUpdate = Conversation(0L, "", timeLastRcvd, sid)
                peerHistory.conversation.updateFrom(conversationUpdate)
            }

            override fun onFailure(throwable: Throwable) {
                logger.info("Failure in sending receipt, not updating conversation. {}", throwable)
            }
        }
    }

    /**
     * Holds processSyncChatResponse's results so that handleSyncChatsResponse can destructure them
     * in one step.
     */
    private data class ProcessedSyncChatData(
        val jidsToBeDeleted: List<Jid>,
        val latestTimeStamp: Long,
        val conversations: List<Conversation>,
        val peerToPeerHistory: Map<Jid, PeerHistory>
    )

    companion object {
        private val logger = LoggerFactory.getTrimmer(FetchHistoryResponseProcessor::class.java, "history")
        /**
         * 408 is the HTTP Request Timeout status. Chats with this error mark the sync as
         * incomplete.
         */
        private const val REQ_TIMED_OUT = 408
    }
}
