/*
 * Forwards an OK tap on the team-members-added dialog to the activity's listener, passing the
 * guest IDs as a fresh ArrayList and the response's pending invite emails.
 */
package to.go.ui.invite.guests

import java.util.ArrayList

import to.go.zentarel.AddContactsResponse
import to.go.ui.invite.TeamMembersAddedDialog

internal class GuestInviteOkListener(
        private val fragment: InviteGuestUsersFragment,
        private val guestsGuidList: List<String>,
        private val result: AddContactsResponse) : TeamMembersAddedDialog.OnOKListener {

    override fun onOkClicked() {
        fragment.guestFragmentActionsListener.onGuestsInviteClicked(ArrayList(guestsGuidList), result.pendingInviteEmails)
    }
}
