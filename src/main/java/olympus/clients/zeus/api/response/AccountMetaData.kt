/*
 * Holds account counts and an authentication flag that Gson reads from JSON; only authenticated
 * takes its wire name from isAuthenticated.
 */
package olympus.clients.zeus.api.response

import com.google.gson.annotations.SerializedName

data class AccountMetaData(
    @SerializedName("isAuthenticated")
    var authenticated: Boolean,
    @SerializedName("canJoinTeamCount")
    var canJoinTeamCount: Int,
    @SerializedName("autoJoinTeamCount")
    var autoJoinTeamCount: Int,
    @SerializedName("teamCount")
    var teamCount: Int
)
