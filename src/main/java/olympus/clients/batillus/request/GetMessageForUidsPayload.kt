/*
 * Carries the uids, chat and user fields, serialized under JSON keys of the same names; the empty
 * defaults let it be built without arguments.
 */
package olympus.clients.batillus.request

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import olympus.clients.commons.oms.OMSPayload

@JsonObject
class GetMessageForUidsPayload
    (@JsonField(name= arrayOf("uids")) var uids: List<String> = ArrayList(),
     @JsonField(name = arrayOf("chat")) var chat: String = "",
     @JsonField(name = arrayOf("user")) var user: String = ""): OMSPayload()
