package to.go.talrolor.web.flockback.beans

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * The "error" of a failed call, shaped like a JavaScript Error: a name such as "BadRequest",
 * "InternalError" or "Forbidden", and an optional message.
 */
@JsonObject
class FlockBackError @JvmOverloads constructor(
        @field:JsonField(name = ["name"])
        var name: String? = null,
        @field:JsonField(name = ["message"])
        var message: String? = null
)
