/*
 * Adds error marking and button forwarding to the invite-email form used during signup.
 * setErrorAndLockOtherFields turns server-reported invite errors into field messages, then freezes
 * the valid fields that still have no error. The two setErrorAt methods focus a single field and
 * show a message there. Skip and invite clicks are passed to SignupManualInviteHandler.
 */
package to.go.ui.signup.viewModel

import android.content.Context
import android.widget.TextView

import com.google.common.base.Strings

import olympus.clients.commons.businessObjects.EmailId
import olympus.clients.zeus.api.response.InviteErrorInfo

import to.go.R
import to.go.ui.invite.InviteEmailsViewModel
import to.go.ui.signup.invite.SignupManualInviteHandler

class SignupManualInviteActivityViewModel(
        private val manualInviteHandler: SignupManualInviteHandler,
        inviteBtnProgress: TextView,
        inviteActions: (InviteEmailsViewModel.EmailViewModel) -> Unit,
        context: Context
) : InviteEmailsViewModel(inviteBtnProgress, inviteActions, context) {

    fun setErrorAndLockOtherFields(errorContactInfos: List<InviteErrorInfo>) {
        for (errContactInfo in errorContactInfos) {
            // Filled fields that have no error yet
            val errorChildrenViewModels = emailViewModels.filter {
                // Selects fields whose trimmed text is non-empty and that have no error yet. The
                // message depends on the entry's cause: cross-domain-disabled gets its own hint
                // and any other cause gets the generic one.
                it.emailLayoutError.get() == null && !Strings.isNullOrEmpty((it.email.get() ?: "").trim())
            }
            for (viewModel in errorChildrenViewModels) {
                when (errContactInfo.cause) {
                    InviteErrorInfo.Cause.CROSS_DOMAIN_INVITE_DISABLED -> viewModel.emailLayoutError
                            .set(context.getString(R.string.subscribe_error_invitee_cross_domain_disabled_hint_text))
                    else -> viewModel.emailLayoutError
                            .set(context.getString(R.string.subscribe_error_unknown_hint_text))
                }
            }
        }
        // Valid fields that have no error
        val viewModelsToFreeze = emailViewModels.filter {
            // Runs after the error pass, so a field marked there is never frozen; only error-free
            // fields whose trimmed text passes EmailId.isValid are locked.
            it.emailLayoutError.get() == null && EmailId.isValid((it.email.get() ?: "").trim())
        }
        for (viewModel in viewModelsToFreeze) {
            viewModel.fieldFrozen.set(true)
        }
    }

    fun onSkipButtonClick() {
        manualInviteHandler.onSkipButtonPressed()
    }

    fun onInviteButtonClick() {
        manualInviteHandler.onInviteButtonPressed()
    }

    fun setErrorAtFirstNonEmptyInvalidEmail(error: String) {
        val emailViewModels = this.emailViewModels
        for (i in emailViewModels.indices) {
            val inputEmail = emailViewModels[i].email.get()
            val trimmedEmail = (inputEmail ?: "").trim()
            val isTrimmedEmailNonEmpty = trimmedEmail.isNotEmpty()
            // Skips blank and valid entries. With a blank entry, then a valid one, then "bob", the
            // error lands on "bob" and the loop stops there.
            if (!isTrimmedEmailNonEmpty || EmailId.isValid(trimmedEmail)) {
                continue
            }

            val emailViewModel = emailViewModels[i]
            emailViewModel.requestFocus.set(true)
            // ObservableBoolean.set notifies only when the value changes, so notifyChange makes
            // focus fire again even when the flag was already true.
            emailViewModel.requestFocus.notifyChange()
            emailViewModel.emailLayoutError.set(error)

            break
        }
    }

    fun setErrorAtFirstChild(error: String) {
        // Needs at least one email field; an empty list throws here.
        val emailViewModel = emailViewModels[0]
        emailViewModel.requestFocus.set(true)
        emailViewModel.requestFocus.notifyChange()
        emailViewModel.emailLayoutError.set(error)
    }
}
