/*
 * Gson-mapped response that lists the peers reported under removedPeers.
 */
package to.go.normerix.client.response

import com.google.gson.annotations.SerializedName

data class PinResponse(@SerializedName("removedPeers") var removedPeers: List<String>)
