/*
 * Carries a chat value and a nullable list of uids for LoganSquare JSON, with null defaults so an
 * empty instance can be filled field by field.
 */
package to.go.talrolor.web.flockback.methods.message.beans

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class MessageRequestPayload(
        @JsonField(name = ["chat"])
        var chat: String? = null,

        @JsonField(name = ["uids"])
        var uids: List<String?>? = null
)
