/*
 * Carries the guid sent as the payload of an addToGuestRoster request, on top of OMSPayload.
 */
package to.talk.mrs.request

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import olympus.clients.commons.oms.OMSPayload

@JsonObject
class AddToGuestRosterPayload (
        @JsonField(name = ["guid"])
        var guid: String = ""
): OMSPayload() {}
