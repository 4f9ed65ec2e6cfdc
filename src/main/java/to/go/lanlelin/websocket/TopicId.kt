/*
 * Wraps a topic identifier, written under the JSON key topicId rather than id.
 */
package to.go.lanlelin.websocket

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class TopicId(
        @JsonField(name = ["topicId"]) var id: String = ""
)
