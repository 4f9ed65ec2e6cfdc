/*
 * Holds one pushed topic item as four string fields, each defaulting to empty, mapped to JSON
 * under the listed names on top of HestiaBaseResponse.
 */
package to.go.lanlelin.websocket

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class TopicItemPushResponse(
        @JsonField(name = ["sender"])
        var sender: String = "",
        @JsonField(name = ["topicId"])
        var topicId: String = "",
        @JsonField(name = ["itemId"])
        var itemID: String = "",
        @JsonField(name = ["jsonData"])
        var jsonData: String = "") : HestiaBaseResponse()
