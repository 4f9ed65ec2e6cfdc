/*
 * Gson-mapped room status: its ID and name, whether it has closed and for what cause, and whether
 * the call starts without video.
 */
package to.go.velrilia.client.response

import com.google.gson.annotations.SerializedName

data class GetRoomInfoResponse(
    @SerializedName("roomID")
    var roomID: String,

    @SerializedName("roomName")
    var roomName: String,

    @SerializedName("isClosed")
    var isClosed: Boolean,

    @SerializedName("closingCause")
    var roomClosingReason: RoomClosingReason?,

    @SerializedName("startWithoutVideo")
    var startWithoutVideo: Boolean = false
) {
    /**
     * Gson matches each constant by the string in its SerializedName, not by the Kotlin constant
     * name, so renaming a constant leaves parsing unchanged.
     */
    enum class RoomClosingReason {
        @SerializedName("Empty")
        ROOM_EMPTY_FOR_TWO_MINUTES,
        @SerializedName("SingleParticipant")
        SINGLE_PARTICIPANT_FOR_SIX_MINUTES,
        @SerializedName("TimeElapsed")
        ROOM_TOTAL_TIME_ELAPSED,
        @SerializedName("ClosedByCreator")
        ROOM_CLOSED_BY_CREATOR,
        @SerializedName("Default")
        REASON_UNSPECIFIED,
    }
}
