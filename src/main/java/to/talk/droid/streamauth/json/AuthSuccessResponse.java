/*
 * Holds the session identifiers and optional user settings read from an authentication-success
 * JSON reply. The annotations bind each field to its JSON name, and the parse-complete hook
 * rejects a reply whose sessionId is null or empty by throwing InvalidJsonException.
 */
package to.talk.droid.streamauth.json;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.google.common.base.Optional;
import com.google.common.base.Strings;

import to.talk.droid.json.util.JsonValidator;

@JsonObject
public class AuthSuccessResponse extends JsonValidator {
    @JsonField(name = "sessionId")
    String _sessionId;

    @JsonField(name = "userSettings")
    UserSettings _userSettings;

    @JsonField(name = "sessionJid")
    String _sessionJid;

    /**
     * Package-private, so instances are built by the mapper in this package.
     */
    AuthSuccessResponse() {
    }

    public String getSessionJid() {
        return _sessionJid;
    }

    /**
     * Missing settings come back as Optional.absent() instead of null.
     */
    public Optional<UserSettings> getUserSettings() {
        return Optional.fromNullable(_userSettings);
    }

    public String getSessionId() {
        return _sessionId;
    }

    @OnJsonParseComplete
    @Override
    protected void onParseComplete() throws InvalidJsonException {
        validatePostDeserialization();
    }

    @Override
    protected void validatePostDeserialization() throws InvalidJsonException {
        // Only sessionId is required; sessionJid and userSettings may be absent.
        if (Strings.isNullOrEmpty(_sessionId)) {
            throw new InvalidJsonException("sessionId missing");
        }
    }

    private static final String SESSION_ID = "sessionId";
}
