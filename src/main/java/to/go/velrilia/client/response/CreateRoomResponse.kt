/*
 * Gson-mapped reply to creating a room, holding its full URL, room ID and access token.
 */
package to.go.velrilia.client.response

import com.google.gson.annotations.SerializedName

data class CreateRoomResponse(
     @SerializedName("fullUrl")
     var url: String,
     @SerializedName("roomID")
     var roomId: String,
     @SerializedName("roomToken")
     var accessToken: String
)
