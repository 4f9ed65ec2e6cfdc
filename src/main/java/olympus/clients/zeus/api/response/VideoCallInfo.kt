/*
 * Describes a video call: which provider to use, converted to and from its string form by
 * VideoCallProviderEnumConverter, and a list of URLs; both properties have defaults, which the
 * mapper's no-argument construction relies on.
 */
package olympus.clients.zeus.api.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.google.gson.annotations.SerializedName

@JsonObject
class VideoCallInfo(
        @SerializedName(KEY_PROVIDER)
        @JsonField(name = [KEY_PROVIDER], typeConverter = VideoCallProvider.VideoCallProviderEnumConverter::class)
        var videoCallProvider: VideoCallProvider = VideoCallProvider.APPEAR,

        @SerializedName(KEY_INTERCEPT_URLS)
        @JsonField(name = [KEY_INTERCEPT_URLS])
        var interceptUrls: List<String> = emptyList()
) {

    companion object {
        private const val KEY_PROVIDER = "provider"
        private const val KEY_INTERCEPT_URLS = "interceptUrls"
    }
}
