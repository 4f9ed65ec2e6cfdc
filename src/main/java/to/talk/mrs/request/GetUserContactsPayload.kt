/*
 * Carries the getUserContacts request body: the known MrsVersions under the key versions, whether
 * imported contacts are wanted, and a limit defaulting to 100.
 */
package to.talk.mrs.request

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import olympus.clients.commons.oms.OMSPayload

import to.talk.mrs.models.MrsVersions

@JsonObject
data class GetUserContactsPayload (
        @JsonField(name = ["versions"])
        var mrsVersions: MrsVersions = MrsVersions(),

        @JsonField(name = ["fetchImported"])
        var fetchImported: Boolean = false,

        @JsonField(name = ["limit"])
        var limit: Int = 100
) : OMSPayload() {}
