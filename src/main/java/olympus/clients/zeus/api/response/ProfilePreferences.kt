/*
 * Holds a profile's call recording preferences as three nested LoganSquare objects,
 * ProfilePreferences, then CallRecordingInfo, then Value. Every property has a default, so each
 * class has a no-argument constructor, which the mappers use to build an instance before filling
 * it.
 */
package olympus.clients.zeus.api.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class ProfilePreferences(
        @JsonField(name=["enableRecording"])
        var enableRecording: CallRecordingInfo = CallRecordingInfo()
) {

    @JsonObject
    data class CallRecordingInfo(
            @JsonField(name=["value"])
            var value: Value = Value()
    ) {
        @JsonObject
        data class Value(
                @JsonField(name=["showModal"])
                var showModal: Boolean = false,
                @JsonField(name=["recordingEnabled"])
                var recordingEnabled: Boolean = false
        )
    }
}
