/*
 * Fetches one-to-one chat history and assembles the result from streamed parts. Each sub-response
 * is parsed and fed to a processor owned by this request. The final response is then built from
 * what that processor has gathered.
 */
package olympus.clients.batillus.request

import com.google.common.base.Optional

import olympus.clients.batillus.requestObjects.FetchType
import olympus.clients.batillus.responses.BuddyHistoryResponseProcessor
import olympus.clients.batillus.responses.FetchMessagesResponse
import olympus.clients.commons.businessObjects.Jid

class BuddyChatFetchRequest(
        private val userJid:Jid,
        appDomain: String,
        private val peerJid: Jid,
        private val count: Int,
        private val sid: String?,
        private val fetchType: FetchType
) : HistoryOMSRequest<ChatFetchRequestPayload, FetchMessagesResponse>(userJid.username, appDomain,
        FetchMessagesResponse::class.java, "fetchRequest") {

    /**
     * One processor per request instance holds the parts gathered so far, so an instance should
     * serve only one fetch.
     */
    private val responseProcessor = BuddyHistoryResponseProcessor(userJid, peerJid)

    override fun processSubResponse(jsonString: String) {
        // If parseJson returns null, that chunk is dropped without error.
        HistoryRequestMethods.parseJson(jsonString)?.let { json -> responseProcessor.processSubResponse(json) }
    }

    override fun processSuccessfulResponse(string: String): Optional<FetchMessagesResponse> {
        // The success body string is ignored; the result comes only from earlier sub-responses.
        return Optional.of(responseProcessor.buildResponse())
    }


    override fun getPayload(): ChatFetchRequestPayload = ChatFetchRequestPayload(userJid, peerJid, count, sid, fetchType)
}
