/*
 * Lists the video call providers, each with the string used in JSON; Gson matches the annotated
 * names directly, while LoganSquare goes through VideoCallProviderEnumConverter, which maps
 * strings via getVideoCallProvider.
 */
package olympus.clients.zeus.api.response

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter
import com.google.gson.annotations.SerializedName

import java.util.Locale

enum class VideoCallProvider(val provider: String) {
    @SerializedName("twilio")
    TWILIO("twilio"),
    @SerializedName("appear")
    APPEAR("appear");

    class VideoCallProviderEnumConverter : StringBasedTypeConverter<VideoCallProvider>() {

        override fun getFromString(providerString: String?): VideoCallProvider? {
            return VideoCallProvider.getVideoCallProvider(providerString)
        }

        override fun convertToString(provider: VideoCallProvider?): String? {
            return provider?.provider
        }

    }

    companion object {
        fun getVideoCallProvider(descriptionString: String?): VideoCallProvider? {
            for (state in VideoCallProvider.values()) {
                // Only the stored value is lowercased, not the input, so "twilio" gives TWILIO
                // while "Twilio" or null finds no match and gives null.
                if (state.provider?.toLowerCase(Locale.ROOT).equals(descriptionString)) {
                    return state
                }
            }
            return null
        }
    }
}
