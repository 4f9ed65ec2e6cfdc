/*
 * Lists the three guest invite levels with their wire strings, used by Gson through
 * @SerializedName and by LoganSquare through GuestInviteEnumConverter.
 */
package olympus.clients.zeus.api.response

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter
import com.google.gson.annotations.SerializedName

import java.util.Locale

enum class GuestInvite constructor(private val guestInviteString: String) {

    @SerializedName("admin")
    ADMIN("admin"),
    @SerializedName("member")
    MEMBER("member"),
    @SerializedName("none")
    NONE("none");

    companion object {

        fun getGuestInvite(value: String?): GuestInvite? {
            for (guestInvite in GuestInvite.values()) {
                // Only the stored string is lowercased, so the input must already be lowercase:
                // "admin" gives ADMIN, while "ADMIN", an unknown value or null gives null.
                if (guestInvite.guestInviteString.toLowerCase(Locale.ROOT) == value) {
                    return guestInvite
                }
            }
            return null
        }
    }

    class GuestInviteEnumConverter : StringBasedTypeConverter<GuestInvite>() {
        override fun getFromString(string: String?): GuestInvite? {
            return GuestInvite.getGuestInvite(string)
        }

        /**
         * The enum's own stored string is written, and a null enum gives null.
         */
        override fun convertToString(guestInvite: GuestInvite?): String? {
            return guestInvite?.guestInviteString
        }
    }
}
