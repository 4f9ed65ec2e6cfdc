package to.talk.droid.streamauth.json;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;

import to.talk.droid.json.util.JsonValidator;

/**
 * DND state inside user settings; onMute is required, mutedFor is optional.
 */
@JsonObject
public class MuteStatus extends JsonValidator {
    /**
     * If the user is on Do Not Disturb mode or not
     */
    @JsonField(name = ON_MUTE)
    Boolean _onDND;

    /**
     * For how much time the user is going to be on DND mode (in minutes)
     */
    @JsonField(name = MUTED_FOR)
    Long _remainingDNDTimeInMinutes; // Long istead of long as we want to be able to operate on null values

    MuteStatus() {
    }

    /**
     * Unboxes _onDND; parse validation keeps it non-null on parsed instances.
     */
    public boolean isOnDND() {
        return _onDND;
    }

    /**
     * May be null when the response carries no mutedFor.
     */
    public Long getRemainingDNDTimeInMinutes() {
        return _remainingDNDTimeInMinutes;
    }

    @OnJsonParseComplete
    @Override
    protected void onParseComplete() throws InvalidJsonException {
        validatePostDeserialization();
    }

    @Override
    protected void validatePostDeserialization() throws InvalidJsonException {
        // Without onMute the whole MuteStatus, and so any enclosing response, fails to parse.
        if (_onDND == null) {
            throw new InvalidJsonException("onMute field is mandatory");
        }
    }

    private static final String ON_MUTE = "onMute";
    private static final String MUTED_FOR = "mutedFor";
}
