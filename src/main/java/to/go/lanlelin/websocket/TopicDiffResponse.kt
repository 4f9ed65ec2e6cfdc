/*
 * Carries a topic diff reply, made of the sender, the topic and its list of diff items, on top of
 * the base response fields.
 */
package to.go.lanlelin.websocket

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class TopicDiffResponse(
        @JsonField(name = ["sender"]) var sender: String = "",
        @JsonField(name = ["topicId"]) var topicId: String = "",
        @JsonField(name = ["itemList"]) var itemList: List<TopicDiffItem> = listOf()
): to.go.lanlelin.websocket.HestiaBaseResponse()
