/*
 * Client for the hebe tenant: it accepts only HebeRequest types and passes them to the
 * ProteusClient base, naming hebe as its tenant.
 */
package to.go.normerix.client

import com.google.common.util.concurrent.ListenableFuture
import dagger.Lazy
import okhttp3.OkHttpClient
import olympus.clients.commons.config.OlympusConfig
import olympus.clients.commons.proteus.ProteusClient
import to.go.normerix.client.request.HebeRequest

class HebeClient constructor(config: OlympusConfig, okHttpClient: Lazy<OkHttpClient>) :
    ProteusClient(config, okHttpClient) {
    /**
     * Forwards the request unchanged to the base makeRequest; the future's type T is taken from
     * the request's own type parameter.
     */
    fun <T> makeRequest(hebeRequest: HebeRequest<T>): ListenableFuture<T> {
        return super.makeRequest(hebeRequest)
    }

    override fun getTenant() = TENANT_NAME

    companion object {
        private const val TENANT_NAME = "hebe"
    }
}
