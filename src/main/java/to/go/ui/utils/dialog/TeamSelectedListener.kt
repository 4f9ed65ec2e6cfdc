/*
 * Callback through which the team picker reports the guid the user chose.
 */
package to.go.ui.utils.dialog

interface TeamSelectedListener {
    fun onTeamSelected(guid: String)
}
