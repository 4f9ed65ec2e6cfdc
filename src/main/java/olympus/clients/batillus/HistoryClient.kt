/*
 * Builds history requests for the current user and hands each one to olympusRequestService,
 * returning the service's future unchanged. Every request is stamped with the same userJid and
 * appDomain. userJid is read once from teamProfileService at construction, so a later change of
 * user there is not picked up by an existing instance.
 */
package olympus.clients.batillus

import com.google.common.util.concurrent.ListenableFuture

import olympus.clients.batillus.request.BuddyChatFetchRequest
import olympus.clients.batillus.request.GetChatStatusRequest
import olympus.clients.batillus.request.GetMessageForUidsRequest
import olympus.clients.batillus.request.GetMessageForUidsResponse
import olympus.clients.batillus.request.GroupChatFetchRequest
import olympus.clients.batillus.request.SyncChatsRequest
import olympus.clients.batillus.requestObjects.FetchType
import olympus.clients.batillus.responses.FetchMessagesResponse
import olympus.clients.batillus.responses.GetChatStatusResponse
import olympus.clients.batillus.responses.SyncChatsResponse
import olympus.clients.commons.businessObjects.Jid

import to.go.talbenor.TeamProfileService
import to.go.welvelix.OlympusRequestService

class HistoryClient(
        private val olympusRequestService: OlympusRequestService,
        teamProfileService: TeamProfileService,
        private val appDomain: String
) {

    /**
     * Captured once here and reused by every request method below.
     */
    private val userJid = teamProfileService.getUserJid()

    /**
     * Fetches group-chat history before the message identified by sid; sid may be null, and the
     * payload then sends no previous field.
     */
    fun getGroupMessagesBefore(conversationJid: Jid, sid: String?, count: Int): ListenableFuture<FetchMessagesResponse> {
        return olympusRequestService
                .sendRequest(GroupChatFetchRequest(userJid, appDomain, conversationJid, count, sid,
                        FetchType.PREVIOUS))
    }

    /**
     * Same as the group fetch, but for one-to-one chats; only the request class differs.
     */
    fun getBuddyMessagesBefore(conversationJid: Jid, sid: String?, count: Int): ListenableFuture<FetchMessagesResponse> {
        return olympusRequestService.sendRequest(BuddyChatFetchRequest(userJid, appDomain, conversationJid, count, sid,
                FetchType.PREVIOUS))
    }

    /**
     * This is the only method here that passes an explicit requestTimeout; the others call the
     * single-argument sendRequest.
     */
    fun syncChats(count: Int, timestamp: Long, requestTimeout: Long): ListenableFuture<SyncChatsResponse> {
        return olympusRequestService.sendRequest(SyncChatsRequest(userJid, appDomain, count, timestamp),
                requestTimeout)
    }

    fun getChatStatus(clientIds: List<String>): ListenableFuture<GetChatStatusResponse> {
        // The version is always GET_CHAT_STATUS_VERSION (1), so callers cannot choose it.
        return olympusRequestService.sendRequest(GetChatStatusRequest(clientIds, userJid, appDomain, GET_CHAT_STATUS_VERSION))
    }

    fun getMessageForUids(chat: Jid, uids: List<String>, user: String): ListenableFuture<GetMessageForUidsResponse> {
        // Passes chat.fullJid, while the fetch payloads send bare jids; user is passed through as
        // given.
        return olympusRequestService.sendRequest(GetMessageForUidsRequest(userJid, appDomain, uids, chat.fullJid, user))
    }

    companion object {
        private const val GET_CHAT_STATUS_VERSION = 1
    }
}
