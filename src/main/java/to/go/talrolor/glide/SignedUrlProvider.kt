/*
 * Fetches a signed URL for a source id by sending the Cyclops client a GetSignedUrlRequest that
 * carries the team profile's auth token.
 */
package to.go.talrolor.glide

import com.google.common.util.concurrent.ListenableFuture
import olympus.clients.cyclops.api.request.GetSignedUrlRequest
import olympus.clients.cyclops.api.response.GetSignedUrlResponse
import olympus.clients.cyclops.client.TeamCyclopsClient
import to.go.talbenor.TeamProfileService

class SignedUrlProvider(private val cyclopsClient: TeamCyclopsClient, private val teamProfileService: TeamProfileService)
    : ISignedUrlProvider {
    override fun getSignedUrl(sourceId: String): ListenableFuture<GetSignedUrlResponse> {
        // The token is read on every call, so each request uses the current one.
        val authToken = teamProfileService.getAuthToken()
        return cyclopsClient.makeRequest(GetSignedUrlRequest(authToken, sourceId))
    }


}
