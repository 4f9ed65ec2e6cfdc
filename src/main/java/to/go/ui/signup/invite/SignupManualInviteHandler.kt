/*
 * Callbacks the manual invite screen implements for its skip and invite buttons.
 */
package to.go.ui.signup.invite

interface SignupManualInviteHandler {
    fun onSkipButtonPressed()
    fun onInviteButtonPressed()
}
