/*
 * Persists one long under a fixed key: the DnD expiry time in milliseconds, or the -1 no-expiry
 * marker that DndService writes, in a key-value store built from the given prefix and a fixed
 * store name.
 */
package to.go.talrolor.dnd;

import android.content.Context;

import to.talk.kvstore.BasicKVStore;
import to.talk.kvstore.KeyValueStore;

public class DndStore {
    private static final String STORE_NAME = "DndStore";
    private static final String KEY_DND_EXPIRY_TIME = "dndExpiryTime";

    private KeyValueStore _store;

    public DndStore(Context context, String prefix) {
        _store = new BasicKVStore(context, prefix, STORE_NAME);
    }

    public long getDndExpiryTime() {
        return _store.getLong(KEY_DND_EXPIRY_TIME);
    }

    public void setDndExpiryTime(long dndExpiryTime) {
        _store.putLong(KEY_DND_EXPIRY_TIME, dndExpiryTime);
    }

}
