/*
 * Models the reply to a subscribe or unsubscribe call: a status, defaulting to UNKNOWN, plus topic
 * items, on top of HestiaBaseResponse's fields.
 */
package to.go.lanlelin.websocket

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class HestiaSubscribeAndUnsubscribeResponse(
        @JsonField(name = ["status"], typeConverter = SubscriptionStatus.SubscriptionStatusTypeConverter::class)
        var status: SubscriptionStatus = SubscriptionStatus.UNKNOWN,

        @JsonField(name = ["topicItems"])
        var topicItems: List<TopicId> = emptyList()): HestiaBaseResponse()
