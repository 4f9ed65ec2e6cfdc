/*
 * Holds a single nullable user id string, read from and written to JSON under the key userId.
 */
package to.go.talrolor.web.flockback.methods.publicProfile.beans

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class PublicProfileRequestPayload(
    @JsonField(name = ["userId"])
    var id: String? = null
)
