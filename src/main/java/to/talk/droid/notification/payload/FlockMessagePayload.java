/*
 * Payload value that the JSON mappers fill through package-private fields and that callers read
 * through getters, with the message wrapped in an Optional.
 */
package to.talk.droid.notification.payload;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.common.base.Optional;

/**
 * Push payload that may carry the flock message itself (its JSON text) and always carries the
 * history sync counter the server had when it sent the push.
 */
@JsonObject
public class FlockMessagePayload extends BasePayload {

    /**
     * Null when the JSON had no "flock_message" key or had null there.
     */
    @JsonField(name = "flock_message")
    String _flockMessage;
    /**
     * 0 when the JSON has no "sync_counter" key.
     */
    @JsonField(name = "sync_counter")
    int _syncCounter;

    /**
     * No-argument constructor for the JSON mappers, which fill the fields directly.
     */
    protected FlockMessagePayload() {
    }

    /**
     * A null flockMessage is accepted and later shows as an absent Optional.
     */
    public FlockMessagePayload(String flockMessage, int syncCounter) {
        _flockMessage = flockMessage;
        _syncCounter = syncCounter;
    }

    /**
     * Absent when the push was sent without the message, which then has to be fetched by a sync.
     */
    public Optional<String> getFlockMessage() {
        // fromNullable maps null to absent, so callers never see null here.
        return Optional.fromNullable(_flockMessage);
    }

    public int getSyncCounter() {
        return _syncCounter;
    }
}
