package to.go.talrolor.ssotoken

import com.google.gson.annotations.SerializedName

/**
 * The "params" of an SSO token request: the team auth token the token is issued for.
 */
data class Params(
    @SerializedName("token")
    val token: String)
