/*
 * Builds history requests that carry the current user's JID and the app domain, and passes each
 * one to OlympusRequestService. Each method returns that service's future response unchanged. The
 * user JID is read once from the team profile when the instance is constructed, and every request
 * then reuses it. Group and buddy fetches differ only in the request class. Chat sync is the only
 * call that passes an explicit timeout.
 */
package to.go.lorbelix.client

import com.google.common.util.concurrent.ListenableFuture
import olympus.clients.commons.businessObjects.Jid
import to.go.lorbelix.client.request.BuddyChatFetchRequest
import to.go.lorbelix.client.request.GetChatStatusRequest
import to.go.lorbelix.client.request.GetMessageForUidsRequest
import to.go.lorbelix.client.request.GetMessageForUidsResponse
import to.go.lorbelix.client.request.GroupChatFetchRequest
import to.go.lorbelix.client.request.SyncChatsRequest
import to.go.lorbelix.client.requestObjects.FetchType
import to.go.lorbelix.client.responses.FetchMessagesResponse
import to.go.lorbelix.client.responses.GetChatStatusResponse
import to.go.lorbelix.client.responses.SyncChatsResponse
import to.go.talbenor.TeamProfileService
import to.go.welvelix.OlympusRequestService

class HistoryClient(private val olympusRequestService: OlympusRequestService, teamProfileService: TeamProfileService, private val appDomain: String) {

    private val userJid: Jid = teamProfileService.userJid

    fun getGroupMessages(
            conversationJid: Jid,
            timestamp: Long,
            count: Int,
            fetchType: FetchType): ListenableFuture<FetchMessagesResponse> {

        // The request takes count before timestamp, which is the reverse of this method's
        // parameter order.
        val request = GroupChatFetchRequest(userJid, appDomain, conversationJid, count, timestamp, fetchType)
        return olympusRequestService.sendRequest(request)
    }

    fun getBuddyMessages(
            conversationJid: Jid,
            timestamp: Long,
            count: Int,
            fetchType: FetchType): ListenableFuture<FetchMessagesResponse> {

        val request = BuddyChatFetchRequest(userJid, appDomain, conversationJid, count, timestamp, fetchType)
        return olympusRequestService.sendRequest(request)
    }

    fun syncChats(count: Int, timestamp: Long, requestTimeout: Long): ListenableFuture<SyncChatsResponse> {
        val request = SyncChatsRequest(userJid, appDomain, count, timestamp)
        return olympusRequestService.sendRequest(request, requestTimeout)
    }

    fun getChatStatus(clientIds: List<String>): ListenableFuture<GetChatStatusResponse> {

        // The fixed version constant is sent with every status request, together with the client
        // ids.
        val request = GetChatStatusRequest(clientIds, userJid, appDomain, GET_CHAT_STATUS_VERSION)
        return olympusRequestService.sendRequest(request)
    }

    fun getMessageForUids(chat: Jid, uids: List<String>, user: String): ListenableFuture<GetMessageForUidsResponse> {
        // Only the chat's full JID string goes into the request, not the Jid object itself.
        return olympusRequestService.sendRequest(GetMessageForUidsRequest(userJid, appDomain, uids, chat.fullJid, user))
    }

    companion object {
        private const val GET_CHAT_STATUS_VERSION = 1
    }

}
