/*
 * Holds the team fields sent to the web view. paid is nullable so it can be left unset and left
 * out of the JSON.
 */
package to.go.talrolor.web.flockback.methods.teamInfo.beans

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class WebViewTeamInfo(
    @JsonField(name = ["id"])
    var teamID: Long = 1,

    @JsonField(name = ["url"])
    var teamURL: String = "",

    @JsonField(name = ["name"])
    var teamName: String = "",

    @JsonField(name = ["isPaid"])
    var paid: Boolean? = null
)
