/*
 * Base for the signup auth screens. At construction it fills the observable email and password
 * state from the account component, and each screen supplies its label, visibility flag, auth type
 * and click handlers.
 */
package to.go.ui.signup.viewModel

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import android.view.View

import olympus.clients.commons.businessObjects.EmailId

import to.go.talrolor.GotoApp

abstract class BaseAuthViewModel(val email: ObservableField<EmailId> = ObservableField(), val isPasswordSet: ObservableBoolean = ObservableBoolean()) {

    /**
     * Runs once per instance. With no account component, email stays null and isPasswordSet stays
     * false.
     */
    init {
        val accountComponent = GotoApp.getAccountComponent()
        if (accountComponent != null) {
            val onBoardingManager = accountComponent.onBoardingManager
            email.set(onBoardingManager.email.get())
            isPasswordSet.set(accountComponent.accountService.isPasswordSet())
        }
    }

    abstract val isSkipAuthVisible: Boolean
    abstract val buttonLabel: String
    abstract val authType: AuthType
    abstract fun onEditEmail(view: View)
    abstract fun onNotUsingOauth(view: View)
    abstract fun onContactSupport(view: View)
    abstract fun onOAuthSignInClicked(view: View)

    enum class AuthType {
        GOOGLE, SSO_AUTH
    }

    /**
     * Returns 20 for an address at gmail.com and 16 for any other domain. The email must already
     * be set, or the cast fails.
     */
    fun getEmailTextSize(): Int  // This is not a property getter.
    {
        return if ((email.get() as EmailId).domainName == "gmail.com") {
            20
        } else {
            16
        }
    }
}
