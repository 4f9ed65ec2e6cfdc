/*
 * Gson-mapped response holding a version plus group and buddy maps from string keys to double
 * values.
 */
package to.go.normerix.client.response

import com.google.gson.annotations.SerializedName

data class GetMagicContactsResponse(
        @SerializedName("version")
        var version: Long,
        @SerializedName("groups")
        var groups: Map<String, Double>,
        @SerializedName("buddies")
        var buddies: Map<String, Double>)
