/*
 * Wraps the Firebase Remote Config singleton. Construction sets the defaults from an XML resource
 * and a two-hour minimum fetch interval, then starts fetchAndActivate in the background and only
 * logs its outcome. The getters read whatever values are active at the time of the call. Before a
 * fetch completes, those values come from the defaults or from values activated earlier.
 */
package to.go.talrolor

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson

import java.util.concurrent.TimeUnit

import to.go.R
import to.talk.logging.Logger
import to.talk.logging.LoggerFactory

class FirebaseConfig {
    private val firebaseRemoteConfig: FirebaseRemoteConfig =
        FirebaseRemoteConfig.getInstance()

    init {
        // Every two hours, refresh the config values
        val cacheExpiration: Long = TimeUnit.HOURS.toSeconds( 2)
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(cacheExpiration)
            .build()
        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings)
        // The result is only logged; callers are not notified when new values become active.
        firebaseRemoteConfig.fetchAndActivate()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    logger.debug("firebase remote config fetch task successful")
                } else {
                    logger.debug("firebase remote config fetch failed")
                }
            }
    }
    companion object {
        private val logger: Logger = LoggerFactory.getTrimmer(FirebaseConfig::class.java, "firebase")
    }

    // Use Gson to deserialize JSON into UpdateConfig object
    val updateConfig: UpdateConfig
        get() = Gson().fromJson(firebaseRemoteConfig.getString("update_config_messenger"), UpdateConfig::class.java)

    /**
     * Gives Firebase's static default, false, when the key is in neither the defaults nor the
     * fetched config.
     */
    fun shouldShowSwitchToPaidDomainPrompt(): Boolean {
        return firebaseRemoteConfig.getBoolean("show_switch_to_paid_domain_prompt")
    }

}
