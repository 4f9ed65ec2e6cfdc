/*
 * Gson maps the JSON key peers onto pinnedPeers, alongside guid.
 */
package to.go.normerix.client.response

import com.google.gson.annotations.SerializedName

data class GetPinsResponse(
        @SerializedName("guid")
        var guid: String,
        @SerializedName("peers")
        var pinnedPeers: List<String>)
