/*
 * Hands out request ids from a counter kept in a key-value store, so the sequence continues across
 * restarts. The store is seeded with 1000 when it is created, and each call increments the counter
 * under a lock.
 */
package to.go.talrolor.notifications

import android.content.Context
import to.talk.kvstore.BasicKVStore
import to.talk.kvstore.KVStoreProperty

class RequestIdGenerator(context: Context) {

    private val lock = Object()

    private val kvStore: BasicKVStore = object : BasicKVStore(context, null, "requestID") {
        override fun onCreate() {
            putInt(REQUEST_ID_KEY, 1000)
        }
    }
    private var requestId: Int by KVStoreProperty(kvStore, REQUEST_ID_KEY, Int::class)

    fun incrementAndGet(): Int {
        synchronized(lock) {
            // Wraps around to keep ids below the maximum
            requestId = (requestId + 1) % REQUEST_ID_MAX_VALUE
            return requestId
        }
    }

    companion object {
        private const val REQUEST_ID_KEY = "request_id"
        private const val REQUEST_ID_MAX_VALUE = 100000
    }
}
