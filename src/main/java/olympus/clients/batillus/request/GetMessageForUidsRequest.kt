/*
 * Requests specific messages by uid within one chat from the history service and turns the reply
 * into a GetMessageForUidsResponse. getPayload sends the constructor's uids, chat and user
 * unchanged. Fragmented sub-responses are ignored. All messages are read from the final reply's
 * "messages" array and fed to a GroupHistoryResponseProcessor built for the user and the chat's
 * Jid, which then builds the result.
 */
package olympus.clients.batillus.request

import com.google.common.base.Optional

import olympus.clients.batillus.responses.GroupHistoryResponseProcessor
import olympus.clients.commons.businessObjects.Jid
import olympus.clients.commons.oms.OMSResponse

class GetMessageForUidsRequest
    (userJid: Jid,
     appDomain: String,
     val uids: List<String>,
     val chat: String,
     val user: String)
    :
    HistoryOMSRequest<GetMessageForUidsPayload, GetMessageForUidsResponse>(
        userJid.username,
        appDomain,
        GetMessageForUidsResponse::class.java,
        HistoryRequestMethods.GET_MESSAGES_FOR_UIDS) {
    private val responseProcessor: GroupHistoryResponseProcessor

    init {
        val jid = Jid.getJid(chat)
        this.responseProcessor = GroupHistoryResponseProcessor(userJid, jid)
    }

    override fun processSubResponse(jsonString: String) {
        // do nothing
    }

    override fun processSuccessfulResponse(jsonString: String): Optional<GetMessageForUidsResponse> {
        val jsonObject = HistoryRequestMethods.parseJson(jsonString)
        // An unparsable reply or a missing array skips all processing, yet a present Optional is
        // still returned, built from a processor that received no messages.
        jsonObject?.run {
            val jsonArray = optJSONArray("messages")
            jsonArray?.run {
                (0 until jsonArray.length()).asSequence().map { jsonArray.getJSONObject(it) }.forEach { responseProcessor.processMessage(it) }
            }
        }
        val response = GetMessageForUidsResponse(responseProcessor.buildResponse())
        return Optional.of(response)
    }

    override fun getPayload(): GetMessageForUidsPayload {
        return GetMessageForUidsPayload(uids, chat, user)
    }

    override fun processError(error: OMSResponse?): Throwable {
        return super.processError(error)
    }
}
