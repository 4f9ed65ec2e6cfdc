/*
 * Holds a JSON-mapped visibility setting: a member-count threshold and a list of hidden
 * affiliation-change categories, with zero and an empty list as defaults.
 */
package to.go.pellevio.responses

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class AffiliationChangeVisibility(
        @JsonField(name = arrayOf("enabledAfterMemberCount"))
        var enabledAfterMemberCount: Int = 0,

        @JsonField(name = arrayOf("hidden"))
        var hidden: ArrayList<AffiliationChangeCategory> = ArrayList()
) {
    companion object {
        val DEFAULT = AffiliationChangeVisibility()
    }
}
