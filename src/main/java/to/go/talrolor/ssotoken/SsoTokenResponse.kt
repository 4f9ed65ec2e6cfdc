/*
 * Gson model of the token endpoint reply: a success flag, an SSO token or an error message.
 */
package to.go.talrolor.ssotoken

import com.google.gson.annotations.SerializedName

data class SsoTokenResponse(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("ssoToken")
    val ssoToken: String?,
    @SerializedName("error")
    val error: String?)
