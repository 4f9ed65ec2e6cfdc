/*
 * Holds a sync failure's status code, error code and message, read from JSON keys status_code,
 * error_code and error_message, with defaults 0 and empty strings.
 */
package to.go.lorbelix.client.responses

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class SyncChatsError {
    @JsonField(name = ["status_code"])
    var statusCode = 0
    @JsonField(name = ["error_code"])
    var errorCode = ""
    @JsonField(name = ["error_message"])
    var errorMessage = ""

    override fun toString(): String {
        return "SyncChatError(statusCode=$statusCode, errorCode='$errorCode', errorMessage='$errorMessage')"
    }
}
