/*
 * A FlockBackResponse that carries team info under the JSON key "payload". The default values let
 * the mapper create an empty instance before filling in fields.
 */
package to.go.talrolor.web.flockback.methods.teamInfo.beans

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import to.go.talrolor.web.flockback.beans.FlockBackResponse
import to.go.talrolor.web.flockback.methods.publicProfile.beans.TeamInfoResponsePayload

@JsonObject
class TeamInfoResponse(
    name: String = "", response: String = "",
    @JsonField(name = ["payload"])
    var teamInfoResponsePayload: TeamInfoResponsePayload = TeamInfoResponsePayload()
) : FlockBackResponse(name, response)
