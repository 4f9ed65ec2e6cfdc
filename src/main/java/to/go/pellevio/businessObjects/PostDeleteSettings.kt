/*
 * Holds who may delete posts at team level and inside a group, defaulting to ADMIN and MODERATOR,
 * and answers permission checks from those two levels.
 */
package to.go.pellevio.businessObjects

import to.go.pellevio.responses.TeamPostDeletePolicy

data class PostDeleteSettings(
    val teamPostDeleteLevel: TeamPostDeletePolicy.TeamPostDeleteLevel = TeamPostDeletePolicy.TeamPostDeleteLevel.ADMIN,

    val groupAffiliate: TeamPostDeletePolicy.GroupPostDeleteLevel = TeamPostDeletePolicy.GroupPostDeleteLevel.MODERATOR,

    val isOverriden: Boolean
) {
    fun canAdminDeletePost(): Boolean = teamPostDeleteLevel == TeamPostDeletePolicy.TeamPostDeleteLevel.ADMIN

    /**
     * MEMBER allows any affiliation except NONE, so a moderator passes too; MODERATOR allows only
     * moderators, and NONE refuses everyone.
     */
    fun canAffilateDeletePost(affiliation: Affiliation): Boolean {
        return when (groupAffiliate) {
            TeamPostDeletePolicy.GroupPostDeleteLevel.NONE -> false
            TeamPostDeletePolicy.GroupPostDeleteLevel.MEMBER -> affiliation != Affiliation.NONE
            TeamPostDeletePolicy.GroupPostDeleteLevel.MODERATOR -> affiliation == Affiliation.MODERATOR
        }
    }
}
