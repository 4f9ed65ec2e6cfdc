package to.talk.mrs.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import to.talk.mrs.models.MrsVersions

/**
 * End marker fragment of an MRS response, carrying its "versions" object.
 */
@JsonObject
class EndMarkerFragment(
    @field:JsonField(name = ["versions"])
    var mrsVersions: MrsVersions = MrsVersions()
)
