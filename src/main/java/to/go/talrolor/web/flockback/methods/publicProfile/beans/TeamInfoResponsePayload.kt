package to.go.talrolor.web.flockback.methods.publicProfile.beans

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import to.go.talrolor.web.flockback.methods.teamInfo.beans.WebViewTeamInfo

/**
 * Despite the name id, this property holds the whole WebViewTeamInfo sent under "result".
 */
@JsonObject
data class TeamInfoResponsePayload(
    @JsonField(name = ["result"])
    var id: WebViewTeamInfo = WebViewTeamInfo()
)
