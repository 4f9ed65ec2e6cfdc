/*
 * Onboarding screen where a new user types email addresses to invite, or skips. onCreate injects
 * dependencies and builds the view model with a row callback that inflates each email field,
 * attaches focus validation and appends it to the container. Pressing invite filters the entries
 * and sends them through ContactsService only if every non-empty entry is valid. Errors the server
 * reports for contacts mark the fields and show a dialog. A successful send or a skip both go
 * through handleFriendsInvited, which records the count, logs an analytics event and replaces this
 * activity with the next onboarding step.
 */
package to.go.ui.signup.invite

import EldaRel.Producer

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Toast

import androidx.databinding.DataBindingUtil

import io.reactivex.observers.DisposableSingleObserver

import javax.inject.Inject

import olympus.clients.commons.businessObjects.EmailId

import to.go.R
import to.go.melberio.AccountService
import to.go.talrolor.GotoApp
import to.go.talrolor.analytics.uiAnalytics.InviteEvents
import to.go.talrolor.onboarding.OnBoardingManager
import to.go.talrolor.utils.permissionUtils.AppPermissions
import to.go.talrolor.utils.permissionUtils.PermissionManager
import to.go.zentarel.AddContactsResponse
import to.go.zentarel.ContactsService
import to.go.solrovan.SignupManualInviteEmailBinding
import to.go.solrovan.SignupManualInviteLayoutBinding
import to.go.ui.BaseInitializerActivity
import to.go.ui.invite.InviteEmailsViewModel
import to.go.ui.signup.viewModel.SignupManualInviteActivityViewModel
import to.go.ui.utils.dialog.SubscribeErrorDialog
import to.talk.logging.LoggerFactory

class SignupManualInviteActivity : BaseInitializerActivity(), SignupManualInviteHandler {
    companion object {
        private const val DEFAULT_EMAIL_VIEW_COUNT = 2
        private const val MIN_INVITE_COUNT = 1
    }

    private val logger = LoggerFactory.getTrimmer(
        SignupManualInviteActivity::class.toString(),
        "signup-invite"
    )

    private lateinit var viewModel : SignupManualInviteActivityViewModel

    @Inject
    internal lateinit var onBoardingManager: OnBoardingManager

    @Inject
    internal lateinit var inviteEvents: InviteEvents

    @Inject
    internal lateinit var contactsServiceProducer: Producer<ContactsService>

    @Inject
    internal lateinit var accountService: AccountService

    override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)
        // Injection must run before any lateinit field is read; reading one earlier throws
        // UninitializedPropertyAccessException.
        GotoApp.getTeamComponent().inject(this)
        val binding : SignupManualInviteLayoutBinding = DataBindingUtil.setContentView(this, R.layout.signup_manual_invite_layout)
        viewModel = getViewModel(binding)
        // Starts with DEFAULT_EMAIL_VIEW_COUNT (2) rows, and each one is built by the row callback
        // passed in getViewModel.
        viewModel.inflateEmailViews(DEFAULT_EMAIL_VIEW_COUNT)
        binding.viewModel = viewModel
    }

    private fun getViewModel(binding: SignupManualInviteLayoutBinding): SignupManualInviteActivityViewModel {
        // The lambda is the per-row factory the view model calls for each email field, appending
        // rows to inviteEmailContainer in the order they are created.
        return SignupManualInviteActivityViewModel(
            this,
            binding.inviteButtonProgress,
            { emailViewModel ->
                val emailView = getEmailView(emailViewModel)
                // Validate the entered email whenever the field gains or loses focus
                emailView.findViewById<AutoCompleteTextView>(R.id.invite_email)
                    .onFocusChangeListener =
                    View.OnFocusChangeListener { _, _ ->
                        val enteredEmailId = emailViewModel.email.get()?.trim() ?: ""
                        if (enteredEmailId.isNotEmpty() && !EmailId.isValid(
                                enteredEmailId
                            )
                        ) {
                            emailViewModel.emailLayoutError.set(getString(R.string.invite_fragment_invalid_email))
                        } else {
                            emailViewModel.emailLayoutError.set(null)
                        }
                    }
                binding.inviteEmailContainer.addView(emailView)
            },
            this
        )
    }

    private fun getEmailView(model: InviteEmailsViewModel.EmailViewModel): View {
        // Inflated with no parent and without attaching, so the caller is responsible for adding
        // the returned root to a container.
        val emailView : SignupManualInviteEmailBinding = DataBindingUtil.inflate(
            LayoutInflater.from(this),
            R.layout.signup_manual_invite_email,
            null,
            false
        )
        emailView.viewModel = model
        return emailView.root
    }

    fun sendInvites(emails: List<String>) {
        // The button stays hidden while the request runs; every path that leaves the user on this
        // screen shows it again, while full success finishes the activity.
        viewModel.hideInviteButton()
        observeOnMainThread(contactsServiceProducer.get().addContacts(emails), object :
            DisposableSingleObserver<AddContactsResponse>() {
            override fun onSuccess(t: AddContactsResponse) {
                val inviteErrorInfoList = t.inviteErrorInfoList
                // Any error for a single contact fails the whole batch: fields are marked, the
                // others locked and the dialog shown instead of moving on.
                if (inviteErrorInfoList.size > 0) {
                    viewModel.showInviteButton()
                    viewModel.setErrorAndLockOtherFields(inviteErrorInfoList)
                    showSubscribeErrorDialog()
                } else {
                    Toast.makeText(
                        this@SignupManualInviteActivity,
                        "Invites sent.",
                        Toast.LENGTH_SHORT
                    ).show()
                    // The count passed on is the size of contactList in the response, not the
                    // number of emails submitted.
                    handleFriendsInvited(t.contactList.size)
                }
            }

            override fun onError(throwable: Throwable) {
                Toast.makeText(
                    this@SignupManualInviteActivity,
                    "Invites could not be sent.",
                    Toast.LENGTH_SHORT
                ).show()
                viewModel.showInviteButton()
            }
        })
    }

    /**
     * Keeps entries that EmailId.isValid accepts, in input order.
     */
    private fun filterValidEmails(emails : List<String>) : List<String> {
        val filteredEmails = mutableListOf<String>()
        for( email in emails)
        {
            if(EmailId.isValid(email)) {
                filteredEmails.add(email)
            }
        }
        return filteredEmails
    }

    /**
     * Drops only zero-length strings, so a whitespace-only entry passes on to filterValidEmails.
     */
    private fun filterNonEmptyEmails(emails: List<String>) : List<String> {
        val filteredEmails = mutableListOf<String>()
        for( email in emails)
        {
            if(email.isNotEmpty()) {
                filteredEmails.add(email)
            }
        }
        return filteredEmails
    }

    override fun onSkipButtonPressed() {
        logger.debug("Invite skipped during onboarding")
        // Skipping reports zero invited friends and takes the same onboarding exit as a successful
        // send.
        handleFriendsInvited(0)
    }

    override fun onInviteButtonPressed() {
        hideKeyBoard()
        // filterNotNull removes unset fields before empty strings are removed.
        var enteredEmails = filterNonEmptyEmails(viewModel.getEnteredEmails().filterNotNull())
        var validEmails = filterValidEmails(enteredEmails)
        // Invites go out only when every non-empty entry is valid and at least MIN_INVITE_COUNT
        // (1) remain. For example, two filled fields with one invalid give sizes 1 and 2, so the
        // first invalid field gets the error. If all fields are empty, the size is 0 and the hint
        // goes on the first field.
        when {
            validEmails.size >= MIN_INVITE_COUNT && validEmails.size == enteredEmails.size -> {
                sendInvites(validEmails)
            }
            enteredEmails.isNotEmpty() -> {
                viewModel.setErrorAtFirstNonEmptyInvalidEmail(getString(R.string.invite_fragment_invalid_email))
            }
            else -> {
                viewModel.setErrorAtFirstChild(getString(R.string.invite_invalid_email_hint))
            }
        }
    }

    private fun showSubscribeErrorDialog() : SubscribeErrorDialog {
        val fragment = SubscribeErrorDialog()
        fragment.show(supportFragmentManager, SubscribeErrorDialog::class.java.name)
        return fragment
    }

    private fun handleFriendsInvited(friendsInvited: Int) {
        // The analytics event records the "onboarding" source and whether the contacts permission
        // is held right now.
        onBoardingManager.handleFriendsInvited(friendsInvited)
        inviteEvents.inviteViaEmail(
            "onboarding",
            friendsInvited,
            PermissionManager.hasPermissions(this, AppPermissions.getContactsPermissions()),
            InviteEvents.InviteType.MANUAL
        )
        // The current activity finishes before the next onboarding step, built from what
        // getNextOnBoardingActivity returns, is started.
        finish()
        startActivity(
            Intent(
                onBoardingManager.getNextOnBoardingActivity(this)
            )
        )
    }
}
