/*
 * Adapts the activity's click handler into two View.OnClickListener fields for data binding, each
 * forwarding a tap to its handler method.
 */
package to.go.ui.invite

import android.view.View

class InviteSelectorViewModel constructor(private val inviteSelectorItemClickHandler: InviteSelectorActivity.InviteSelectorItemClickHandler) {

    val onInviteTeamMemberClick: View.OnClickListener =
            View.OnClickListener { inviteSelectorItemClickHandler.onInviteTeamMemberClick() }

    val onInviteGuestClick: View.OnClickListener =
            View.OnClickListener { inviteSelectorItemClickHandler.onInviteGuestClick() }
}
