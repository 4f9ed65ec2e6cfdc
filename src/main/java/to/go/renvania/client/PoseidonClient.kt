/*
 * Configures the shared Proteus client for the poseidon tenant by overriding getTenant. All other
 * request behaviour is inherited from ProteusClient.
 */
package to.go.renvania.client

import dagger.Lazy
import okhttp3.OkHttpClient
import olympus.clients.commons.config.OlympusConfig
import olympus.clients.commons.proteus.ProteusClient

class PoseidonClient(config: OlympusConfig, okHttpClient: Lazy<OkHttpClient>) : ProteusClient(config, okHttpClient) {

    override fun getTenant(): String {
        return TENANT_NAME
    }

    companion object {
        private const val TENANT_NAME = "poseidon"
    }

}
