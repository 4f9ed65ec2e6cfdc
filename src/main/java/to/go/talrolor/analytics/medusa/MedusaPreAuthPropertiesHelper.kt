/*
 * Builds the map of common properties that is attached to every pre-auth event. The map holds the
 * OS and app versions, device model, network type and state, carrier, account count and tracking
 * ID. Account ID and locale are added only when a current account has a non-null ID. The getter
 * builds a new map on every read, so the values always reflect the state at call time. A caller
 * can also change the returned map without affecting later reads.
 */
package to.go.talrolor.analytics.medusa

import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager

import arda.utils.network.NetworkInfoProvider

import java.util.HashMap

import to.go.talrolor.accounts.AccountsManager
import to.go.talrolor.analytics.appsFlyer.AppsFlyerTracker
import to.go.talrolor.components.account.AccountComponent
import to.go.ui.utils.DisplayStrings

class MedusaPreAuthPropertiesHelper(private val accountsManager: AccountsManager,
                                    private val appVersion: String,
                                    private val networkInfoProvider: NetworkInfoProvider,
                                    private val context: Context) {

    private val telephonyManager: TelephonyManager

    /**
     * The map is an anonymous HashMap filled in its own initializer, and nothing is stored between
     * reads.
     */
    val preAuthPropertiesMap: Map<String, Any>
        get() = object : HashMap<String,Any>() {
            init {
                put(KEY_OS, "Android")
                put(KEY_OS_VERSION, Build.VERSION.RELEASE)
                put(KEY_APP_VERSION, appVersion)
                put(KEY_DEVICE_MODEL, DisplayStrings.getDeviceDetailsInfo())
                put(KEY_NETWORK_TYPE, networkInfoProvider.getNetworkType().value)
                put(KEY_NETWORK_STATE, networkInfoProvider.getNetworkState())
                // This reads the operator name from the TelephonyManager obtained once in init.
                put(KEY_CARRIER, telephonyManager.getNetworkOperatorName())
                put(KEY_NUMBER_OF_ACCOUNTS, accountsManager.getAllAccountComponents().size)
                put(KEY_TRACKING_ID, AppsFlyerTracker.getUniqueTrackingId(context))

                // Here `this` is the map being built, so the account details are added to the same
                // instance.
                addAccountDetails(this)
            }
        }

    init {

        this.telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    }

    private fun addAccountDetails(preAuthPropertiesMap: HashMap<String, Any>) {
        // This guard keeps getCurrentAccountComponent from being called when there are no
        // accounts. With zero accounts the map has 9 keys, and with a current account that has an
        // ID it has 11.
        if (!accountsManager.getAllAccountComponents().isEmpty()) {
            val currentAccountComponent: AccountComponent = accountsManager.getCurrentAccountComponent()
            // Locale is added together with the ID, so a missing ID also leaves out the locale.
            if (currentAccountComponent.accountService.accountId != null) {
                preAuthPropertiesMap.put(KEY_ACCOUNT_ID, currentAccountComponent.accountService.accountId)
                preAuthPropertiesMap.put(KEY_LOCALE, currentAccountComponent.userLocaleService().currentLocale)
            }
        }
    }

    companion object {

        private val KEY_OS = "os"
        private val KEY_APP_VERSION = "appVersion"
        private val KEY_TRACKING_ID = "trackingId"
        private val KEY_ACCOUNT_ID = "accountId"
        private val KEY_DEVICE_MODEL = "deviceModel"
        private val KEY_OS_VERSION = "osVersion"
        private val KEY_CARRIER = "carrier"
        private val KEY_NETWORK_TYPE = "networkType"
        private val KEY_NETWORK_STATE = "network_state"
        private val KEY_NUMBER_OF_ACCOUNTS = "number_accounts"
        private val KEY_LOCALE = "locale"
    }
}
