/*
 * One error entry for a guest/member pair, with a numeric code and a message. Fields absent from
 * the JSON keep "" or 0.
 */
package to.talk.mrs.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class PrepareGuestsRosterErrorResponse(
  @JsonField(name = ["guest"])
  var guestGuid: String = "",
  @JsonField(name = ["member"])
  var memberGuid: String = "",
  @JsonField(name = ["code"])
  var errorCode: Int = 0,
  @JsonField(name = ["errorMessage"])
  var errorMessage: String = ""
)
