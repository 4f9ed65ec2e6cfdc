/*
 * Runs the guest invite flow as a series of step fragments that replace each other in one
 * container, and sets the toolbar title for each step. It starts with InviteGuestUsersFragment.
 * Clicking invite then either finishes with a result carrying snackbar text or moves to the guest
 * user access step, and that step's next action moves to the channel access step. inviteState
 * records whether invites were sent. Once set to INVITED, it switches the up icon to a cross and
 * stops the home button from reopening InviteSelectorActivity. The state and the toolbar title are
 * saved across recreation, so onCreate restores them instead of re-adding the first fragment.
 */
package to.go.ui.invite.guests

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentTransaction
import to.go.R
import to.go.solrovan.InviteGuestActivityBinding
import to.go.ui.BaseLoggedInActivity
import to.go.ui.invite.InviteSelectorActivity
import to.talk.logging.LoggerFactory

class GuestsInviteActivity : BaseLoggedInActivity(), GuestFragmentActionsListener {
    /**
     * Kept in saved state by constant name and read back with valueOf, so renaming a constant
     * makes restoring an older bundle throw IllegalArgumentException.
     */
    enum class InviteState {
        NOT_INVITED,
        INVITED
    }

    companion object {
        private val logger = LoggerFactory.getTrimmer(GuestsInviteActivity::class.java, "guest-invite")
        private const val STATE_INVITE_STATE = "invite_state"
        private const val STATE_TOOLBAR_TITLE = "toolbar_title"
    }

    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: InviteGuestActivityBinding

    private var inviteState: InviteState = InviteState.NOT_INVITED

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.invite_guest_activity)

        setSupportActionBar(binding.inviteToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The visible title is the inviteToolbarTitle view set by updateToolbar, so the action
        // bar's own title is cleared.
        supportActionBar?.title = null

        // On a fresh start the first step is added. On recreation the fragment manager brings back
        // the current step fragment, so only the state and title are restored here.
        if (savedInstanceState == null) {
            startInviteGuestUsersFragment()
        } else {
            // inviteState is assigned before updateToolbar runs, so the cross icon comes back
            // after recreation. A missing key falls back to NOT_INVITED.
            inviteState = savedInstanceState.getString(STATE_INVITE_STATE)?.let { InviteState.valueOf(it) }
                ?: InviteState.NOT_INVITED
            updateToolbar(savedInstanceState.getString(STATE_TOOLBAR_TITLE)
                ?: getString(R.string.invite_guests_header))
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(STATE_INVITE_STATE, inviteState.name)
        // The title is read from the view, so whichever step's title was last shown is the one
        // restored.
        outState.putString(STATE_TOOLBAR_TITLE, binding.inviteToolbarTitle.text.toString())
    }

    /**
     * Returns RESULT_OK with a "snackbar_text" extra for the caller to show; onPendingInvitesSent
     * differs only in the text.
     */
    private fun onInvitesSentSuccessfully() {
        val intent = Intent().apply {
            putExtra("snackbar_text", getString(R.string.invites_successfully_sent_snackbar_text))
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun onPendingInvitesSent() {
        val intent = Intent().apply {
            putExtra("snackbar_text", getString(R.string.pending_invites_sent_guests_snackbar_text))
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * The cross icon is only ever set, never reset, which matches inviteState never going back to
     * NOT_INVITED.
     */
    fun updateToolbar(title: String) {
        binding.inviteToolbarTitle.setText(title)

        // Set the cross icon
        if (inviteState == InviteState.INVITED) {
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close_modal_activity)
        }
    }

    @SuppressLint("CommitTransaction")
    private fun startInviteGuestUsersFragment() {
        val inviteGuestsHeader: String = getString(R.string.invite_guests_header)
        updateToolbar(inviteGuestsHeader)

        val localSettingFragmentTransaction = supportFragmentManager.beginTransaction()
        // replace keeps one step fragment in the container; no back stack entry is added.
        localSettingFragmentTransaction.replace(R.id.fragment_container, InviteGuestUsersFragment())
        localSettingFragmentTransaction.commit()
    }

    /**
     * Called from the guest user access step. It passes the selected guids to the channel access
     * step without changing inviteState.
     */
    override fun onGuestUserAccessNextClicked(guestGuids: ArrayList<String>) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        val guestChannelsAccessFragment = getString(R.string.guest_channel_access_fragment_title)
        updateToolbar(guestChannelsAccessFragment)
        val guestChannelsAccessFragmentBuilder = GuestChannelsAccessFragmentBuilder(guestGuids)
        val fragment = guestChannelsAccessFragmentBuilder.build()
        fragmentTransaction.replace(R.id.fragment_container, fragment)
        fragmentTransaction.commit()
    }

    override fun onInvitesSentSuccess() {
        onInvitesSentSuccessfully()
    }

    @SuppressLint("CommitTransaction")
    override fun onGuestsInviteClicked(guestsJidList: ArrayList<String>, pendingInvites: List<String>) {
        // Set before the toolbar update below, so the access step shows the cross icon.
        inviteState = InviteState.INVITED

        // Pending invites win over everything else: with one pending invite and a non-empty
        // guestsJidList the activity still finishes with the pending-invites text.
        if (pendingInvites.isNotEmpty()) {
            logger.debug("There are some pending invites")
            onPendingInvitesSent()
            return
        }

        // If there are no guests to invite, then it means all possible
        // invitees were already added as team members. Return the snack bar text for this
        if (guestsJidList.size == 0) {
            logger.debug("All invitees are added as team members")
            onInvitesSentSuccessfully()
            return
        }

        val guestUsersAccessFragment = getString(R.string.guest_user_access_fragment_title)
        updateToolbar(guestUsersAccessFragment)
        val fragmentTransaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        val guestUsersAccessFragmentBuilder = GuestUsersAccessFragmentBuilder(guestsJidList)
        val fragment = guestUsersAccessFragmentBuilder.build()
        fragmentTransaction.replace(R.id.fragment_container, fragment)
        // The transaction id is only logged.
        val transactionId: Int = fragmentTransaction.commit()
        logger.debug("Starting new fragment : {}", transactionId)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Before inviting, home closes this flow and reopens the selector. After INVITED it falls
        // through to default handling.
        if (item.itemId == android.R.id.home && inviteState != InviteState.INVITED) {
            startActivity(Intent(this, InviteSelectorActivity::class.java))
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
