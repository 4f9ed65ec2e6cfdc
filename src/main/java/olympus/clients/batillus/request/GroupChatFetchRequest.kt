/*
 * Fetches a page of group chat history with a peer, sending count, sid and fetch type in the
 * payload. Unlike the uid request, messages arrive through sub-responses. Each parsed fragment is
 * handed to a single GroupHistoryResponseProcessor, whose accumulated state becomes the final
 * FetchMessagesResponse.
 */
package olympus.clients.batillus.request

import com.google.common.base.Optional

import olympus.clients.batillus.requestObjects.FetchType
import olympus.clients.batillus.responses.FetchMessagesResponse
import olympus.clients.batillus.responses.GroupHistoryResponseProcessor
import olympus.clients.commons.businessObjects.Jid

class GroupChatFetchRequest(userJid: Jid,
                            appDomain: String,
                            private val peerJid: Jid,
                            private val count: Int,
                            private val sid: String?,
                            private val fetchType: FetchType)
    :
    HistoryOMSRequest<ChatFetchRequestPayload, FetchMessagesResponse>(userJid.username, appDomain, FetchMessagesResponse::class.java, HistoryRequestMethods.CONVERSATION_FETCH) {
    private val responseProcessor: GroupHistoryResponseProcessor
    private val userJid: Jid = userJid

    init {
        this.responseProcessor = GroupHistoryResponseProcessor(this.userJid, this.peerJid)
    }

    override fun processSubResponse(jsonString: String) {
        // A fragment that fails to parse is logged and dropped, so its messages are missing from
        // the result.
        val jsonObject = HistoryRequestMethods.parseJson(jsonString)
        jsonObject?.run { responseProcessor.processSubResponse(this) }
    }

    /**
     * The final string is ignored; only fragments processed before this call contribute to the
     * response.
     */
    override fun processSuccessfulResponse(s: String): Optional<FetchMessagesResponse> {
        val response = responseProcessor.buildResponse()
        return Optional.of(response)
    }

    override fun getPayload(): ChatFetchRequestPayload {
        return ChatFetchRequestPayload(userJid, peerJid, count, sid, fetchType)
    }

}
