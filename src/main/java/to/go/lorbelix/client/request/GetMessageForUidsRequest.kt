/*
 * Fetches specific messages by uid from the history service and turns the final reply into a fetch
 * response. The constructor builds a GroupHistoryResponseProcessor for the user and the chat
 * converted to a Jid. processSuccessfulResponse passes each object of the reply's "messages" array
 * to that processor, then wraps what it builds. Sub-responses are ignored, so only the final
 * response supplies messages.
 */
package to.go.lorbelix.client.request

import com.google.common.base.Optional

import olympus.clients.commons.businessObjects.Jid
import olympus.clients.commons.oms.OMSResponse

import org.json.JSONObject

import to.go.lorbelix.client.responses.GroupHistoryResponseProcessor

class GetMessageForUidsRequest(userJid: Jid, appDomain: String, val uids: List<String>, val chat: String, val user: String) : HistoryOMSRequest<GetMessageForUidsPayload, GetMessageForUidsResponse>(userJid.username, appDomain, GetMessageForUidsResponse::class.java, HistoryRequestMethods.GET_MESSAGES_FOR_UIDS) {

    private val responseProcessor: GroupHistoryResponseProcessor

    init {
        responseProcessor = GroupHistoryResponseProcessor(userJid, Jid.getJid(chat))
    }

    override fun processSubResponse(jsonString: String) {
        // Messages are read from the final response only.
    }

    override fun processSuccessfulResponse(jsonString: String): Optional<GetMessageForUidsResponse> {
        val messagesJson = HistoryRequestMethods.parseJson(jsonString)
        // If the JSON is invalid or has no "messages" array, nothing is processed, but a response
        // is still built from the processor as it stands.
        messagesJson?.optJSONArray("messages")?.let { messages ->
            (0 until messages.length()).asSequence()
                    .map<Int, JSONObject> { messages.getJSONObject(it) }
                    .forEach { responseProcessor.processMessage(it) }
        }
        return Optional.of(GetMessageForUidsResponse(responseProcessor.buildResponse()))
    }

    override fun getPayload(): GetMessageForUidsPayload {
        return GetMessageForUidsPayload(uids, chat, user)
    }

    override fun processError(response: OMSResponse): Throwable {
        return super.processError(response)
    }
}
