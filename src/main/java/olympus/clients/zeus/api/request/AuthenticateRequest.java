/*
 * Builds the authenticate call from an email and one credential, whose JSON field depends on the
 * chosen AuthType, together with a tracking id, locale, scopes and a forceUnsetPassword flag. The
 * credential lands in either password or oauthCode, leaving the other one null. Replies of 400 and
 * 403 are turned into the two nested checked exceptions; any other status goes to the inherited
 * handling.
 */
package olympus.clients.zeus.api.request;

import com.google.common.base.Strings;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.NonNull;
import olympus.clients.zeus.api.response.AuthenticateResponse;

public class AuthenticateRequest extends ZeusRequest<AuthenticateResponse> {
    private static final String _requestSpecificPath = "authenticate";

    @SerializedName("email")
    private String _email;
    @SerializedName("trackingId")
    private final String _trackingId;
    @SerializedName("locale")
    private String _locale;
    @SerializedName("scopes")
    private List<String> _scopes;
    @SerializedName("forceUnsetPassword")
    private boolean _forceUnsetPassword;

    @SerializedName("oauthCode")
    private String _oauthCode;
    @SerializedName("password")
    private String _password;
    public AuthenticateRequest(@NonNull String email, @NonNull String authValue, AuthType authType, @NonNull String trackingId, String locale, List<String> scopes, boolean forceUnsetPassword) {
        // A null or empty email fails here with IllegalArgumentException before any field is set.
        if (Strings.isNullOrEmpty(email)) {
            throw new IllegalArgumentException("Both email and authValue should be non-empty strings." +
                    " email:" + email + ", authValue = " + authValue);
        }

        _email = email;
        _trackingId = trackingId;
        _locale = locale;
        _scopes = scopes;
        _forceUnsetPassword = forceUnsetPassword;

        // authType must not be null, since switching on a null enum throws NullPointerException.
        // Example: PASSWORD with "x" sets password to "x"; OAUTH or GPLUSOAUTH puts "x" in
        // oauthCode instead, and both share one branch.
        switch (authType) {
            case PASSWORD:
                _password = authValue;
                break;
            case OAUTH:
            case GPLUSOAUTH:
                _oauthCode = authValue;
                break;
        }
    }

    @Override
    protected Class<AuthenticateResponse> getResponseClass() {
        return AuthenticateResponse.class;
    }

    @Override
    protected Throwable httpError(int status, String description) {
        switch (status) {
            case 400:   return new WrongCredentialsException();
            case 403:   return new EmailIdChangedInOauthException();
            default:    return super.httpError(status, description);
        }

    }

    @Override
    protected String getRequestSpecificPath() {
        return _requestSpecificPath;
    }

    public enum AuthType {
        PASSWORD, OAUTH, GPLUSOAUTH;

    }

    public static class WrongCredentialsException extends Exception {}
    public static class EmailIdChangedInOauthException extends Exception {}
}
