/*
 * Fetches DefaultScopes from the getDefaultScopes path with a non-POST request that adds no
 * parameters of its own.
 */
package olympus.clients.zeus.api.request

import olympus.clients.zeus.api.response.DefaultScopes

class GetDefaultScopes : ZeusRequest<DefaultScopes>() {
    override fun getResponseClass(): Class<DefaultScopes> {
        return DefaultScopes::class.java
    }

    override fun getRequestSpecificPath(): String {
        return "getDefaultScopes"
    }

    override fun isMethodPost(): Boolean {
        return false
    }
}
