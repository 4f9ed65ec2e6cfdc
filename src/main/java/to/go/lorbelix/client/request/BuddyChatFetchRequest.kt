/*
 * Sends a history fetch for a one-to-one chat between a user and a peer, building its payload from
 * the constructor arguments and passing every streamed sub-response to one
 * BuddyHistoryResponseProcessor. Sub-responses are parsed and fed to the processor as they arrive.
 * On success, the processor's accumulated state becomes the returned FetchMessagesResponse, so the
 * result reflects only sub-responses seen before it, and the success string itself is ignored.
 */
package to.go.lorbelix.client.request

import com.google.common.base.Optional
import olympus.clients.commons.businessObjects.Jid
import to.go.lorbelix.client.requestObjects.FetchType
import to.go.lorbelix.client.responses.BuddyHistoryResponseProcessor
import to.go.lorbelix.client.responses.FetchMessagesResponse

class BuddyChatFetchRequest(
        private val userJid: Jid,
        appDomain: String,
        private val peerJid: Jid,
        private val count: Int,
        private val time: Long,
        private val fetchType: FetchType) :
        HistoryOMSRequest<ChatFetchRequestPayload, FetchMessagesResponse>(
                userJid.username, appDomain, FetchMessagesResponse::class.java, "fetchRequest") {

    private val responseProcessor: BuddyHistoryResponseProcessor

    init {
        responseProcessor = BuddyHistoryResponseProcessor(userJid, peerJid)
    }

    override fun processSubResponse(jsonString: String) {
        val json = HistoryRequestMethods.parseJson(jsonString)
        // A null parse result is skipped, so a sub-response that fails to parse adds nothing to
        // the final response.
        json?.let {
            responseProcessor.processSubResponse(it)
        }
    }

    override fun processSuccessfulResponse(string: String): Optional<FetchMessagesResponse> {
        return Optional.of(responseProcessor.buildResponse())
    }

    override fun getPayload(): ChatFetchRequestPayload {
        return ChatFetchRequestPayload(userJid, peerJid, count, time, fetchType)
    }
}
