/*
 * Asks for the status of a list of client ids. The request is named getChatStatus, and its payload
 * holds those ids plus a version. Its destination is resolved the same way as for the history
 * requests, from the user's name and the app domain.
 */
package olympus.clients.batillus.request

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import olympus.clients.batillus.responses.GetChatStatusResponse
import olympus.clients.commons.businessObjects.Jid
import olympus.clients.commons.oms.OMSPayload
import olympus.clients.commons.oms.OMSRequest

class GetChatStatusRequest(
        private val clientIds: List<String>,
        private val userJid: Jid,
        private val appDomain: String,
        private val version: Int
) : OMSRequest<GetChatStatusRequest.GetChatStatusRequestPayload, GetChatStatusResponse>(GetChatStatusResponse::class.java, "getChatStatus") {

    /**
     * A new payload is built on every call, using the list reference given at construction.
     */
    override fun getPayload(): GetChatStatusRequestPayload = GetChatStatusRequestPayload(clientIds, version)

    /**
     * Routes to the same target as the history requests, so every history call from one user goes
     * to one place.
     */
    override fun getTo(): String? = HistoryOMSRequest.getBatillusTo(userJid.username, appDomain)

    @JsonObject
    class GetChatStatusRequestPayload(
            @JsonField(name = arrayOf("clientIds")) var clientIds: List<String> = ArrayList(),
            @JsonField(name = arrayOf("version")) var version: Int = 0
    ) : OMSPayload() {
    }
}
