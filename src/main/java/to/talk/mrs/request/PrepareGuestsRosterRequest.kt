/*
 * Builds the OMS request for the "prepareGuestsRoster" method, which expects a
 * PrepareGuestsRosterResponse. It is addressed to the user's jupiter address and carries the guest
 * and member lists as its payload.
 */
package to.talk.mrs.request

import olympus.clients.commons.oms.OMSRequest

import to.talk.mrs.response.PrepareGuestsRosterResponse

class PrepareGuestsRosterRequest(
  private val userGuid: String,
  private val appDomain: String,
  private val guestGuids: MutableList<String>,
  private val memberGuids: MutableList<String>
): OMSRequest<PrepareGuestsRosterPayload, PrepareGuestsRosterResponse>(
  PrepareGuestsRosterResponse::class.java, PREPARE_GUESTS_ROSTER_METHOD_NAME
) {
  companion object {
    private const val PREPARE_GUESTS_ROSTER_METHOD_NAME = "prepareGuestsRoster"
  }
  
  override fun getTo(): String {
    return "$userGuid@jupiter.$appDomain"
  }
  
  override fun getPayload(): PrepareGuestsRosterPayload {
    // The payload holds the same list objects the request was given, so changes to those lists
    // show up in later payloads.
    return PrepareGuestsRosterPayload(guestGuids, memberGuids)
  }
}
