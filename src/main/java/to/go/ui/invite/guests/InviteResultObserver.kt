package to.go.ui.invite.guests

import android.app.Dialog

import io.reactivex.observers.DisposableSingleObserver

import to.go.R
import to.go.zentarel.AddContactsResponse
import to.go.ui.invite.TeamMembersAddedDialog
import to.talk.utils.event.Event

internal class InviteResultObserver(
        private val dialog: Dialog,
        private val fragment: InviteGuestUsersFragment) : DisposableSingleObserver<AddContactsResponse>() {

    override fun onSuccess(result: AddContactsResponse) {
        // The progress dialog is dismissed first, even if the fragment has since been detached.
        fragment.cancelDialog(dialog)
        // Results arriving after the fragment left its Activity are dropped, since toasts and
        // dialogs need a live host.
        if (fragment.activity != null && fragment.isAdded) {
            if (!result.success) {
                fragment.showToast(fragment.getString(R.string.invites_send_failed))
            } else {
                // On success the final outcome comes later on eventStream, so the UI is updated
                // per emitted response.
                fragment.subscribe(result.eventStream!!, AddContactsResponse::class.java,
                        object : Event.Listener<AddContactsResponse> {
                            override fun onEvent(response: AddContactsResponse) {
                                val invitedCount = response.invitedEmails.size
                                // No new invites means every address already matched a member, so
                                // only a count toast is shown.
                                if (invitedCount == 0) {
                                    fragment.showToast(fragment.getString(R.string.successfully_added_x_members_toast, response.recognizedEmails.size))
                                } else {
                                    val text = fragment.getTeamMembersAddedString(response.recognizedContacts)
                                    val dialog = TeamMembersAddedDialog(invitedCount,
                                            fragment.resources.getQuantityString(R.plurals.invite_slack_members_added, invitedCount, invitedCount),
                                            text,
                                            response.recognizedContacts.size,
                                            GuestInviteOkListener(fragment, response.recognizedContacts.mapNotNull { it.id.orNull }, result))
                                    val fragmentTransaction = fragment.parentFragmentManager.beginTransaction()
                                    dialog.show(fragmentTransaction, TeamMembersAddedDialog.FRAGMENT_TAG)
                                }
                            }
                        })
            }
        }
    }

    override fun onError(e: Throwable) {
        fragment.cancelDialog(dialog)
        fragment.showToast(fragment.getString(R.string.unknown_error))
    }
}
