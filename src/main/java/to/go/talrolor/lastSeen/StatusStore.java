/*
 * Persists one status string under a fixed key in a BasicKVStore opened with the caller's prefix
 * and a fixed store name.
 */
package to.go.talrolor.lastSeen;

import android.content.Context;

import com.google.common.base.Optional;

import to.talk.kvstore.BasicKVStore;
import to.talk.kvstore.KeyValueStore;

/**
 * Local cache for status
 */
class StatusStore {

    private KeyValueStore _store;

    private static final String STORE_NAME = "statusStore";
    private static final String KEY_SELF_STATUS = "status";

    StatusStore(Context context, String storePrefix) {
        _store = new BasicKVStore(context, storePrefix, STORE_NAME);
    }

    void storeStatus(final String status) {
        _store.putString(KEY_SELF_STATUS, status);
    }

    Optional<String> getStatus() {
        // Key presence decides the result. clearStatus removes the key, so reads then give absent;
        // Optional.of would throw if the stored value came back null.
        if (_store.contains(KEY_SELF_STATUS)) {
            return Optional.of(_store.getString(KEY_SELF_STATUS));
        } else {
            return Optional.absent();
        }
    }

    void clearStatus() {
        _store.remove(KEY_SELF_STATUS);
    }
}
