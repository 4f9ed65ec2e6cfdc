/*
 * Gson-mapped reply carrying a room token plus meeting timing, recording and video flags.
 */
package to.go.velrilia.client.response

import com.google.gson.annotations.SerializedName

data class GetRoomTokenResponse(
    @SerializedName("roomToken")
    var token: String,

    @SerializedName("timeElapsed") //time elapsed from meeting start time
    var timeElapsed: Long = 0,

    @SerializedName("totalTime") //total meeting duration
    var totalTime: Long = 0,

    @SerializedName("enableRecording")
    var isRecording: Boolean = false,

    @SerializedName("startWithoutVideo")
    var startWithoutVideo: Boolean = false
)
