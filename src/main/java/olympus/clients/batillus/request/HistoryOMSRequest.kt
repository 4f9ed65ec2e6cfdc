/*
 * Serves as the base for history requests and addresses each one to the batillus service under the
 * user's domain; subclasses supply the payload and the response handling.
 */
package olympus.clients.batillus.request

import olympus.clients.commons.oms.OMSFragmentedRequest
import olympus.clients.commons.oms.OMSPayload

abstract class HistoryOMSRequest<Q : OMSPayload, V>
    (
    private val userGuid: String,
    private val appDomain: String,
    responseClass: Class<V>,
    method: String)
    :
    OMSFragmentedRequest<Q, V>(
        responseClass,
        method) {
    override fun getTo(): String {
        return getBatillusTo(userGuid, appDomain)
    }

    companion object {
        const val ADDRESS_PREFIX = "batillus."
        fun getBatillusTo(userGuid: String, appDomain: String): String {
            return userGuid + "@" + ADDRESS_PREFIX + appDomain
        }
    }
}
