/*
 * Request for a user's magic contacts on the magicContacts path. It sends user and version fields
 * in addition to the token and guid URL params set by HebeRequest, and its result is read as
 * GetMagicContactsResponse.
 */
package to.go.normerix.client.request

import com.google.gson.annotations.SerializedName
import to.go.normerix.client.response.GetMagicContactsResponse

class GetMagicContactsRequest(
    userToken: String, guid: String,
    @SerializedName(USER) private val user: String,
    @SerializedName(VERSION) private val version: Long
) : HebeRequest<GetMagicContactsResponse>(userToken, guid) {
    override fun getRequestSpecificPath() = REQUEST_SPECIFIC_PATH

    override fun getResponseClass(): Class<GetMagicContactsResponse> {
        return GetMagicContactsResponse::class.java
    }

    companion object {
        private const val REQUEST_SPECIFIC_PATH = "magicContacts"
        private const val USER = "user"
        private const val VERSION = "version"
    }
}
