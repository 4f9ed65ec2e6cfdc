/*
 * Models an unsubscribe message holding only topic items, with the base message type fixed to
 * UNSUBSCRIBE.
 */
package to.go.lanlelin.websocket

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class HestiaUnsubscribeRequest(
        @JsonField(name = ["topicItems"])
        var topicItems: List<TopicId> = emptyList()): HestiaBaseRequest(messageType = MessageType.UNSUBSCRIBE)
