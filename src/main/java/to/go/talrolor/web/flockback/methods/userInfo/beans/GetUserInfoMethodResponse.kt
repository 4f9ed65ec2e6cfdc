/*
 * Response bean for the user-info method: it adds the UserInfo payload, written under the JSON key
 * "payload", to the name and response values passed on to FlockBackResponse, and its defaults let
 * the mapper's parse build it with no arguments.
 */
package to.go.talrolor.web.flockback.methods.userInfo.beans

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import to.go.talrolor.web.flockback.beans.FlockBackResponse

@JsonObject
class GetUserInfoMethodResponse(name: String = "",
                                response: String = "",
                                @field:JsonField(name = ["payload"])
                                var userInfoPayload: GetUserInfoMethodPayload = GetUserInfoMethodPayload()): FlockBackResponse(name, response)
