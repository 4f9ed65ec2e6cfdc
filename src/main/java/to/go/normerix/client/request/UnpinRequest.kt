/*
 * Sends the peers list, under the name peers, to the unpin path along with the token and guid
 * params from HebeRequest, and reads the result as UnpinResponse.
 */
package to.go.normerix.client.request

import com.google.gson.annotations.SerializedName
import to.go.normerix.client.response.UnpinResponse

class UnpinRequest constructor(
    token: String, guid: String,
    @SerializedName("peers") var peers: List<String>
) :
    HebeRequest<UnpinResponse>(token, guid) {

    override fun getRequestSpecificPath() = REQUEST_SPECIFIC_PATH

    override fun getResponseClass(): Class<UnpinResponse> {
        return UnpinResponse::class.java
    }

    companion object {
        private const val REQUEST_SPECIFIC_PATH = "unpin"
    }
}
