/*
 * Sends the peers list, under the name peers, to the pin path along with the token and guid params
 * from HebeRequest, and reads the result as PinResponse.
 */
package to.go.normerix.client.request

import com.google.gson.annotations.SerializedName
import to.go.normerix.client.response.PinResponse

class PinRequest constructor(
    token: String, guid: String,
    @SerializedName("peers") var peers: List<String>
) :
    HebeRequest<PinResponse>(token, guid) {

    override fun getRequestSpecificPath() = REQUEST_SPECIFIC_PATH
    override fun getResponseClass(): Class<PinResponse> {
        return PinResponse::class.java
    }

    companion object {
        private const val REQUEST_SPECIFIC_PATH = "pin"
    }
}
