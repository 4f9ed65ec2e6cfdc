/*
 * Notification payload holding a server timestamp and a sync counter; the generated JSON mapper
 * sets the package-private fields directly.
 */
package to.talk.droid.notification.payload;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Push telling the device to clear the notifications of messages up to a server timestamp, seen
 * elsewhere; it carries the history sync counter as well.
 */
@JsonObject
public class ClearNotificationsPayload extends BasePayload {

    /**
     * Carried in JSON under "stimestamp", not "timestamp".
     */
    @JsonField(name = "stimestamp")
    long _timestamp;
    /**
     * When the JSON has no such key, this stays 0, the value from the no-argument constructor.
     */
    @JsonField(name = "sync_counter")
    int _syncCounter;

    /**
     * No-argument constructor for the JSON mapper.
     */
    ClearNotificationsPayload() {
    }

    /**
     * Builds a payload to send or test with; the mapper writes both values back out unchanged.
     */
    public ClearNotificationsPayload(long timestamp, int syncCounter) {
        _timestamp = timestamp;
        _syncCounter = syncCounter;
    }

    public long getTimestamp() {
        return _timestamp;
    }

    public int getSyncCounter() {
        return _syncCounter;
    }

    @Override
    public String toString() {
        return "ClearNotificationsPayload{_timestamp=" + _timestamp + ", _syncCounter=" + _syncCounter + "}";
    }
}
