/*
 * Routes invite actions to the right screen depending on whether the team may invite guests.
 * handleInviteClick either opens InviteAsActivity for a validated email or invites the email
 * directly through ContactActions. startActivity stores the entry point in the openedFrom property
 * backed by kvStore, then opens either the selector or the team-member invite screen.
 * InviteSelectorActivity later reads openedFrom back, so startActivity has to run before the
 * selector acts on a choice.
 */
package to.go.ui.invite

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Toast

import androidx.fragment.app.Fragment

import olympus.clients.commons.businessObjects.EmailId

import to.go.R
import to.go.zentarel.businessObjects.Contact
import to.go.talbenor.TeamProfileService
import to.go.ui.contextMenu.ContactActions
import to.go.ui.utils.RequestCodeGenerator
import to.talk.kvstore.BasicKVStore
import to.talk.kvstore.KVStoreProperty
import to.talk.ui.utils.BaseActivity
import to.talk.utils.threading.Callback

class InviteIntentManager(private val teamProfileService: TeamProfileService,
                          storePrefix: String, context: Context) {
    private val kvStore: BasicKVStore = BasicKVStore(context, storePrefix, "inviteIntentStore", 0)
    /**
     * Holds an OpenedFrom constant name as a string, and InviteSelectorActivity turns it back with
     * valueOf, so only valid constant names should be written here.
     */
    var openedFrom: String by KVStoreProperty(kvStore, "openedFrom", String::class)

    companion object {
        const val KEY_EMAIL = "email"
        // The request codes are generated once, when the companion loads. JvmField exposes them as
        // static fields, so Java callers can compare onActivityResult codes against them.
        @JvmField
        val REQUEST_CODE_INVITE_EMAIL = RequestCodeGenerator.generateUniqueCode()
        @JvmField
        val REQUEST_CODE_INVITE_SELECTOR = RequestCodeGenerator.generateUniqueCode()
        @JvmField
        val REQUEST_CODE_TEAM_MEMBER_INVITE = RequestCodeGenerator.generateUniqueCode()
    }

    /**
     * JvmOverloads adds a Java overload without fragment. invitationSentCallback is used only on
     * the direct-invite path, not when InviteAsActivity is opened.
     */
    @JvmOverloads
    fun handleInviteClick(email: String,
                          activity: BaseActivity,
                          invitationSentCallback: Callback<Contact>?,
                          fragment: Fragment? = null) {
        if (teamProfileService.canInviteGuests()) {
            val inviteActivityIntent = getAddContactToInviteFromEmailIntent(activity, email)
            // A null intent means the email was rejected, so only the toast appears and nothing is
            // launched.
            inviteActivityIntent?.let {
                // If a fragment is passed, the result goes to that fragment's onActivityResult
                // instead of the activity's.
                if (fragment == null)
                    activity.startActivityForResult(inviteActivityIntent, REQUEST_CODE_INVITE_EMAIL)
                else
                    fragment.startActivityForResult(it, REQUEST_CODE_INVITE_EMAIL)
            }
            // Returning here keeps a guest-capable team from also sending a direct invite.
            return
        }
        ContactActions.inviteContact(activity, activity, email, invitationSentCallback, false)
    }

    private fun getAddContactToInviteFromEmailIntent(context: Context, email: String): Intent? {
        // An input such as "abc" fails this check and is echoed back in the toast.
        if (!EmailId.isValid(email)) {
            Toast.makeText(context, context.getString(R.string.invalid_email_entered, email), Toast.LENGTH_SHORT).show()
            return null
        }

        val intent = Intent(context, InviteAsActivity::class.java)
        intent.putExtra(KEY_EMAIL, email)
        return intent
    }

    fun startActivity(activity: Activity, openedFrom: InviteViewModel.OpenedFrom) {
        // Stored before branching because the selector path reads it back later, in another
        // activity.
        this.openedFrom = openedFrom.name
        if (isGuestInviteEnabled()) {
            activity.startActivityForResult(Intent(activity, InviteSelectorActivity::class.java), REQUEST_CODE_INVITE_SELECTOR)
            return
        }
        // Without guest invites the selector is skipped and the team-member invite screen opens
        // directly.
        activity.startActivityForResult(InviteActivityIntentBuilder(openedFrom).build(activity), REQUEST_CODE_TEAM_MEMBER_INVITE)
    }

    fun isGuestInviteEnabled(): Boolean {
        return teamProfileService.canInviteGuests()
    }
}
