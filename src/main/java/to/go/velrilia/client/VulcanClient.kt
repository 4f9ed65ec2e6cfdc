/*
 * Ties a ProteusClient to the "vulcan" tenant: the config and a dagger Lazy OkHttpClient go
 * straight to the base class, and getTenant returns the fixed name.
 */
package to.go.velrilia.client

import dagger.Lazy
import okhttp3.OkHttpClient
import olympus.clients.commons.config.OlympusConfig
import olympus.clients.commons.proteus.ProteusClient

class VulcanClient(
        config: OlympusConfig,
        okHttpClient: Lazy<OkHttpClient>
) : ProteusClient(config, okHttpClient) {
    override fun getTenant(): String = TENANT_NAME

    companion object {
        private const val TENANT_NAME = "vulcan"
    }
}
