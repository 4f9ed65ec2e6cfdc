package to.go.lorbelix.client.request

import olympus.clients.commons.oms.OMSFragmentedRequest
import olympus.clients.commons.oms.OMSPayload

/**
 * Generic OMS request that can be sent to batillus.
 *
 * @param <Q> request payload
 * @param <V> response payload
 */
abstract class HistoryOMSRequest<Q : OMSPayload, V>(private val userGuid: String, private val appDomain: String, responseClass: Class<V>, method: String) : OMSFragmentedRequest<Q, V>(responseClass, method) {
    /**
     * Every history request goes to the per-user batillus address on the app domain.
     */
    override fun getTo(): String {
        return HistoryOMSRequest.getBatillusTo(userGuid, appDomain)
    }

    companion object {

        const val ADDRESS_PREFIX = "batillus."
        fun getBatillusTo(userGuid: String, appDomain: String): String {
            return "$userGuid@$ADDRESS_PREFIX$appDomain"
        }
    }
}
