/*
 * A named, versioned key-value store under the caller's prefix: the base class is given the store
 * name and version, and this subclass wipes every key whenever the stored version is older.
 */
package to.go.calbenex;

import android.content.Context;

import to.talk.kvstore.BasicKVStore;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

/**
 * Key-value settings of IntegrationsService: the team's default integration and its tab icon,
 * the fetched integrations version and locale, and the purge and zero-version fetch times.
 */
class IntegrationKVStore extends BasicKVStore {
    private static final Logger _logger = LoggerFactory.getTrimmer(IntegrationKVStore.class, "integrations");
    private static final String STORE_NAME = "integrations";
    private static final int STORE_VERSION = 1;

    IntegrationKVStore(Context context, String storeNamePrefix) {
        super(context, storeNamePrefix, STORE_NAME, STORE_VERSION);
    }

    /**
     * Values written under an older version are dropped, so the integrations are fetched again
     * from version 0.
     */
    @Override
    public void onVersionUpdate(int oldVersion, int newVersion) {
        _logger.debug("onVersionUpdate, oldVersion: {}, newVersion: {}", oldVersion, newVersion);
        super.onVersionUpdate(oldVersion, newVersion);
        // STORE_VERSION is 1, so this fires only when coming from a version below 1. super runs
        // first, so the base class finishes its own upgrade step before the keys are cleared.
        if (oldVersion < STORE_VERSION) {
            clearAll();
        }
    }
}
