package to.go.pellevio.responses

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class Preferences(
        @JsonField(name = ["maskChannelMemberCountAfter"])
        // TODO do we want to keep this as an int - can it be a boolean? e.g. is the server _ever_ going to blindly send us a "3" here and expect us to set the mask-after member count to 3?
        var maskChannelMemberCountAfter: Int = -1,

        @JsonField(name = ["affiliationChangeVisibility"])
        var affiliationChangeVisibility: AffiliationChangeVisibility = AffiliationChangeVisibility.DEFAULT
) {
    companion object {
        /**
         * Built with the same values as the no-argument constructor, so Preferences() equals
         * DEFAULT.
         */
        val DEFAULT = Preferences(
                maskChannelMemberCountAfter = -1,
                affiliationChangeVisibility = AffiliationChangeVisibility.DEFAULT)
    }
}
