package to.go.talrolor.web.flockback.methods.publicProfile.beans

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import to.go.talrolor.web.flockback.beans.FlockBackResponse

/**
 * Object that holds the Response object for PublicProfile Request
 */
@JsonObject
class PublicProfileResponse(name: String = "", response: String = "",
                            @JsonField(name = arrayOf("payload")) var publicProfileResponsePayload: PublicProfileResponsePayload = PublicProfileResponsePayload())
    : FlockBackResponse(name, response)
