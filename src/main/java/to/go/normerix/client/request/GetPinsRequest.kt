/*
 * Fetches pins from the getPins path, using only the token and guid URL params from HebeRequest,
 * and reads the result as GetPinsResponse.
 */
package to.go.normerix.client.request

import to.go.normerix.client.response.GetPinsResponse

class GetPinsRequest constructor(
    token: String, guid: String
) :
    HebeRequest<GetPinsResponse>(token, guid) {

    /**
     * Returns false, so this request is not sent as a POST.
     */
    override fun isMethodPost(): Boolean {
        return false
    }

    override fun getRequestSpecificPath() = REQUEST_SPECIFIC_PATH

    override fun getResponseClass(): Class<GetPinsResponse> {
        return GetPinsResponse::class.java
    }

    companion object {
        private const val REQUEST_SPECIFIC_PATH = "getPins"
    }
}
