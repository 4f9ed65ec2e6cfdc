/*
 * Key-value store named "bots" whose schema version is 3, taken from UPDATE_ME_BOT_GUID. On any
 * upgrade from an older stored version, for example 2 to 3, all entries are wiped after the base
 * handling, so the data is fetched again rather than migrated.
 */
package to.go.welroro.store;

import android.content.Context;

import to.talk.kvstore.BasicKVStore;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

public class BotsKVStore extends BasicKVStore {

    public BotsKVStore(Context context, String dbNamePostfix) {
        super(context, dbNamePostfix, STORE_NAME, KEY_VALUE_STORE_VERSION);
    }

    @Override
    public void onVersionUpdate(int oldVersion, int newVersion) {
        _logger.debug("onVersionUpdate, oldVersion: {}, newVersion: {}", oldVersion, newVersion);
        super.onVersionUpdate(oldVersion, newVersion);
        if (oldVersion < KEY_VALUE_STORE_VERSION) {
            clearAll();
        }
    }

    private enum BotStoreVersion {
        ADD_BOT_DETAILS_IN_CONTACTS_DB(1),
        CONTACTS_TO_JSON(2),
        UPDATE_ME_BOT_GUID(3);

        private final int _version;

        BotStoreVersion(int version) {
            _version = version;
        }

        public int getVersion() {
            return _version;
        }
    }

    private static final Logger _logger = LoggerFactory.getTrimmer(BotsKVStore.class, "bots");
    private static final String STORE_NAME = "bots";
    /**
     * The current version is taken from this named constant, not from the enum's last entry by
     * position.
     */
    private static final int KEY_VALUE_STORE_VERSION = BotStoreVersion.UPDATE_ME_BOT_GUID.getVersion();
}
