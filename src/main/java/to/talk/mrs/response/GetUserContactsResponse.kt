/*
 * Accumulated contacts result. It holds a flag for whether any weight fragment arrived, contacts
 * from weight and roster fragments, and the latest versions.
 */
package to.talk.mrs.response

import olympus.clients.commons.oms.OMSResponse

import to.talk.mrs.models.ContactsResponse
import to.talk.mrs.models.MrsVersions

data class GetUserContactsResponse(
  var isWeightFragmentPresent: Boolean = false,
  val weightUpdateContactsList: MutableList<ContactsResponse> = mutableListOf(),
  val updateContactsList: MutableList<ContactsResponse> = mutableListOf(),
  var mrsVersions: MrsVersions = MrsVersions()
): OMSResponse()
