/*
 * Error kinds passed to the OAuth error dialog's listener callbacks.
 */
package to.go.ui.signup.googleOAuth;

public enum GoogleOAuthError {
    MISC_ERROR,
    EMAIL_ID_CHANGED
}
