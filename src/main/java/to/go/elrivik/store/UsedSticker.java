/*
 * Holds one sticker with its usage count and last-used timestamp; the used-sticker store saves
 * this record as JSON and orders records by recency.
 */
package to.go.elrivik.store;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import to.go.elrivik.Sticker;

@JsonObject
public class UsedSticker {
    @JsonField(name = "_sticker")
    Sticker _sticker;

    @JsonField(name = "_usageFrequency")
    int _usageFrequency;

    @JsonField(name = "_lastUsed")
    long _lastUsed;

    public UsedSticker(Sticker sticker, int usageFrequency, long lastUsed) {
        _sticker = sticker;
        _usageFrequency = usageFrequency;
        _lastUsed = lastUsed;
    }

    /**
     * The store calls this once per use, so a new record created with zero is saved with one.
     */
    public void incrementUsageFrequency() {
        ++_usageFrequency;
    }

    public void updateLastUsedTime(final long lastUsedTime) {
        _lastUsed = lastUsedTime;
    }

    public long getLastUsedTime() {
        return _lastUsed;
    }

    /**
     * The JSON mapper calls this no-argument constructor and then sets the fields directly.
     */
    protected UsedSticker() {
    }

    public Sticker getSticker() {
        return _sticker;
    }

    public int getUsageFrequency() {
        return _usageFrequency;
    }
}
