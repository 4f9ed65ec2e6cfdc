/*
 * Holds the invite screen's state: two tab listeners switch an observable selection between team
 * member and guest, starting at team member. The invite click hands the current selection to the
 * supplied handler.
 */
package to.go.ui.invite

import android.view.View

import androidx.databinding.ObservableField

class InviteAsViewModel(val inviteEmail: String, private val handleInviteButtonClick: ((InviteSelection) -> Unit),
                        val inviteSelection: ObservableField<InviteSelection> = ObservableField<InviteSelection>(InviteSelection.TEAM_MEMBER)) {

    val onTeamMembersTabClick = View.OnClickListener {
        inviteSelection.set(InviteSelection.TEAM_MEMBER)
    }

    val onGuestsTabClick = View.OnClickListener {
        inviteSelection.set(InviteSelection.GUEST)
    }

    /**
     * If the selection was cleared to null, nothing is invoked and null is returned.
     */
    fun onInviteClick() =
        inviteSelection.get()?.let {
            handleInviteButtonClick.invoke(it)
        }

    enum class InviteSelection(private val category: String) {
        TEAM_MEMBER("teamMember"), GUEST("guest")
    }
}
