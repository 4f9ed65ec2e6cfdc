package to.go.talrolor.web.flockback.methods.channelInfo.beans

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * Request body of "channelInfo": the peer id of the channel, under "channelId".
 */
@JsonObject
data class ChannelInfoRequestPayload(
    @field:JsonField(name = ["channelId"])
    var id: String? = null
)
