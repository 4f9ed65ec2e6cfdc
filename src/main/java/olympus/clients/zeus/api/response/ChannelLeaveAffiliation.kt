/*
 * Models a JSON object shaped like {"value":{"mode":…,"restrictions":{"teamLeave":…}}} for
 * LoganSquare, with a default at every level so that a missing key keeps its default.
 */
package olympus.clients.zeus.api.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class ChannelLeaveAffiliation(
    @JsonField(name = ["value"])
    var value: Value = Value()
) {
    @JsonObject
    data class Value(
        @JsonField(name = ["mode"], typeConverter = VisibilityMode.VisibilityModeEnumConverter::class)
        var mode: VisibilityMode = VisibilityMode.CUSTOM,

        @JsonField(name = ["restrictions"])
        var restrictions: Restrictions = Restrictions()
    ) {
        /**
         * The Kotlin name hideOnTeamLeave is bound to the JSON key "teamLeave", and it stays true
         * when that key is absent.
         */
        @JsonObject
        data class Restrictions(
            @JsonField(name = ["teamLeave"])
            var hideOnTeamLeave: Boolean = true
        )
    }
}
