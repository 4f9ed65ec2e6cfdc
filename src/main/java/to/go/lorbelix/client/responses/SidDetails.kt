/*
 * Holds a sid and its deleted flag, read from JSON keys uid and deleted.
 */
package to.go.lorbelix.client.responses

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class SidDetails(
        @JsonField(name = ["uid"]) var sid: String = "",
        @JsonField(name = ["deleted"]) var deleted: Boolean = false)
