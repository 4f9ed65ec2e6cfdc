/*
 * Keeps a JavaScript config in a key-value store, evaluates it with Duktape and binds its global
 * RemoteConfig object to the Kotlin interface. The binding is built lazily from the stored text on
 * first use. loadConfigFromNetwork replaces both the stored text and the binding with the bundled
 * script.
 */
package to.go.ui.appConfig

import android.content.Context
import com.squareup.duktape.Duktape
import org.json.JSONObject
import to.go.talbenor.TeamProfileService
import to.talk.commons.lazy.settableLazy
import to.talk.kvstore.BasicKVStore

/**
 * Manages a javascript based config, evaluated with Duktape, that decides which features
 * are turned on or off in the app client.
 */
class RemoteConfigService constructor(val context: Context,
                                      val storePrefix: String,
                                      val teamProfileService: TeamProfileService) {
    companion object {
        private const val STORE_NAME = "remoteConfigStore"
        private const val CONFIG_KEY = "config"
        private const val CONFIG_JS = "var RemoteConfig = \n{ shouldShowWebifiedChannelCreationScreen : function( TeamInfo ) {\nvar teamInfo = JSON.parse(TeamInfo)\nreturn true;}};"
        private const val REMOTE_CONFIG_JSON_KEY = "RemoteConfig"
        private const val TEAM_NAME_KEY = "teamName"
    }

    private val configStore = BasicKVStore(context, storePrefix, STORE_NAME)

    /**
     * The first read parses whatever text is in the store. Later assignments replace that value
     * without reading the store again.
     */
    private var remoteConfig by settableLazy { parseConfigJs(getConfigFromStore()) }

    /**
     * A null text gives a null config, and shouldShowWebifiedChannelScreen then returns false.
     * Each parse creates a fresh Duktape context.
     */
    private fun parseConfigJs(configJs: String?): RemoteConfig? = configJs?.let { js ->
        val duktape = Duktape.create()
        duktape.evaluate(js)
        duktape.get(REMOTE_CONFIG_JSON_KEY, RemoteConfig::class.java)
    }

    fun loadConfigFromNetwork() {
        // The script is stored before it is parsed, so a later process start lazily loads the same
        // text.
        storeConfig(CONFIG_JS)
        remoteConfig = parseConfigJs(CONFIG_JS)
    }

    fun shouldShowWebifiedChannelScreen(): Boolean {
        remoteConfig?.let {
            // A team named "Sales" is passed as {"teamName":"Sales"}, which the script turns back
            // into an object with JSON.parse.
            return it.shouldShowWebifiedChannelCreationScreen(JSONObject(hashMapOf(TEAM_NAME_KEY to teamProfileService.teamProfile.get().teamName)).toString())
        }
        return false
    }

    fun storeConfig(config: String) {
        configStore.putString(CONFIG_KEY, config)
    }

    fun getConfigFromStore(): String? {
        return configStore.getString(CONFIG_KEY)
    }
}
