/*
 * Base request envelope with two fields: reqId, which defaults to a new getRandomID() value for
 * each instance, and type, which defaults to NONE and is converted by MessageTypeConverter.
 */
package to.go.lanlelin.websocket

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
open class HestiaBaseRequest(@JsonField(name = arrayOf("reqId")) var requestId: String = getRandomID(), @JsonField(name = arrayOf("type"), typeConverter = MessageType.MessageTypeConverter::class) var messageType: MessageType = MessageType.NONE)
