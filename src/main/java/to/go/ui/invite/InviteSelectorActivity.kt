/*
 * Lets the user choose between inviting a team member and inviting a guest. A view model built
 * around an anonymous InviteSelectorItemClickHandler supplies the click listeners. Each choice
 * starts the next screen with FLAG_ACTIVITY_FORWARD_RESULT and then finishes, so the chosen screen
 * answers the caller's REQUEST_CODE_INVITE_SELECTOR request.
 */
package to.go.ui.invite

import android.content.Intent
import android.os.Bundle

import androidx.databinding.DataBindingUtil

import javax.inject.Inject

import to.go.R
import to.go.talrolor.GotoApp
import to.go.solrovan.InviteSelectorLayoutBinding
import to.go.ui.BaseLoggedInActivity
import to.go.ui.invite.guests.GuestsInviteActivity

class InviteSelectorActivity : BaseLoggedInActivity() {
    @Inject lateinit var inviteIntentManager: InviteIntentManager

    interface InviteSelectorItemClickHandler {
        fun onInviteTeamMemberClick()

        fun onInviteGuestClick()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection has to come before the view model is bound, because its click handler reads
        // inviteIntentManager.
        GotoApp.getTeamComponent().inject(this)

        val binding = DataBindingUtil.setContentView<InviteSelectorLayoutBinding>(this, R.layout.invite_selector_layout)

        setSupportActionBar(binding.fragmentToolbar)

        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)

        val actBar = supportActionBar
        // Shows a close icon in place of the default up arrow.
        actBar?.setHomeAsUpIndicator(R.drawable.ic_close_modal_activity)

        binding.viewModel = InviteSelectorViewModel(object : InviteSelectorItemClickHandler {
            override fun onInviteTeamMemberClick() {
                // Rebuilds OpenedFrom from the stored name. valueOf throws
                // IllegalArgumentException if the stored string is not a constant name. finish()
                // right after the start is what lets the forwarded result skip this screen.
                startActivity(InviteActivityIntentBuilder(InviteViewModel.OpenedFrom.valueOf(inviteIntentManager.openedFrom)).build(this@InviteSelectorActivity).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT))
                finish()
            }

            override fun onInviteGuestClick() {
                // Hand the pending result over to the guest invite screen, since this one finishes
                startActivity(Intent(this@InviteSelectorActivity, GuestsInviteActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT))
                finish()
            }
        })
    }
}
