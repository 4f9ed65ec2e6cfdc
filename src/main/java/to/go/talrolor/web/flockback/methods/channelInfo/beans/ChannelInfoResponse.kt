/*
 * Holds the reply to a channel-info request: FlockBackResponse's name and response, plus a
 * payload. The defaults allow no-argument construction, which the mapper's parse relies on.
 */
package to.go.talrolor.web.flockback.methods.channelInfo.beans

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import to.go.talrolor.web.flockback.beans.FlockBackResponse

@JsonObject
class ChannelInfoResponse(name: String = "", response: String = "",
                          channelInfoResponsePayload: ChannelInfoResponsePayload = ChannelInfoResponsePayload()) : FlockBackResponse(name, response) {
    /**
     * The JSON key is "payload", not the property name.
     */
    @JsonField(name = ["payload"])
    var channelInfoResponsePayload: ChannelInfoResponsePayload = channelInfoResponsePayload
}
