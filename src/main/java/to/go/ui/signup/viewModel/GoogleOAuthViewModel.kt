/*
 * Google version of the auth view model. Most taps go to GoogleOAuthController, and sign-in goes
 * to the callback from the host, with the current email as a plain string.
 */
package to.go.ui.signup.viewModel

import android.content.Context
import android.view.View

import to.go.R
import to.go.ui.signup.googleOAuth.GoogleOAuthController

class GoogleOAuthViewModel(private val initGoogleSignIn: (email : String) -> Unit, private val context: Context, private val googleOAuthController: GoogleOAuthController) : BaseAuthViewModel() {

    override val authType: BaseAuthViewModel.AuthType
        get() = BaseAuthViewModel.AuthType.GOOGLE

    companion object {
        /**
         * Debug code passed with the email on each contact-support request from this screen.
         */
        private var CONTACT_SUPPORT_DEBUG_CODE : String = "signup_google_login"
    }

    override fun onEditEmail(view: View) {
        googleOAuthController.onEditEmailFromGoogleOAuth()
    }

    override fun onNotUsingOauth(view: View) {
        googleOAuthController.onNotUseGoogleOAuth()
    }

    override fun onContactSupport(view: View) {
        googleOAuthController.onContactSupport(email.get()!!.emailString, CONTACT_SUPPORT_DEBUG_CODE)
    }

    override fun onOAuthSignInClicked(view: View) {
        // The email must be set here, or the !! throws. The callback gets the string, not the
        // EmailId.
        val email = email.get()!!.emailString
        initGoogleSignIn(email)
    }

    override val isSkipAuthVisible: Boolean
        get() = true


    override val buttonLabel: String
        get() = context.getString(R.string.googleoauth_sign_button)

}
