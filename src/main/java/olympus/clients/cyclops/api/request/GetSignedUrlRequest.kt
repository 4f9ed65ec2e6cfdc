/*
 * Builds a Cyclops request for a signed URL to one file. The token, file id and intent go into the
 * URL parameters, and the reply is read as GetSignedUrlResponse.
 */
package olympus.clients.cyclops.api.request

import olympus.clients.cyclops.api.response.GetSignedUrlResponse

//Get a signed URL for a specific file
class GetSignedUrlRequest
/**
 * The intent defaults to Download, so the parameter sent is "download" unless Preview is passed.
 */
constructor(token: String, fileId: String, signedUrlIntent: SignedUrlIntent = SignedUrlIntent.Download) : CyclopsRequest<GetSignedUrlResponse>() {

    enum class SignedUrlIntent(val value: String) {
        Download("download"),
        Preview("preview")
    }

    init {
        _urlParams["token"] = token
        _urlParams["id"] = fileId
        _urlParams["intent"] = signedUrlIntent.value
    }

    override fun getRequestContentType(): String {
        return "application/json"
    }

    override fun getRequestSpecificPath(): String {
        return "getSignedUrl"
    }

    override fun getResponseClass(): Class<GetSignedUrlResponse> {
        return GetSignedUrlResponse::class.java
    }

}
