/*
 * Callbacks a host implements so guest-invite screens can report step changes and completion.
 */
package to.go.ui.invite.guests

interface GuestFragmentActionsListener {
    fun onGuestUserAccessNextClicked(guestGuids: ArrayList<String>)
    fun onGuestsInviteClicked(guestGuids: ArrayList<String>, pendingInvites: List<String>)
    fun onInvitesSentSuccess()
}
