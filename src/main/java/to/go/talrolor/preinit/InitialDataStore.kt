/*
 * Keeps a small set of user and display settings in a key-value store named init-store, so they
 * can be read before the rest of the app starts. Each public property delegates its reads and
 * writes to a KVStoreProperty bound to one key of that store. Construction writes a default of
 * true for pinned chats when that key is absent.
 */
package to.go.talrolor.preinit

import android.content.Context

import to.talk.kvstore.BasicKVStore
import to.talk.kvstore.KVStoreProperty

/**
 * All delegates share one kvStore, so a write through any property is visible to containsGuid and
 * to the presence check in init.
 */
class InitialDataStore(context: Context) {

    private val kvStore: BasicKVStore = BasicKVStore(context, null, STORE_NAME)
    private val nameDelegate = KVStoreProperty(kvStore, KEY_NAME, String::class)
    private val guidDelegate = KVStoreProperty(kvStore, KEY_GUID, String::class)
    private val statusDelegate = KVStoreProperty(kvStore, KEY_STATUS, String::class)
    private val isDefaultIntegrationAvailableDelegate = KVStoreProperty(kvStore, KEY_IS_DEFAULT_INTEGRATION_AVAILABLE, Boolean::class)
    private val isUserGuestDelegate = KVStoreProperty(kvStore, KEY_IS_USER_GUEST, Boolean::class)
    private val shouldShowPinnedChatOnTopDelegate = KVStoreProperty(kvStore, KEY_SHOULD_SHOW_PINNED_CHAT_ON_TOP, Boolean::class)
    private val shouldEnableDarkModeDelegate = KVStoreProperty(kvStore, KEY_SHOULD_ENABLE_DARK_MODE, Boolean::class)

    var guid by guidDelegate

    var name by nameDelegate

    var status by statusDelegate

    var isDefaultIntegrationAvailable by isDefaultIntegrationAvailableDelegate

    var isUserGuest by isUserGuestDelegate

    var shouldShowPinnedChatOnTop by shouldShowPinnedChatOnTopDelegate

    var shouldEnableDarkMode by shouldEnableDarkModeDelegate

    init {
        // This tests whether the key exists, not its value, so a stored false survives later
        // constructions. Only a missing key gets the true default.
        if (!kvStore.contains(KEY_SHOULD_SHOW_PINNED_CHAT_ON_TOP)) {
            // By default the value is true only.
            shouldShowPinnedChatOnTop = true
        }
    }

    /**
     * Checks only that the key exists, so a guid that was written with any value counts.
     * InitialDataService uses this to decide whether initial data is present.
     */
    fun containsGuid(): Boolean {
        return kvStore.contains(KEY_GUID)
    }

    companion object {
        private const val STORE_NAME = "init-store"
        private const val KEY_NAME = "name"
        private const val KEY_GUID = "guid"
        private const val KEY_STATUS = "status"
        private const val KEY_IS_DEFAULT_INTEGRATION_AVAILABLE = "is-default-integration-available"
        private const val KEY_IS_USER_GUEST = "is-user-guest"
        private const val KEY_SHOULD_SHOW_PINNED_CHAT_ON_TOP = "should-show-pinned-chat-on-top"
        private const val KEY_SHOULD_ENABLE_DARK_MODE = "should-enable-dark-mode"
    }
}
