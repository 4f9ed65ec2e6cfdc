/*
 * Models a subscribe message: topic items, an auth type defaulting to EVENT_TOKEN, and auth data,
 * with the base message type fixed to SUBSCRIPTION.
 */
package to.go.lanlelin.websocket

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class HestiaSubscribeRequest(@JsonField(name = ["topicItems"]) var topicItems: List<TopicId> = emptyList(),
                                  @JsonField(name = ["authType"]) var authType: String = "EVENT_TOKEN",
                                  @JsonField(name = ["authData"]) var authData: String = ""): HestiaBaseRequest(messageType = MessageType.SUBSCRIPTION)
