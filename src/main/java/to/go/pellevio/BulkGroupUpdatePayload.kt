/*
 * A message payload that carries two lists of string ids, groups and members, on top of the fields
 * OMSPayload has.
 */
package to.go.pellevio

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import olympus.clients.commons.oms.OMSPayload

@JsonObject
data class BulkGroupUpdatePayload(
        @JsonField(name = ["groups"])
        var groups: List<String?> = ArrayList(),
        @JsonField(name = ["members"])
        var members: List<String?> = ArrayList()
) : OMSPayload()
