/*
 * Holds single sign-on details from a JSON response, with each property bound to one JSON key
 * shared by the Gson and LoganSquare annotations so both parsers read the same payload.
 */
package olympus.clients.zeus.api.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.google.gson.annotations.SerializedName

@JsonObject
data class SSOAuthInfo(

        @SerializedName(KEY_TEAM_NAME)
        @JsonField(name = arrayOf(KEY_TEAM_NAME))
        var teamName: String = "",

        @SerializedName(KEY_IDP_REDIRECT_URL)
        @JsonField(name = arrayOf(KEY_IDP_REDIRECT_URL))
        var redirectURL: String = "",

        @SerializedName(KEY_STRICT_SSO)
        @JsonField(name = arrayOf(KEY_STRICT_SSO))
        var strictSSO: Boolean = false,

        @SerializedName(KEY_BUTTON_LABEL)
        @JsonField(name = arrayOf(KEY_BUTTON_LABEL))
        var buttonLabel: String = ""

) {

    companion object {
        /**
         * The mapper compares against literal strings equal to these values, so renaming a key
         * here also needs the mapper changed.
         */
        const val KEY_TEAM_NAME = "teamName"
        const val KEY_IDP_REDIRECT_URL = "idpRedirectURL"
        const val KEY_STRICT_SSO = "strictSSO"
        const val KEY_BUTTON_LABEL = "buttonLabel"
    }
}
