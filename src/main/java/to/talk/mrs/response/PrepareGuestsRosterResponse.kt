package to.talk.mrs.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import olympus.clients.commons.oms.OMSResponse

/**
 * The JSON key is "error" though the property is a list; a missing key or a non-array value leaves
 * the list empty.
 */
@JsonObject
class PrepareGuestsRosterResponse(@JsonField(name = ["error"]) var errors: MutableList<PrepareGuestsRosterErrorResponse> = ArrayList()) : OMSResponse()
