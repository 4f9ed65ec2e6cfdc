/*
 * Gson model of the token request body: an API name and its parameters.
 */
package to.go.talrolor.ssotoken

import com.google.gson.annotations.SerializedName

data class SsoTokenRequest(
    @SerializedName("api")
    val api: String,
    @SerializedName("params")
    val params: Params)
