/*
 * Builds the TOPIC_DIFF request body; its message type is set through the base request.
 */
package to.go.lanlelin.websocket

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * itemsAfter defaults to the clock reading in milliseconds at construction, so each default
 * instance carries its own timestamp.
 */
@JsonObject
data class TopicDiffRequest(
        @JsonField(name = ["topicId"]) var topicId: String = "",
        @JsonField(name = ["fetchType"]) var fetchType: String = LATEST_AFTER_TS,
        @JsonField(name = ["count"]) var count: Int = 10,
        @JsonField(name = ["itemsAfter"]) var itemsAfter: Long = System.currentTimeMillis()
): to.go.lanlelin.websocket.HestiaBaseRequest(messageType = MessageType.TOPIC_DIFF)
