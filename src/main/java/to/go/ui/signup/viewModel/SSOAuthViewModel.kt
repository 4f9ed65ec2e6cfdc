/*
 * Backs the SSO sign-in screen. Construction fills the email and password-set fields from the
 * account component when one exists, and fixes the SSO auth info. Each text getter builds its
 * string from that info's strictSSO flag and buttonLabel. Clicks go either to the injected
 * launcher lambda or to SSOAuthController.
 */
package to.go.ui.signup.viewModel

import android.content.Context
import android.view.View

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

import olympus.clients.commons.businessObjects.EmailId
import olympus.clients.zeus.api.response.SSOAuthInfo

import to.go.R
import to.go.melberio.AccountService
import to.go.talrolor.GotoApp
import to.go.ui.signup.sso.SSOAuthController

class SSOAuthViewModel constructor(
    private val startSSOWebifiedActivity: () -> Unit,
    private val context: Context,
    private val ssoAuthController: SSOAuthController,
    accountService: AccountService,
    val email: ObservableField<EmailId> = ObservableField(),
    val isPasswordSet: ObservableBoolean = ObservableBoolean()
) {
    /**
     * Set once in init and read by every getter below: strictSSO picks the text variant and
     * buttonLabel fills the placeholder in each string.
     */
    val ssoAuthInfo:  SSOAuthInfo


    init {
        val goAccountComponent = GotoApp.getAccountComponent()
        // Without an account component, the fields keep whatever the caller passed or their empty
        // defaults, but onContactSupport and emailTextSize still need an email to be set.
        if (goAccountComponent != null) {
            this.email.set(goAccountComponent.onBoardingManager.email.get())
            isPasswordSet.set(goAccountComponent.accountService.isPasswordSet)
        }
        // Construction throws if AccountService holds no SSO auth info.
        ssoAuthInfo = accountService.ssoAuthInfo!!
    }

    val isSkipAuthVisible: Boolean
        get() = !ssoAuthInfo.strictSSO

    val buttonLabel: String
        get() = context.getString(R.string.sso_label_for_button, ssoAuthInfo.buttonLabel)

    fun onOAuthSignInClicked(view: View) {
        startSSOWebifiedActivity.invoke()
    }

    fun onEditEmail(view: View) {
        ssoAuthController.onEditEmailFromSSO()
    }

    fun onNotUsingOauth(view: View) {
        ssoAuthController.onNotUsingSSO()
    }

    fun onContactSupport(view: View) {
        ssoAuthController.onContactSupport(email.get()!!.emailString, CONTACT_SUPPORT_DEBUG_CODE)
    }

    val sSOHeader: String
        get() {
            // Strict SSO is checked before the password. Strict gives the strict text; otherwise a
            // set password gives the password text, and anything else gives the PIN text. sSOLabel
            // follows the same order.
            return if (ssoAuthInfo.strictSSO) {
                context.getString(R.string.sso_header_for_strict_sso, ssoAuthInfo.buttonLabel)
            } else if (isPasswordSet.get()) {
                context.getString(R.string.sso_header_for_password, ssoAuthInfo.buttonLabel)
            } else {
                context.getString(R.string.sso_header_for_pin, ssoAuthInfo.buttonLabel)
            }
        }

    val sSOLabel: String
        get() {
            return if (ssoAuthInfo.strictSSO) {
                context.getString(R.string.sso_label_for_strict_sso, ssoAuthInfo.buttonLabel)
            } else if (isPasswordSet.get()) {
                context.getString(R.string.sso_label_for_password, ssoAuthInfo.buttonLabel)
            } else {
                context.getString(R.string.sso_label_for_pin, ssoAuthInfo.buttonLabel)
            }
        }


    val emailTextSize: Int
        get() = if (email.get()!!.domainName == "gmail.com") 20 else 16

    companion object {

        // Consts
        private const val CONTACT_SUPPORT_DEBUG_CODE = "signup_sso_login"
    }
}
