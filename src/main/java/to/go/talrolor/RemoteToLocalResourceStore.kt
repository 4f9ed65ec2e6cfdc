package to.go.talrolor

import android.content.Context
import android.net.Uri

import to.talk.kvstore.BasicKVStore
import to.talk.logging.Logger
import to.talk.logging.LoggerFactory

/**
 * For maintaining the mapping from resource url (remote) path to uri (local) path
 */
class RemoteToLocalResourceStore(private val context: Context) {

    /**
     * Entries persist in the key-value store under STORE_NAME and survive restarts; the map only
     * caches parsed Uris.
     */
    private val store: BasicKVStore = BasicKVStore(context, null, STORE_NAME)
    private val remoteToLocalMap: MutableMap<String, Uri>

    init {
        remoteToLocalMap = mutableMapOf()
        for (remoteUrl in store.getKeySet()) {
            // Load data from store into the map
            getResourceFor(remoteUrl)
        }
    }

    /**
     * Checks the persisted store rather than the cache, so entries added since construction are
     * found too.
     */
    fun hasResourceFor(key: String): Boolean {
        return store.contains(key)
    }

    /**
     * Writes to the store and drops any cached Uri; the cache refills on the next getResourceFor
     * call for this key.
     */
    fun addResourceFor(key: String, localUri: String) {
        store.putString(key, localUri)
        remoteToLocalMap.remove(key)
    }

    fun getResourceFor(key: String): Uri? {
        if (remoteToLocalMap.containsKey(key)) {
            return remoteToLocalMap[key]
        }

        // A key missing from the store yields null and is not cached, so a later add can still be
        // seen.
        val localUri = store.getString(key)
        val uri = localUri?.let { Uri.parse(it) }
        if (uri == null) {
            return null
        } else {
            remoteToLocalMap[key] = uri
            return uri
        }
    }

    fun removeResourceFor(key: String) {
        remoteToLocalMap.remove(key)
        store.remove(key)
    }

    companion object {
        const val STORE_NAME = "remote-to-local-res-store"
        val logger: Logger = LoggerFactory.getTrimmer(RemoteToLocalResourceStore::class.java, "remote-to-local-res")
    }
}
