/*
 * Request body for the prepareGuestsRoster call. It holds the lists of guest GUIDs and member
 * GUIDs, and both default to empty.
 */
package to.talk.mrs.request

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import olympus.clients.commons.oms.OMSPayload

@JsonObject
data class PrepareGuestsRosterPayload(
  @JsonField(name = ["guestGuids"])
  var guestGuids: MutableList<String> = mutableListOf(),
  @JsonField(name = ["memberGuids"])
  var memberGuids: MutableList<String> = mutableListOf()
): OMSPayload()
