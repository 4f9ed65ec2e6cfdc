/*
 * Keeps one string value, hutk, in a key-value store named tracking-store at version 1, reading
 * and writing it through a delegated property.
 */
package to.go.talrolor.tracking

import android.content.Context

import to.talk.kvstore.BasicKVStore
import to.talk.kvstore.KVStoreProperty

class TrackingStore(context: Context) {
    companion object {
        private const val STORE_NAME = "tracking-store"
        private const val KEY_HUTK = "hutk"
        private const val STORE_VERSION = 1
    }

    private val kvStore = BasicKVStore(context, null, STORE_NAME, STORE_VERSION)
    var hutk: String by KVStoreProperty(kvStore, KEY_HUTK, String::class)
}
