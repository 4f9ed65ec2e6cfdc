/*
 * Error payload of status_code, error_code and error_message. When a key is absent it keeps 0 or
 * an empty string.
 */
package olympus.clients.batillus.responses

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class SyncChatsError {
    @JsonField(name = ["status_code"])
    var statusCode: Int = 0
    @JsonField(name = ["error_code"])
    var errorCode: String = ""
    @JsonField(name = ["error_message"])
    var errorMessage: String = ""
    override fun toString(): String {
        return "SyncChatError(statusCode=$statusCode, errorCode='$errorCode', errorMessage='$errorMessage')"
    }
}
