/*
 * Asks for the chat status of a list of client ids, addressed to the destination that
 * HistoryOMSRequest.getBatillusTo derives from the user's username and app domain. getTo and
 * getPayload rebuild their values from the constructor arguments on each call. The nested payload
 * carries the ids and a version, and its default arguments give the mapper an empty instance to
 * fill.
 */
package to.go.lorbelix.client.request

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import olympus.clients.commons.businessObjects.Jid
import olympus.clients.commons.oms.OMSPayload
import olympus.clients.commons.oms.OMSRequest
import to.go.lorbelix.client.responses.GetChatStatusResponse

class GetChatStatusRequest(private val clientIds: List<String>,
                           private val userJid: Jid,
                           private val appDomain: String,
                           private val version: Int)
    : OMSRequest<GetChatStatusRequest.GetChatStatusRequestPayload, GetChatStatusResponse>(
        GetChatStatusResponse::class.java, "getChatStatus") {

    override fun getTo(): String {
        return HistoryOMSRequest.getBatillusTo(userJid.username, appDomain)
    }

    override fun getPayload(): GetChatStatusRequestPayload {
        return GetChatStatusRequestPayload(clientIds, version)
    }

    @JsonObject
    class GetChatStatusRequestPayload(
            @field:JsonField(name = ["clientIds"])
            var clientIds: List<String> = ArrayList(),

            @field:JsonField(name = ["version"])
            var version: Int = 0
    ) : OMSPayload()
}
