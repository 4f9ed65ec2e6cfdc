/*
 * Keeps one long value, the channel criteria timestamp, per team in a key/value store named
 * "criteria_sync_store", and throws away all stored values whenever the store's version changes.
 */
package to.go.pellevio.service;

import android.content.Context;

import to.talk.kvstore.BasicKVStore;

public class ChannelCriteriaSyncStore extends BasicKVStore {

    private static final String STORE_NAME = "criteria_sync_store";
    private static final int STORE_VERSION = 3;

    private static final String KEY_CRITERIA_TIMESTAMP = "criteriaTimestamp";

    public ChannelCriteriaSyncStore(Context context, String teamId) {
        super(context, teamId, STORE_NAME, STORE_VERSION);
    }

    @Override
    public void onVersionUpdate(int oldVersion, int newVersion) {
        super.onVersionUpdate(oldVersion, newVersion);
        // Runs after the base class handles the version change, so anything written under an older
        // layout is dropped rather than read back.
        clearAll();
    }

    long getCriteriaTimestamp() {
        return getLong(KEY_CRITERIA_TIMESTAMP);
    }

    void setCriteriaTimestamp(long timestamp) {
        putLong(KEY_CRITERIA_TIMESTAMP, timestamp);
    }
}
