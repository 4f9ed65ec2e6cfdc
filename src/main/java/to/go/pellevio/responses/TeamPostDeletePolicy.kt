/*
 * Defines the post-delete policy model that the mappers read and write: a policy holds a Config
 * with "open" and "close" PrivilegeSettings, each holding Privileges split into team-member and
 * group-affiliate levels plus a list of override strings. Every property has a default, so each
 * class can be built with no arguments and keeps its defaults for keys missing from the JSON. The
 * two enums carry the exact strings used in JSON, and their nested converters translate between
 * those strings and the constants.
 */
package to.go.pellevio.responses

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter
import com.google.gson.annotations.SerializedName

@JsonObject
data class TeamPostDeletePolicy(
    @JsonField(name = ["config"]) var config: Config = Config()
) {

    @JsonObject
    data class Config(
        @JsonField(name = ["open"]) var open: PrivilegeSettings = PrivilegeSettings(),
        @JsonField(name = ["close"]) var close: PrivilegeSettings = PrivilegeSettings()
    )

    @JsonObject
    data class PrivilegeSettings(
        @JsonField(name = ["privileges"]) var privileges: Privileges = Privileges(),
        @JsonField(name = ["overridePrivileges"]) var overridePrivileges: List<String> = emptyList()
    )

    @JsonObject
    data class Privileges(
        @JsonField(name = ["teamMember"]) var teamMember: TeamMemberPrivileges = TeamMemberPrivileges(),
        @JsonField(name = ["groupAffiliate"]) var groupAffiliate: GroupAffiliatePrivileges = GroupAffiliatePrivileges()
    )

    /**
     * ADMIN for own posts and NONE for others' posts apply when the key is absent or its string
     * matches no level.
     */
    @JsonObject
    data class TeamMemberPrivileges(
        @JsonField(name = ["deleteSelfPost"], typeConverter = TeamPostDeleteLevel.TeamPostDeleteLevelEnumConverter::class) var deleteSelfPost: TeamPostDeleteLevel = TeamPostDeleteLevel.ADMIN,
        @JsonField(name = ["deleteOthersPost"], typeConverter = TeamPostDeleteLevel.TeamPostDeleteLevelEnumConverter::class) var deleteOthersPost: TeamPostDeleteLevel = TeamPostDeleteLevel.NONE
    )

    @JsonObject
    data class GroupAffiliatePrivileges(
        @JsonField(name = ["deleteSelfPost"], typeConverter = GroupPostDeleteLevel.GroupPostDeleteLevelEnumConverter::class) var deleteSelfPost: GroupPostDeleteLevel = GroupPostDeleteLevel.MEMBER,
        @JsonField(name = ["deleteOthersPost"], typeConverter = GroupPostDeleteLevel.GroupPostDeleteLevelEnumConverter::class) var deleteOthersPost: GroupPostDeleteLevel = GroupPostDeleteLevel.MODERATOR
    )

    enum class TeamPostDeleteLevel(private val levelString: String) {
        @SerializedName(KEY_NONE)
        NONE(KEY_NONE),

        @SerializedName(KEY_ADMIN)
        ADMIN(KEY_ADMIN);

        class TeamPostDeleteLevelEnumConverter : StringBasedTypeConverter<TeamPostDeleteLevel>() {
            /**
             * Exact, case-sensitive match over the constants in declaration order: "admin" gives
             * ADMIN, while "Admin", "member" or null give null.
             */
            override fun getFromString(s: String?): TeamPostDeleteLevel? {
                val values = TeamPostDeleteLevel.values()
                return values.firstOrNull { it.levelString == s }
            }

            override fun convertToString(obj: TeamPostDeleteLevel?): String? {
                // A null level yields a null string instead of throwing.
                return obj?.levelString
            }
        }
    }

    /**
     * Shares KEY_NONE with TeamPostDeleteLevel, so "none" parses to NONE in either enum; "member"
     * and "moderator" exist only here.
     */
    enum class GroupPostDeleteLevel(private val levelString: String) {
        @SerializedName(KEY_NONE)
        NONE(KEY_NONE),

        @SerializedName(KEY_MEMBER)
        MEMBER(KEY_MEMBER),

        @SerializedName(KEY_MODERATOR)
        MODERATOR(KEY_MODERATOR);

        class GroupPostDeleteLevelEnumConverter : StringBasedTypeConverter<GroupPostDeleteLevel>() {
            override fun getFromString(s: String?): GroupPostDeleteLevel? {
                val values = GroupPostDeleteLevel.values()
                return values.firstOrNull { it.levelString == s }
            }

            override fun convertToString(obj: GroupPostDeleteLevel?): String? {
                return obj?.levelString
            }
        }
    }

    companion object {
        /**
         * These two keys are public; the rest are visible only inside TeamPostDeletePolicy.
         */
        const val KEY_DELETE_SELF_POST = "deleteSelfPost"
        const val KEY_DELETE_OTHERS_POST = "deleteOthersPost"

        private const val KEY_CONFIG = "config"
        private const val KEY_OPEN = "open"
        private const val KEY_CLOSE = "close"
        private const val KEY_PRIVILEGES = "privileges"
        private const val KEY_OVERRIDE_PRIVILEGES = "overridePrivileges"
        private const val KEY_TEAM_MEMBER = "teamMember"
        private const val KEY_GROUP_AFFILIATE = "groupAffiliate"
        private const val KEY_MEMBER = "member"
        private const val KEY_MODERATOR = "moderator"
        private const val KEY_NONE = "none"
        private const val KEY_ADMIN = "admin"
    }
}
