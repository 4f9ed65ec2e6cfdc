/*
 * Gson model that puts the JSON url field into signedUrl.
 */
package olympus.clients.cyclops.api.response

import com.google.gson.annotations.SerializedName

class GetSignedUrlResponse {
    @SerializedName("url")
    val signedUrl: String = ""
}
