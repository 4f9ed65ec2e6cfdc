/*
 * Holds the rules for who may create open and closed groups, read from the JSON keys "open" and
 * "close". Each side carries an allowedTo policy and a list of whitelisted strings, and the mapper
 * classes beside it read and write this shape.
 */
package to.go.pellevio.responses

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter

/**
 * Demarcates privileges for creating new group for a member of a org
 */
@JsonObject
data class GroupCreationPrivilegeResponse(

        @JsonField(name = ["open"])
        var openGroupsPrivileges: GroupPrivilegeType? = null,

        @JsonField(name = ["close"])
        var closeGroupsPrivileges: GroupPrivilegeType? = null
        ) {

    lateinit var jsonPayload: String

    enum class AllowedTo {
        ONLY_ADMINS, ALL_USERS, ADMINS_AND_WHITELISTED_USERS, UNKNOWN;

        class AllowedToTypeConverter : StringBasedTypeConverter<AllowedTo>() {
            /**
             * Matching ignores case and falls back to UNKNOWN for null or unlisted text, so
             * "all_users" gives ALL_USERS and "everyone" gives UNKNOWN.
             */
            override fun getFromString(value: String?) = values().find { it.toString().equals(value, true) } ?: UNKNOWN;
            override fun convertToString(allowedTo: AllowedTo) = allowedTo.toString()
        }
    }

    @JsonObject
    data class GroupPrivilegeType(

            @JsonField(name = ["allowedTo"], typeConverter = AllowedTo.AllowedToTypeConverter::class)
            var allowedTo: AllowedTo? = AllowedTo.UNKNOWN,

            @JsonField(name = ["whiteList"])
            var whiteList: List<String>? = arrayListOf()
    )
}
