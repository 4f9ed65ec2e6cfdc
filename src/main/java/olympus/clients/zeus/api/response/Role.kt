/*
 * Lists the three roles, each with its JSON string, for Gson through @SerializedName and for
 * LoganSquare through RoleEnumConverter.
 */
package olympus.clients.zeus.api.response

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter
import com.google.gson.annotations.SerializedName

import java.util.Locale

enum class Role(val roleString: String) {
      @SerializedName("admin") ADMIN("admin"),
      @SerializedName("member") MEMBER("member"),
      @SerializedName("guest") GUEST("guest");

    class RoleEnumConverter : StringBasedTypeConverter<Role>() {
        override fun getFromString(roleString: String?): Role? {
            return getRole(roleString)
        }

        override fun convertToString(`object`: Role?): String? {
            return `object`?.roleString
        }
    }

    companion object {

        /**
         * Matches the input as given against each lowercase roleString, so "guest" gives GUEST,
         * while "Guest", an unknown string or null gives null.
         */
        fun getRole(roleString: String?): Role? {
            return values().firstOrNull { it.roleString.lowercase(Locale.ROOT) == roleString }
        }
    }
}
