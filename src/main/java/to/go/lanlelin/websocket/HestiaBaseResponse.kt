/*
 * Base response envelope with two fields: reqId, which is empty by default, and type, which
 * defaults to NONE and is converted by MessageTypeConverter.
 */
package to.go.lanlelin.websocket

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
open class HestiaBaseResponse(@JsonField(name = arrayOf("reqId")) var requestId: String = "", @JsonField(name = arrayOf("type"), typeConverter = MessageType.MessageTypeConverter::class) var messageType: MessageType = MessageType.NONE)
