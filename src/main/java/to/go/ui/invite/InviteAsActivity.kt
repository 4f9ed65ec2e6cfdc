/*
 * Shows a screen for inviting one email address, read from the "email" extra, as either a team
 * member or a guest. The view model's invite button calls back into inviteContact, which sends the
 * invite and then closes the screen. On success the new contact's bare JID is returned to the
 * caller under KEY_JID.
 */
package to.go.ui.invite

import EldaRel.Producer

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.databinding.DataBindingUtil

import to.go.R
import to.go.talrolor.GotoApp
import to.go.zentarel.ContactsService
import to.go.zentarel.businessObjects.Contact
import to.go.solrovan.InviteAsLayoutBinding
import to.go.ui.contextMenu.ContactActions
import to.talk.logging.LoggerFactory
import to.talk.ui.utils.BaseActivity
import to.talk.utils.threading.Callback

class InviteAsActivity : BaseActivity() {

    lateinit var contactsService: Producer<ContactsService>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GotoApp.getTeamComponent().inject(this)

        // A missing extra becomes an empty string rather than null.
        val email = intent.getStringExtra("email") ?: ""
        val binding = DataBindingUtil.setContentView<InviteAsLayoutBinding>(this,
            R.layout.invite_as_layout)
        binding.viewModel = InviteAsViewModel(getEmailDisplayString(email), { selection ->
            inviteContact(email, selection)
        })
        setSupportActionBar(binding.inviteAsToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun getEmailDisplayString(email: String): String = "\u2022 $email"

    private fun inviteContact(email: String, inviteSelection: InviteAsViewModel.InviteSelection) {
        // The final argument is true only when the guest selection was chosen.
        ContactActions.inviteContact(this, this, email, object : Callback<Contact>() {
            override fun onSuccess(addedContact: Contact?) {
                // A null contact still finishes the screen but sets no result, so the caller sees
                // the default cancelled result.
                if(addedContact != null) {
                    val resultIntent = Intent()
                    resultIntent.putExtra(KEY_JID, addedContact.jid.bareJid)
                    setResult(RESULT_OK, resultIntent)
                }
                finish()
            }

            override fun onFailure(message: String?) {
                logger.debug("Invite request failed: {}", message)
                finish()
            }
        }, inviteSelection == InviteAsViewModel.InviteSelection.GUEST)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow enabled in onCreate behaves like the back button.
        if(item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        const val KEY_JID = "jid"
        private val logger = LoggerFactory.getTrimmer(InviteAsActivity::class.java, "invite-hook")
    }
}
