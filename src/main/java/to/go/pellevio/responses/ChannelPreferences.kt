/*
 * Wraps one Preferences value for JSON mapping, and both the field default and DEFAULT start from
 * Preferences.DEFAULT.
 */
package to.go.pellevio.responses

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class ChannelPreferences(
        @JsonField(name = arrayOf("preferences"))
        var preferences: Preferences = Preferences.DEFAULT
) {
    companion object {
        @JvmField val DEFAULT = ChannelPreferences()
    }
}
