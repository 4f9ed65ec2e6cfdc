/*
 * Holds Google authorization details: the requested scopes, whether Google authorization is
 * pending or compulsory, the actor, and the team name. Each field is bound to the same JSON key
 * for both Gson and LoganSquare, and both libraries write the package-private fields directly. The
 * only getter with logic is getScopes, which reports a null list as an empty one.
 */
package olympus.clients.zeus.api.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

@JsonObject
public class GoogleAuthInfo {

    /**
     * Each key constant is used by both annotations on its field, so the Gson and LoganSquare
     * names match.
     */
    private static final String KEY_ACTOR = "actor";
    private static final String KEY_GOOGLE_AUTH_COMPULSORY = "googleAuthCompulsory";
    private static final String KEY_GOOGLE_AUTH_PENDING = "googleAuthPending";
    private static final String KEY_SCOPES = "scopes";
    private static final String KEY_TEAM_NAME = "teamName";

    /**
     * Package-private so the mapper in this package can assign it without a setter.
     */
    @SerializedName(KEY_SCOPES)
    @JsonField(name = KEY_SCOPES)
    List<String> _scopes;  // Nullable.

    @SerializedName(KEY_GOOGLE_AUTH_PENDING)
    @JsonField(name = KEY_GOOGLE_AUTH_PENDING)
    boolean _googleAuthPending;

    @SerializedName(KEY_GOOGLE_AUTH_COMPULSORY)
    @JsonField(name = KEY_GOOGLE_AUTH_COMPULSORY)
    boolean _googleAuthCompulsory;

    @SerializedName(KEY_ACTOR)
    @JsonField(name = KEY_ACTOR)
    String _actor;

    @SerializedName(KEY_TEAM_NAME)
    @JsonField(name = KEY_TEAM_NAME)
    String _teamName;  // Nullable.

    /**
     * @return Google scopes, or an empty list if none were sent.
     */
    public List<String> getScopes() {
        // Returns the stored list itself, not a copy, so a caller's changes reach this object. The
        // empty fallback is immutable, so adding to it throws.
        return (_scopes == null) ? Collections.<String>emptyList() : _scopes;
    }

    /**
     * @return true indicates that google auth flow is pending.
     */
    public boolean isGoogleAuthPending() {
        return _googleAuthPending;
    }

    /**
     * @return true indicates that Google authorization is compulsory.
     */
    public boolean isGoogleAuthCompulsory() {
        return _googleAuthCompulsory;
    }

    /**
     * @return the actor requesting the scopes.
     */
    public String getActor() {
        return _actor;
    }

    /**
     * @return name of the team in question.
     */
    public String getTeamName() {
        return _teamName;
    }

    @Override
    public String toString() {
        // Goes through the getters, so a null scopes field prints as [].
        return
                "GoogleAuthInfo(" +
                "_scopes=" + getScopes() +
                ", _googleAuthPending=" + isGoogleAuthPending() +
                ", _googleAuthCompulsory=" + isGoogleAuthCompulsory() +
                ", _actor=" + getActor() +
                ", _teamName=" + getTeamName() +
                ")";
    }

}
