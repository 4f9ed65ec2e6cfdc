/*
 * Asynchronously obtains a signed download url for a given file id.
 */
package to.go.talrolor.glide

import com.google.common.util.concurrent.ListenableFuture
import olympus.clients.cyclops.api.response.GetSignedUrlResponse

interface ISignedUrlProvider {
    fun getSignedUrl(fileId: String): ListenableFuture<GetSignedUrlResponse>
}
