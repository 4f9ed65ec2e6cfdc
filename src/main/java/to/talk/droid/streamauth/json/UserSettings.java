/*
 * Holds the signed-in user's status message and mute status as parsed from JSON. Both are optional
 * and are handed out wrapped in Guava Optional, so callers check presence instead of handling
 * null. No validation runs after parsing.
 */
package to.talk.droid.streamauth.json;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.common.base.Optional;

@JsonObject
public class UserSettings {
    /**
     * The statusMessage of the logged in user
     */
    @JsonField(name = STATUS_MESSAGE)
    String _statusMessage;

    /**
     * The mute status of the user
     */
    @JsonField(name = MUTE_STATUS)
    MuteStatus _muteStatus;

    UserSettings() {
    }

    public Optional<MuteStatus> getMuteStatus() {
        return Optional.fromNullable(_muteStatus);
    }

    public Optional<String> getStatusMessage() {
        return Optional.fromNullable(_statusMessage);
    }

    private static final String STATUS_MESSAGE = "statusMessage";
    private static final String MUTE_STATUS = "muteStatus";
}
