package to.talk.mrs.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * The fragment that contains response type. This fragment represents
 * {
 *  "responseType" : "...",
 *  "isWeightFragment" : false,
 *  ...
 * }
 * Other values that are present in this fragment are ignored.
 *
 */
@JsonObject
data class ResponseMetadata(
    @field:JsonField(name = ["responseType"])
    var type: String = "",
    @field:JsonField(name = ["isWeightFragment"])
    var weightFragment: Boolean = false
)
