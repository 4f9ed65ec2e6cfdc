/*
 * Pairs a team's display name with its guid for the team picker.
 */
package to.go.ui.utils.dialog

data class TeamNameAndId(
    val name: String,
    val guid: String,
)
