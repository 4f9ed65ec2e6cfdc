package to.go.ui.signup.sso

/**
 * Interface to be implemented by any activity on which SSOAuthFragment is used
 */
interface SSOAuthController {

    /**
     * When sso auth is successful
     */
    fun ssoAuthComplete()

    /**
     * Whenever any failure is encoutered during sso
     */
    fun onSSOAuthFailure()

    /**
     * When the edit email button is pressed
     */
    fun onEditEmailFromSSO()

    /**
     * When not using sso is tapped
     */
    fun onNotUsingSSO()

    /**
     * Launch support request dialog to contact support
     */
    fun onContactSupport(errorTitle: String, errorMessage: String)
}
