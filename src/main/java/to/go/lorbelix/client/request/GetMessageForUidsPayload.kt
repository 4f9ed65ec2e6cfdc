/*
 * Holds the JSON body listing message uids plus chat and user strings, and its defaults let the
 * mapper create an empty instance before filling it.
 */
package to.go.lorbelix.client.request

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import olympus.clients.commons.oms.OMSPayload

@JsonObject
class GetMessageForUidsPayload(
        @field:JsonField(name = ["uids"])
        var uids: List<String> = ArrayList(),
        @field:JsonField(name = ["chat"])
        var chat: String = "",
        @field:JsonField(name = ["user"])
        var user: String = ""
) : OMSPayload()
