/*
 * Persists the three team-purpose answers as string properties of a key-value store named
 * "teamPurpose" under the given prefix, each under its own key.
 */
package to.go.ui.signup.teamPurpose

import android.content.Context
import to.talk.kvstore.BasicKVStore
import to.talk.kvstore.KVStoreProperty

class TeamPurposeStore(context: Context, storePrefix: String) {
  private val kvStore = BasicKVStore(context, storePrefix, "teamPurpose")
  var teamSize: String by KVStoreProperty(kvStore, "teamSize", String::class)
  var teamPurpose: String by KVStoreProperty(kvStore, "teamPurpose", String::class)
  var industry: String by KVStoreProperty(kvStore, "industry", String::class)
}
