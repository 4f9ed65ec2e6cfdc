package to.go.ui.invite.guests

import android.app.Dialog
import android.os.Bundle
import android.widget.Toast

import io.reactivex.observers.DisposableSingleObserver

import to.go.R
import to.go.zentarel.AddContactsResponse
import to.go.ui.invite.TeamMembersAddedDialog

internal class InviteResultObserver(
        private val dialog: Dialog,
        private val fragment: InviteGuestUsersFragment) : DisposableSingleObserver<AddContactsResponse>() {

    override fun onSuccess(result: AddContactsResponse) {
        // The progress dialog is dismissed first, even if the fragment has since been detached.
        dialog.dismiss()
        // Results arriving after the fragment left its Activity are dropped, since toasts and
        // dialogs need a live host.
        if (fragment.activity != null && fragment.isAdded) {
            // Any per-address error counts as a failed send, as on the sign-up invite screen.
            if (result.inviteErrorInfoList.isNotEmpty()) {
                Toast.makeText(fragment.activity, fragment.getString(R.string.invites_send_failed), Toast.LENGTH_SHORT).show()
            } else {
                // The server answers with the invitees it recognised as team members, the ones
                // added as guests, and the emails still pending as guest invites.
                val teamMembers = result.contactList.filter { !it.isGuest }
                val guests = result.contactList.filter { it.isGuest }
                val invitedCount = guests.size + result.pendingInviteEmails.size
                // No new invites means every address already matched a member, so
                // only a count toast is shown.
                if (invitedCount == 0) {
                    Toast.makeText(fragment.activity, fragment.getString(R.string.successfully_added_x_members_toast, teamMembers.size), Toast.LENGTH_SHORT).show()
                } else {
                    val okListener = GuestInviteOkListener(fragment, guests.map { it.jid.username }, result)
                    // The dialog only lists the team members, so with none it is skipped.
                    if (teamMembers.isEmpty()) {
                        okListener.onOkClicked()
                        return
                    }
                    val membersAddedDialog = TeamMembersAddedDialog()
                    membersAddedDialog.arguments = Bundle().apply {
                        putString(TeamMembersAddedDialog.TEAM_MEMBERS_LIST, fragment.getTeamMembersAddedString(teamMembers))
                    }
                    membersAddedDialog.setOnOkListener(okListener)
                    val fragmentTransaction = fragment.parentFragmentManager.beginTransaction()
                    membersAddedDialog.show(fragmentTransaction, TeamMembersAddedDialog.FRAGMENT_TAG)
                }
            }
        }
    }

    override fun onError(e: Throwable) {
        dialog.dismiss()
        if (fragment.activity != null && fragment.isAdded) {
            Toast.makeText(fragment.activity, fragment.getString(R.string.unknown_error), Toast.LENGTH_SHORT).show()
        }
    }
}
