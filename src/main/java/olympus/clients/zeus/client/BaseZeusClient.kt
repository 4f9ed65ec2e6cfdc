/*
 * Ties the ProteusClient base to one fixed tenant and offers a typed request method that returns
 * the base class's future for any ZeusRequest.
 */
package olympus.clients.zeus.client

import com.google.common.util.concurrent.ListenableFuture
import dagger.Lazy
import okhttp3.OkHttpClient
import olympus.clients.commons.config.OlympusConfig
import olympus.clients.commons.proteus.ProteusClient
import olympus.clients.zeus.api.request.ZeusRequest

open class BaseZeusClient(config: OlympusConfig, okHttpClient: Lazy<OkHttpClient>) :
        ProteusClient(config, okHttpClient) {

    protected override fun getTenant(): String {
        return TENANT
    }

    /**
     * Delegates straight to the ProteusClient implementation, so the result and any failure come
     * from there.
     */
    fun <T> makeRequest(request: ZeusRequest<T>): ListenableFuture<T> {
        return super.makeRequest(request)
    }

    companion object {
        private val TENANT = "fzeus"
    }
}
