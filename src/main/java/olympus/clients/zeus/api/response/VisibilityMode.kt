/*
 * Lists the visibility modes with their JSON strings, read by Gson through the annotations and by
 * LoganSquare through VisibilityModeEnumConverter.
 */
package olympus.clients.zeus.api.response

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter
import com.google.gson.annotations.SerializedName

enum class VisibilityMode(private val modeValue: String?) {
    @SerializedName("none")
    NONE("none"),
    @SerializedName("all")
    ALL("all"),
    @SerializedName("custom")
    CUSTOM("custom");

    class VisibilityModeEnumConverter : StringBasedTypeConverter<VisibilityMode>() {
        override fun getFromString(s: String?): VisibilityMode? {
            for (mode in VisibilityMode.values()) {
                // Exact, case-sensitive match: "all" gives ALL, while "ALL", null or an unknown
                // string falls through to null.
                if (mode.modeValue == s) {
                    return mode
                }
            }
            return null
        }

        override fun convertToString(`object`: VisibilityMode?): String? {
            return `object`?.modeValue
        }
    }
}
