/*
 * Describes the result of a sign-up as Gson reads it: the user profile, whether an account was
 * created, whether a password is set, two domain flags, and optional Google or SSO authorization
 * details. The two authorization fields can be null and are returned as Guava Optionals. The other
 * getters return their fields unchanged.
 */
package olympus.clients.zeus.api.response;

import com.google.common.base.Optional;
import com.google.gson.annotations.SerializedName;

public class SignUpResponse {

    @SerializedName("isGoogleAppDomain")
    private boolean _isGoogleAppDomain;

    @SerializedName("isFreeDomain")
    private boolean _isFreeDomain;

    @SerializedName("user")
    private UserProfile _userProfile;

    @SerializedName("created")
    private boolean _created;

    @SerializedName("googleAuthInfo")
    private GoogleAuthInfo _googleAuthInfo;  // Nullable.

    @SerializedName("isPasswordSet")
    private boolean _isPasswordSet;

    @SerializedName("ssoAuthInfo")
    private SSOAuthInfo _ssoAuthInfo;  // Nullable.

    public Optional<GoogleAuthInfo> getGoogleAuthInfo() {
        // The null check is needed because Optional.of throws on null; a null field becomes
        // absent, so callers test isPresent instead of comparing with null.
        return (_googleAuthInfo == null) ? Optional.<GoogleAuthInfo> absent()
            : Optional.of(_googleAuthInfo);
    }

    public Optional<SSOAuthInfo> getSSOAuthInfo() {
        return (_ssoAuthInfo == null) ? Optional.<SSOAuthInfo> absent()
            : Optional.of(_ssoAuthInfo);

    }

    @Override
    public String toString() {
        // The Optional getters print a missing value as Optional.absent() rather than null.
        return "SignUpResponse(" +
                "_isGoogleAppDomain=" + this.isGoogleAppDomain() +
                ", _isFreeDomain=" + this.isFreeDomain() +
                ", _userProfile=" + this.getUserProfile() +
                ", _created=" + this.isCreated() +
                ", _googleAuthInfo=" + this.getGoogleAuthInfo() +
                ", _isPasswordSet=" + this.isPasswordSet() +
                ", _ssoAuthInfo=" + this.getSSOAuthInfo() +
                ")";
    }

    public boolean isGoogleAppDomain() {
        return _isGoogleAppDomain;
    }

    public boolean isFreeDomain() {
        return _isFreeDomain;
    }

    public UserProfile getUserProfile() {
        return _userProfile;
    }

    /**
     * False both when the reply says false and when the created key is missing.
     */
    public boolean isCreated() {
        return _created;
    }

    public boolean isPasswordSet() {
        return _isPasswordSet;
    }

}
