/*
 * Keeps the ringer configuration as one integer in a versioned key-value store, writes a 20-second
 * default in onCreate, and turns the stored integer back into a RingerConfig when it is read.
 */
package to.go.velrilia

import android.content.Context

import to.go.velrilia.client.response.RingerConfig
import to.talk.kvstore.BasicKVStore

class VulcanKVStore(context: Context, storePrefix: String) : BasicKVStore(context, storePrefix, "vulcan-store", STORE_VERSION) {
    override fun onCreate() {
        super.onCreate()
        storeRingerConfigResponse(RingerConfig(20))
    }

    fun storeRingerConfigResponse(config: RingerConfig) {
        putInt(MAX_RINGER_DURATION, config.maxRingerDurationInSeconds)
    }

    /**
     * Builds a new RingerConfig from the stored integer on every read.
     */
    val ringerConfig: RingerConfig
        get() = RingerConfig(getInt(MAX_RINGER_DURATION))

    companion object {
        private const val STORE_VERSION = 1
        private const val MAX_RINGER_DURATION = "maxRingerDurationInSeconds"
    }
}
