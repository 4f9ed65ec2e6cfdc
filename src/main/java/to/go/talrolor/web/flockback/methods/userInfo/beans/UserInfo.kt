/*
 * Plain JSON bean for the user profile in which several properties use other JSON keys: guid is
 * written as "id", teamID as "teamId" and licenseStatus as "isLicensed". Text fields default to
 * empty strings, and the team id and licence fields default to null, so a fresh UserInfo() can be
 * filled field by field.
 */
package to.go.talrolor.web.flockback.methods.userInfo.beans

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class UserInfo (@field:JsonField(name = ["id"]) var guid: String = "",
                @field:JsonField(name = ["teamId"]) var teamID: Long? = null,
                @field:JsonField(name = ["email"]) var email: String = "",
                @field:JsonField(name = ["firstName"]) var firstName: String? = "",
                @field:JsonField(name = ["lastName"]) var lastName: String? = "",
                @field:JsonField(name = ["role"]) var role: String? = "",
                @field:JsonField(name = ["timezone"]) var timezone: String = "",
                @field:JsonField(name = ["profileImage"]) var profileImage: String? = "",
                @field:JsonField(name = ["isLicensed"]) var licenseStatus: Boolean? = null,
                @field:JsonField(name = ["teamPlan"])  var teamPlan: String? =  null)
