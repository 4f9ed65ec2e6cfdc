/*
 * Holds string keys for an OAuth response token and error type.
 */
package to.go.ui.signup.googleOAuth;

public class OAuthResponseParam {
    public static final String RESPONSE_TOKEN = "response_token";
    public static final String ERROR_TYPE = "error_type";
}
