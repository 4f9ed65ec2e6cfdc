/*
 * Carries the result of an authentication call as Gson maps it from JSON: the account id and
 * creation value, flags telling the client which screens to show, the team list, an AuthToken and
 * optional Google details. There are only read accessors, so Gson fills an instance by reflection
 * and callers then read it. Keys missing from the JSON leave booleans false, numbers zero and
 * references null.
 */
package olympus.clients.zeus.api.response;

import com.google.common.base.Optional;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AuthenticateResponse {
    /**
     * These key names are shared by the annotations below; KEY_TOKEN maps the nested "token"
     * object to an AuthToken, not to a plain string.
     */
    private static final String KEY_TEAMS = "teams";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_IS_FIRST_AUTH = "isFirstAuth";
    private static final String KEY_ACCOUNT_VERSION = "accountVersion";

    @SerializedName("accountId")
    private String _accountId;

    @SerializedName("isGoogleAppDomain")
    private boolean _isGoogleAppDomain;

    @SerializedName("showPasswordScreen")
    private boolean _showPasswordScreen;

    @SerializedName("showProfileScreen")
    private boolean _showProfileScreen;

    @SerializedName("showInviteScreen")
    private boolean _showInviteScreen;

    @SerializedName("createdOn")
    private long _createdOn;

    @SerializedName(KEY_ACCOUNT_VERSION)
    private int _accountVersion;

    @SerializedName(KEY_IS_FIRST_AUTH)
    private boolean _isFirstAuth;

    @SerializedName(KEY_TEAMS)
    private List<TeamProfileWithMemberCount> _teams;

    @SerializedName(KEY_TOKEN)
    private AuthToken _authToken;

    @SerializedName("googleAuthInfo")
    private GoogleAuthInfo _googleAuthInfo;

    public String getAccountId() {
        return _accountId;
    }

    public long getCreatedOn() {
        return _createdOn;
    }

    public boolean shouldShowPasswordScreen() {
        return _showPasswordScreen;
    }

    public boolean shouldShowProfileScreen() {
        return _showProfileScreen;
    }

    public boolean shouldShowInviteScreen() {
        return _showInviteScreen;
    }

    /**
     * This is the only accessor that guards against absence: a missing googleAuthInfo key gives
     * Optional.absent() instead of null, while getTeams and getAuthToken pass null through.
     */
    public Optional<GoogleAuthInfo> getGoogleAuthInfo() {
        return Optional.fromNullable(_googleAuthInfo);
    }

    public boolean isGoogleAppDomain() {
        return _isGoogleAppDomain;
    }

    public AuthToken getAuthToken() {
        return _authToken;
    }

    public List<TeamProfileWithMemberCount> getTeams() {
        return _teams;
    }

    public boolean isFirstAuth() {
        return _isFirstAuth;
    }

    public int getAccountVersion() {
        return _accountVersion;
    }
}
