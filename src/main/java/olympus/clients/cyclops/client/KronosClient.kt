/*
 * Reuses the ProteusClient setup with the given config and lazily supplied HTTP client, changing
 * only the tenant it reports.
 */
package olympus.clients.cyclops.client

import dagger.Lazy
import okhttp3.OkHttpClient
import olympus.clients.commons.config.OlympusConfig
import olympus.clients.commons.proteus.ProteusClient

class KronosClient(config: OlympusConfig, okHttpClient: Lazy<OkHttpClient>) : ProteusClient(config, okHttpClient) {
    override fun getTenant(): String = TENANT

    companion object {
        private val TENANT = "iris"
    }
}
