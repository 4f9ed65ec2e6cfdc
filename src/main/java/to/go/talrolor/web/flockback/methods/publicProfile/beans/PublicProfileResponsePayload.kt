/*
 * Wraps one WebviewContactInfo under the JSON key result, defaulting to an empty instance so the
 * property starts non-null.
 */
package to.go.talrolor.web.flockback.methods.publicProfile.beans

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import to.go.ui.integrations.businessObjects.WebviewContactInfo

@JsonObject
data class PublicProfileResponsePayload(
    @JsonField(name = ["result"])
    var webviewContactInfo: WebviewContactInfo = WebviewContactInfo()
)
