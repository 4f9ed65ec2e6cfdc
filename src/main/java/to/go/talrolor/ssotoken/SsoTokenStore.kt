package to.go.talrolor.ssotoken

import android.content.Context

import java.util.concurrent.TimeUnit

import to.talk.kvstore.BasicKVStore
import to.talk.kvstore.KVStoreProperty

/**
 * Token and timestamp are persisted under this prefix, so instances sharing a prefix share state.
 */
class SsoTokenStore(private val context: Context, private val storePrefix: String) {
  private val store = BasicKVStore(context, storePrefix, STORE_NAME)

  var token: String by KVStoreProperty(store, KEY_TOKEN, String::class)
  var timestamp: Long by KVStoreProperty(store, KEY_TIMESTAMP, Long::class)

  // A token is stale when none is stored or it was fetched more than 24 hours ago
  fun hasTokenExpired(): Boolean {
    // Example: fetched at T, still valid at T + 86,400,000 ms, expired one millisecond later.
    return (token.isEmpty()) || System.currentTimeMillis() > timestamp + TimeUnit.HOURS.toMillis(24)
  }

  companion object {
    private val STORE_NAME = "sso-token-store"
    private val KEY_TOKEN = "key_token"
    private val KEY_TIMESTAMP = "key_timestamp"
  }
}
