/*
 * Holds a list of scope strings, bound to the key "scopes" for both Gson and LoganSquare and
 * defaulting to an empty list.
 */
package olympus.clients.zeus.api.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.google.gson.annotations.SerializedName

@JsonObject
data class DefaultScopes(

    @SerializedName("scopes")
    @JsonField(name = ["scopes"])
    var scopes: List<String> = ArrayList()
) {
    companion object {
        const val KEY_SCOPES = "scopes"
    }
}
