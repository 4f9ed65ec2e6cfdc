/*
 * Shared base for hebe requests: the constructor stores token and guid in the inherited URL
 * params, and every request reports tenant version v5.0.
 */
package to.go.normerix.client.request

import olympus.clients.commons.proteus.ProteusRequest

abstract class HebeRequest<T> constructor(token: String, guid: String) : ProteusRequest<T>() {
    init {
        _urlParams[TOKEN] = token
        _urlParams[GUID] = guid
    }

    override fun getTenantVersion(): String {
        return TENANT_VERSION
    }

    companion object {
        private const val TENANT_VERSION = "v5.0"

        // URL params
        private const val TOKEN = "token"
        private const val GUID = "guid"
    }
}
