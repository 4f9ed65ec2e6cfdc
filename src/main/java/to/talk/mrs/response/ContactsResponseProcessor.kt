/*
 * Builds one GetUserContactsResponse from a series of JSON fragment strings passed in one at a
 * time. Each fragment is parsed once as ResponseMetadata to read its type, then parsed again as
 * the matching fragment class. The result is merged into the shared contactsResponse. Roster and
 * weight fragments append contacts, so the lists grow across calls, while a version fragment
 * replaces the stored versions.
 */
package to.talk.mrs.response

import to.talk.commons.extensions.OptionalExt.ifPresent
import to.talk.droid.json.util.JsonParser

class ContactsResponseProcessor {
  /**
   * This is the shared result that every parseResponseFragment call mutates. Callers read it once
   * all fragments have been fed in.
   */
  val contactsResponse = GetUserContactsResponse()
  
  private fun parseEndMarker(response: String) {
    // If several version fragments arrive, only the last one's mrsVersions remains.
    JsonParser(EndMarkerFragment::class.java).deserialize(response).ifPresent({ endMarkerFragment ->
                                                                                  contactsResponse.mrsVersions =
                                                                                    endMarkerFragment.mrsVersions
                                                                                })
  }
  
  private fun parseRosterFragment(response: String) {
    JsonParser(ContactsFragment::class.java).deserialize(response).ifPresent { contacts ->
      contactsResponse.updateContactsList.addAll(contacts.contacts)
    }
  }
  
  private fun parseWeightsFragment(response: String) {
    // The flag is set before parsing, so it stays true even when the fragment body fails to
    // deserialize.
    contactsResponse.isWeightFragmentPresent = true
    
    JsonParser(ContactsFragment::class.java).deserialize(response).ifPresent({ contacts ->
                                                                                 contactsResponse.weightUpdateContactsList.addAll(
                                                                                   contacts.contacts
                                                                                 )
                                                                               })
  }
  
  fun parseResponseFragment(response: String) {
    // A fragment whose metadata does not deserialize is dropped without any change to
    // contactsResponse.
    JsonParser(ResponseMetadata::class.java).deserialize(response).ifPresent { responseMetadata ->
      when (getFragmentTypeFromMetadata(responseMetadata)) {
        ContactFragmentType.END_MARKER_FRAGMENT -> parseEndMarker(response)
        ContactFragmentType.WEIGHT_FRAGMENT -> parseWeightsFragment(response)
        ContactFragmentType.ROSTER_FRAGMENT -> parseRosterFragment(response)
        else -> {}
      }
    }
  }
  
  private fun getFragmentTypeFromMetadata(responseMetadata: ResponseMetadata): ContactFragmentType {
    // Matching is exact and case-sensitive, so "Weight" or any other string maps to UNKNOWN.
    return when {
      responseMetadata.type == "weight" -> {
        ContactFragmentType.WEIGHT_FRAGMENT
      }
      
      responseMetadata.type == "roster" -> {
        ContactFragmentType.ROSTER_FRAGMENT
      }
      
      responseMetadata.type == "version" -> {
        ContactFragmentType.END_MARKER_FRAGMENT
      }
      
      else -> {
        ContactFragmentType.UNKNOWN
      }
    }
  }
}
