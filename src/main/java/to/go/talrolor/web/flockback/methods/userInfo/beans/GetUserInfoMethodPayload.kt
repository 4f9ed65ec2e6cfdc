package to.go.talrolor.web.flockback.methods.userInfo.beans

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * Wraps the user's UserInfo under "result"; the default gives the mapper its no-argument
 * constructor.
 */
@JsonObject
data class GetUserInfoMethodPayload(
    @field:JsonField(name = ["result"])
    var userInfo: UserInfo = UserInfo()
)
