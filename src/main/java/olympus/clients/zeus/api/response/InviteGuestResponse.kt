/*
 * Holds the result of inviting guests as Gson reads it: the JSON key "profiles" fills members, and
 * each other key fills the field of the same name.
 */
package olympus.clients.zeus.api.response

import com.google.gson.annotations.SerializedName

data class InviteGuestResponse(
        @SerializedName("profiles")
        var members: List<CompleteProfile>,
        @SerializedName("guests")
        var guests: List<CompleteProfile>,
        @SerializedName("pending")
        var pending: List<String>,
        @SerializedName("failures")
        var failures: List<InviteErrorInfo>
)
