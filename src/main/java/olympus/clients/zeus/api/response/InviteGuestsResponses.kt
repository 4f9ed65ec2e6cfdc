package olympus.clients.zeus.api.response

import com.google.myjson.annotations.SerializedName

/**
 * Wraps the invite result, which arrives nested under the "summary" key.
 */
data class InviteGuestsResponses(
        @SerializedName("summary")
        var summary: InviteGuestResponse
)
