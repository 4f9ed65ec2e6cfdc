/*
 * Models a LoganSquare JSON object whose value field nests an object carrying a mode, read through
 * a custom enum converter.
 */
package olympus.clients.zeus.api.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class ChannelJoinAffiliation(
    @JsonField(name = ["value"])
    var value: Value = Value()
) {
    /**
     * Defaults let the mappers create empty instances before parsing, so a missing mode stays ALL.
     */
    @JsonObject
    data class Value(
        @JsonField(name = ["mode"], typeConverter = VisibilityMode.VisibilityModeEnumConverter::class)
        var mode: VisibilityMode = VisibilityMode.ALL
    )
}
