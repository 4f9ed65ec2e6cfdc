/*
 * Reports signup analytics through the account event reporter in two groups. Events up to OTP
 * entry go through the pre-auth send methods and carry an is_google_domain flag. The page view
 * goes through the one-time pre-auth method. The completion events go through plain sendEvent and
 * carry a new_user flag.
 */
package to.go.talrolor.analytics.uiAnalytics

import to.go.talrolor.analytics.AccountEventReporter

class SignupEvents constructor(private val accountEventReporter: AccountEventReporter) {

    companion object {
        private const val SIGNUP_PAGE_VIEWED = "signup_page_viewed"
        private const val EMAIL_SUBMITTED = "email_submitted"
        private const val EMAIL_EDITED = "email_edited"
        private const val OTP_ERROR = "otp_error"
        private const val OTP_RESEND = "otp_resend"
        private const val CONTACT_SUPPORT = "contact_support"

        private const val IS_GOOGLE_DOMAIN = "is_google_domain"

        private const val EMAIL_AUTH_OTP = "email_auth_otp"
        private const val EMAIL_AUTH_GOOGLE = "email_auth_google"

        private const val IS_NEW_USER = "new_user"
    }

    fun signUpPageViewed() {
        // The page view sends no properties, so the domain flag is absent from it.
        accountEventReporter.sendOneTimePreAuthEvent(SIGNUP_PAGE_VIEWED)
    }

    fun emailSubmitted(isGoogleDomain: Boolean) {
        accountEventReporter.sendPreAuthEvent(EMAIL_SUBMITTED, getGoogleDomainProperties(isGoogleDomain))
    }

    fun emailEdited(isGoogleDomain: Boolean) {
        accountEventReporter.sendPreAuthEvent(EMAIL_EDITED, getGoogleDomainProperties(isGoogleDomain))
    }

    fun otpError(isGoogleDomain: Boolean) {
        accountEventReporter.sendPreAuthEvent(OTP_ERROR, getGoogleDomainProperties(isGoogleDomain))
    }

    fun otpResend(isGoogleDomain: Boolean) {
        accountEventReporter.sendPreAuthEvent(OTP_RESEND, getGoogleDomainProperties(isGoogleDomain))
    }

    fun contactSupport(isGoogleDomain: Boolean) {
        accountEventReporter.sendPreAuthEvent(CONTACT_SUPPORT, getGoogleDomainProperties(isGoogleDomain))
    }

    /**
     * Builds a one-entry map; for example, true gives {is_google_domain=true}. All five pre-auth
     * events share it, so they carry the same key.
     */
    private fun getGoogleDomainProperties(isGoogleDomain: Boolean): Map<String, Boolean> {
        return mapOf(IS_GOOGLE_DOMAIN to isGoogleDomain)
    }

    //------- Signup Completion Events ----------

    fun emailAuthOtp(isNewUser: Boolean) {
        // Completion events use sendEvent instead of the pre-auth methods, and the property key
        // sent is "new_user".
        accountEventReporter.sendEvent(EMAIL_AUTH_OTP, getIsNewUserProperty(isNewUser))
    }

    fun emailAuthGoogle(isNewUser: Boolean) {
        accountEventReporter.sendEvent(EMAIL_AUTH_GOOGLE, getIsNewUserProperty(isNewUser))
    }

    /**
     * Builds a one-entry map; for example, false gives {new_user=false}.
     */
    private fun getIsNewUserProperty(isNewUser: Boolean): Map<String, Boolean> {
        return mapOf(IS_NEW_USER to isNewUser)
    }
}
