/*
 * Fetches one peer's conversation from the history service and returns a FetchMessagesResponse.
 * Each sub-response that parses as JSON goes to a GroupHistoryResponseProcessor, which keeps state
 * across fragments. The final response's body is never read; the processor's accumulated result is
 * returned instead.
 */
package to.go.lorbelix.client.request

import com.google.common.base.Optional

import olympus.clients.commons.businessObjects.Jid

import to.go.lorbelix.client.requestObjects.FetchType
import to.go.lorbelix.client.responses.FetchMessagesResponse
import to.go.lorbelix.client.responses.GroupHistoryResponseProcessor

class GroupChatFetchRequest(private val userJid: Jid, appDomain: String, private val peerJid: Jid, private val count: Int, private val time: Long, private val fetchType: FetchType) : HistoryOMSRequest<ChatFetchRequestPayload, FetchMessagesResponse>(userJid.username, appDomain, FetchMessagesResponse::class.java, HistoryRequestMethods.CONVERSATION_FETCH) {
    private val responseProcessor: GroupHistoryResponseProcessor
    init {
        responseProcessor = GroupHistoryResponseProcessor(userJid, peerJid)
    }

    override fun processSubResponse(jsonString: String) {
        val json = HistoryRequestMethods.parseJson(jsonString)
        // A fragment that fails to parse is skipped after parseJson logs it, so the result lacks
        // whatever that fragment held.
        if (json != null) {
            responseProcessor.processSubResponse(json)
        }
    }

    override fun processSuccessfulResponse(jsonString: String): Optional<FetchMessagesResponse> {
        return Optional.of(responseProcessor.buildResponse())
    }

    override fun getPayload(): ChatFetchRequestPayload {
        return ChatFetchRequestPayload(userJid, peerJid, count, time, fetchType)
    }
}
