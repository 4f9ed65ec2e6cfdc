/*
 * Checks a new password against its confirmation and saves it through AccountService. onClickNext
 * reads both bound fields and runs validatePassword, which reports the first failing rule to the
 * listener. If validation passes, it shows progress while setPassword runs and observes the result
 * on the main thread. Success hands the password to the listener and failure shows a generic
 * toast; progress is cleared in both branches.
 */
package to.go.ui.signup.viewModel

import android.text.TextUtils

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

import io.reactivex.observers.DisposableCompletableObserver

import olympus.clients.commons.businessObjects.EmailId

import to.go.R
import to.go.melberio.AccountService
import to.talk.logging.LoggerFactory
import to.talk.ui.utils.BaseActivity

class SetPasswordViewModel(
        private val activity: BaseActivity,
        private val setPasswordEventListener: SetPasswordEventListener,
        resetPassword: Boolean,
        private val accountService: AccountService
) {
    // Controls progress bar visibility for UI blocking operations
    val progressEnabled = ObservableBoolean(false)
    /**
     * Requires AccountService to already hold an EmailId; a null or any other type throws when the
     * view model is built.
     */
    val email = ObservableField<String>((accountService.email.get() as EmailId).emailString)
    val password = ObservableField<String>("")
    val confirmPassword = ObservableField<String>("")
    val topImageVisible = ObservableBoolean(true)
    val isResetPassword = ObservableField<Boolean>(resetPassword)

    fun onClickNext(sender: Any) {
        val password = this.password.get()
        val confirmPassword = this.confirmPassword.get()
        if (password == null || confirmPassword == null) {
            logger.debug("Password validation failed, either password is null")
            return
        }

        if (!validatePassword(password, confirmPassword)) {
            logger.debug("Password validation failed")
            return
        }

        // Progress is turned on only after validation passes, so failed checks never leave the
        // spinner showing.
        progressEnabled.set(true)
        val setPasswordFuture = accountService.setPassword(password)
        activity.observeOnMainThread(setPasswordFuture, object : DisposableCompletableObserver() {
            override fun onComplete() {
                logger.debug("Password is set")
                progressEnabled.set(false)
                setPasswordEventListener.onPasswordSet(password)
            }

            override fun onError(throwable: Throwable) {
                logger.debug("Failed to set password", throwable)
                progressEnabled.set(false)
                activity.showToast(R.string.generic_error_msg)
            }
        })
    }

    /**
     * Checks run in order and stop at the first failure, so only one message is reported: empty
     * password, empty confirmation, length under PASSWORD_MIN_LENGTH, then mismatch. With password
     * "abcdef" and confirmation "abcdeg", the first three checks pass and the mismatch message is
     * sent.
     */
    private fun validatePassword(password: String, confirmPassword: String): Boolean {
        if (TextUtils.isEmpty(password)) {
            setPasswordEventListener.onPasswordValidationFailed(activity.getString(R.string.password_empty_error))
            return false
        }

        if (TextUtils.isEmpty(confirmPassword)) {
            // Only this case goes to onConfirmPasswordEmpty; every other failure goes to
            // onPasswordValidationFailed.
            setPasswordEventListener.onConfirmPasswordEmpty(activity.getString(R.string.password_empty_error))
            return false
        }

        if (password.length < PASSWORD_MIN_LENGTH) {
            setPasswordEventListener.onPasswordValidationFailed(activity
                    .getString(R.string.password_insufficient_length_error))
            return false
        }

        // The comparison is case-sensitive, so "Secret1" and "secret1" do not match.
        if (!password.equals(confirmPassword, ignoreCase = false)) {
            setPasswordEventListener.onPasswordValidationFailed(activity.getString(R.string.password_mismatch_error))
            return false
        }

        return true
    }

    // Nested Declarations
    interface Factory {
        fun create(activity: BaseActivity, listener: SetPasswordEventListener, resetPassword: Boolean): SetPasswordViewModel
    }

    interface SetPasswordEventListener {
        fun onPasswordSet(password: String)
        fun onPasswordValidationFailed(failureMsg: String)
        fun onConfirmPasswordEmpty(failureMsg: String)
    }

    companion object {

        // Consts
        private val PASSWORD_MIN_LENGTH = 6
        private val logger = LoggerFactory.getTrimmer(SetPasswordViewModel::class.java, "account")
    }
}
