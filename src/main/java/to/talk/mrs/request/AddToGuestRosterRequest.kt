/*
 * Builds an addToGuestRoster request that expects a VoidResponse. It is addressed to the caller's
 * own guid on the jupiter.-prefixed app domain and carries the guid to add as its payload.
 */
package to.talk.mrs.request

import olympus.clients.commons.door.VoidResponse
import olympus.clients.commons.oms.OMSRequest

class AddToGuestRosterRequest (
        private val selfGuid: String,
        private val appDomain: String,
        private val toAddGuid: String)
    : OMSRequest<AddToGuestRosterPayload, VoidResponse>(VoidResponse::class.java, "addToGuestRoster") {

    override fun getTo(): String {
        // The result has the form <selfGuid>@jupiter.<appDomain>, because ADDRESS_PREFIX ends with
        // its own dot.
        val address: StringBuilder = StringBuilder()
        address.append(selfGuid)
        address.append("@")
        address.append(MrsConstants.ADDRESS_PREFIX)
        address.append(appDomain)

        return address.toString()
    }

    override fun getPayload(): AddToGuestRosterPayload {
        return AddToGuestRosterPayload(toAddGuid)
    }
}
