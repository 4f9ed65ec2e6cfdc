/*
 * Holds one timestamped entry of a topic diff, with its payload kept as a raw JSON string.
 */
package to.go.lanlelin.websocket

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class TopicDiffItem(
        @JsonField(name = ["publishedAt"]) var publishedAt: Long = 0L,
        @JsonField(name = ["jsonData"]) var jsonData: String = ""
)
