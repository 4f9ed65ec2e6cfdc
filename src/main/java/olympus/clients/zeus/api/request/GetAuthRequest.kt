/*
 * Looks up a GetAuthResponse for a token by sending the token as a URL parameter on a non-POST
 * request to getAuthResponse. A 401 reply becomes InvalidTokenException, and every other status
 * falls back to the base class's error mapping.
 */
package olympus.clients.zeus.api.request

import olympus.clients.zeus.api.exceptions.InvalidTokenException
import olympus.clients.zeus.api.response.GetAuthResponse

class GetAuthRequest(token: String) : ZeusRequest<GetAuthResponse>() {

    init {
        _urlParams["token"] = token
    }

    override fun isMethodPost(): Boolean {
        return false
    }

    override fun getResponseClass(): Class<GetAuthResponse> {
        return GetAuthResponse::class.java
    }

    override fun getRequestSpecificPath(): String {
        return REQUEST_SPECIFIC_PATH
    }

    /**
     * Both responseBody and the result may be null, matching the signature of the overridden base
     * method.
     */
    override fun httpError(statusCode: Int, responseBody: String?): Throwable? {
        var e: Throwable?
        when (statusCode) {
            // Unauthorized
            401 -> e = InvalidTokenException()
            else -> e = super.httpError(statusCode, responseBody)
        }

        return e
    }

    companion object {
        const val REQUEST_SPECIFIC_PATH = "getAuthResponse"
    }
}
