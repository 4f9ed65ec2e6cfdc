/*
 * Wraps an OMS error payload as a Throwable so callers can check whether its errorCode is 403.
 */
package olympus.clients.commons.oms

class OMSRequestThrowable(private val omsError: OMSErrorResponsePayload) : Throwable() {

    val isUnauthorizedRequest: Boolean
        get() = omsError.errorCode == ERROR_CODE_UNAUTHORIZED_REQUEST

    companion object {

        const val ERROR_CODE_UNAUTHORIZED_REQUEST = 403
    }
}
