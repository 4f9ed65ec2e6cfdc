package to.go.talrolor.web.flockback.methods.channelInfo.beans

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import to.go.talrolor.web.flockback.methods.search.WebviewGroupInfo

/**
 * Wraps the channel's WebviewGroupInfo under "result"; the default gives the mapper its
 * no-argument constructor.
 */
@JsonObject
data class ChannelInfoResponsePayload(
    @field:JsonField(name = ["result"])
    var webviewGroupInfo: WebviewGroupInfo = WebviewGroupInfo()
)
