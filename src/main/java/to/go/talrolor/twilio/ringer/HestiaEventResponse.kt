/*
 * Holds one event message: the receiver's and the sender's call actions, read through the
 * VideoCallEvent converter, and the user id under the key userID. Parsing starts from the
 * no-argument instance, so the defaults remain for any absent key.
 */
package to.go.talrolor.twilio.ringer

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class HestiaEventResponse(@JsonField(name = ["receiverAction"], typeConverter = VideoCallEvent.VideoCallEventEnumConverter::class)
                               var receiverAction: VideoCallEvent = VideoCallEvent.UNKNOWN,

                               @JsonField(name = ["senderAction"], typeConverter = VideoCallEvent.VideoCallEventEnumConverter::class)
                               var senderAction: VideoCallEvent = VideoCallEvent.UNKNOWN,

                               @JsonField(name = ["userID"])
                               var userGuid: String = ""
)
