/*
 * Runs the onboarding screen where the user sets or changes a password. onCreate injects
 * dependencies, inflates the data-bound layout and builds a SetPasswordViewModel with a listener;
 * the view model reports validation errors and success back through that listener. Error callbacks
 * put an error message and a red border on a field, and text watchers clear them as soon as the
 * user edits. On success the step is recorded with the onboarding manager, and either a blocking
 * dialog or the next onboarding screen follows. A layout listener hides the top image while the
 * keyboard takes up much of the window.
 */
package to.go.ui.signup

import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import javax.inject.Inject

import to.go.R
import to.go.melberio.AccountService
import to.go.talrolor.GotoApp
import to.go.talrolor.analytics.medusa.MedusaAccountEvents
import to.go.talrolor.onboarding.OnBoardingManager
import to.go.solrovan.AlertDialogTitleWithMessageBinding
import to.go.solrovan.SetPasswordBinding
import to.go.ui.signup.viewModel.SetPasswordViewModel
import to.talk.logging.LoggerFactory

class SetPasswordActivity : OnBoardingActivity() {

    @Inject lateinit var medusaAccountEvents: MedusaAccountEvents

    @Inject lateinit var setPasswordViewModelFactory: SetPasswordViewModel.Factory

    @Inject lateinit var onBoardingManager: OnBoardingManager

    @Inject lateinit var accountService: AccountService

    private lateinit var viewModel: SetPasswordViewModel
    private lateinit var setPasswordBinding: SetPasswordBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first, because the next lines read the injected factory and
        // services.
        GotoApp.getAccountComponent().inject(this)
        setPasswordBinding = DataBindingUtil.setContentView(this, R.layout.set_password)

        viewModel = setPasswordViewModelFactory.create(this, object : SetPasswordViewModel.SetPasswordEventListener {
            override fun onPasswordValidationFailed(errorMessage: String) {
                logger.debug("Failed with error : $errorMessage")
                setPasswordBinding.layoutPassword.error = errorMessage
                setPasswordBinding.password.background =
                        ContextCompat.getDrawable(this@SetPasswordActivity, R.drawable.textbox_error_red_border)
            }

            override fun onConfirmPasswordEmpty(errorMessage: String) {
                logger.debug("Confirm password is empty")
                setPasswordBinding.layoutConfirmPassword.error = errorMessage
                setPasswordBinding.confirmPassword.background =
                        ContextCompat.getDrawable(this@SetPasswordActivity, R.drawable.textbox_error_red_border)
            }

            override fun onPasswordSet(password: String) {
                logger.debug("Password set")
                onBoardingManager.markPasswordSet()

                // This runs after markPasswordSet. If the account service reports a password, the
                // user must dismiss a dialog first; otherwise the next screen opens at once.
                if (accountService.isPasswordSet()) {
                    showPasswordChangedAlertDialog()
                } else {
                    startNextOnboardingActivity()
                }
            }
        },  accountService.isPasswordSet())

        // The layout's binding expressions read the view model, so it is attached before any
        // listener can change its fields.
        setPasswordBinding.viewModel = viewModel

        addPasswordTextWatcher()
        addConfirmPasswordTextWatcher()
        addKeyboardListener(setPasswordBinding.root)

        medusaAccountEvents.sendSetPasswordScreenShownEvent(accountService.isPasswordSet())
    }

    private fun startNextOnboardingActivity() {
        // finish() takes this screen off the back stack, so Back from the next onboarding screen
        // does not return here.
        startActivity(onBoardingManager.getNextOnBoardingActivity(this))
        finish()
    }

    private fun showPasswordChangedAlertDialog() {
        val alertDialogBinding = AlertDialogTitleWithMessageBinding.inflate(layoutInflater)
        alertDialogBinding.title = getString(R.string.password_changed_alert_dialog_header)
        alertDialogBinding.message = getString(R.string.password_changed_alert_dialog_body)

        // Because the dialog is not cancelable, Back and outside taps do nothing. The positive
        // button is the only way out, and it always moves on to the next screen.
        AlertDialog.Builder(this)
                .setCustomTitle(alertDialogBinding.root)
                .setCancelable(false)
                .setPositiveButton(R.string.password_changed_alert_dialog_okay) { dialogInterface, i -> startNextOnboardingActivity() }
                .show()
    }

    private fun addKeyboardListener(rootLayout: View) {
        // This runs after every layout pass, so the image toggles whenever the keyboard opens or
        // closes.
        rootLayout.viewTreeObserver.addOnGlobalLayoutListener {
            val r = Rect()
            rootLayout.getWindowVisibleDisplayFrame(r)
            // For example, with a root height of 2000 the threshold is 300. A visible bottom of
            // 1200 gives 800, which hides the image; a visible bottom of 1950 gives 50, which
            // shows it.
            val heightDiff = rootLayout.rootView.height - r.bottom
            if (heightDiff > rootLayout.rootView.height * 0.15) { // if more than 15% of the screen, its probably a keyboard...
                viewModel.topImageVisible.set(false)
            } else {
                viewModel.topImageVisible.set(true)
            }
        }
    }

    private fun addConfirmPasswordTextWatcher() {
        setPasswordBinding.confirmPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                // Editing the confirm field clears the password field's error as well as its own.
                clearErrorStateForPasswordField()
                setPasswordBinding.layoutConfirmPassword.error = null
                setPasswordBinding.confirmPassword.background = resources.getDrawable(R.drawable.textbox_states)
            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {

            }
        })
    }

    /**
     * Puts back the default state drawable, undoing the red border set by
     * onPasswordValidationFailed.
     */
    private fun clearErrorStateForPasswordField() {
        setPasswordBinding.layoutPassword.error = null
        setPasswordBinding.password.background = ContextCompat.getDrawable(this,
                R.drawable.textbox_states)
    }

    private fun addPasswordTextWatcher() {
        setPasswordBinding.password.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                // Only the password field is reset here; a confirm-field error stays until that
                // field itself is edited.
                clearErrorStateForPasswordField()
            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {

            }
        })
    }

    companion object {

        /**
         * One logger is shared by all instances and tagged "account".
         */
        private val logger = LoggerFactory.getTrimmer(SetPasswordActivity::class.java, "account")
    }
}
