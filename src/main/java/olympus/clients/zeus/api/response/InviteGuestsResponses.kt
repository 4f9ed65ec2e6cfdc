/*
 * Wraps one InviteGuestResponse, which Gson reads from the JSON key "summary".
 */
package olympus.clients.zeus.api.response

import com.google.gson.annotations.SerializedName

data class InviteGuestsResponses(
        @SerializedName("summary")
        var summary: InviteGuestResponse
)
