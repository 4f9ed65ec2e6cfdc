/*
 * Shows a one-time theme switch dialog when dark mode has been turned on between a saved and a
 * restored instance. onCreate reads the current setting from settingsStore and compares it with
 * the value onSaveInstanceState wrote into the bundle. Whether the dialog was already shown is
 * kept in the "theme" key-value store. onCreate must run before onSaveInstanceState, or false is
 * saved.
 */
package to.go.ui.darkmode

import android.content.Context
import android.os.Bundle
import javax.inject.Inject
import to.go.talrolor.settings.SettingsStore
import to.talk.kvstore.BasicKVStore
import to.talk.kvstore.KVStoreProperty

class DarkModeSwitcher @Inject constructor(val context: Context, val settingsStore: SettingsStore) {
    interface Factory {
        fun create(context: Context?): DarkModeSwitcher
    }

    companion object {
        const val THEME_STORE_NAME = "theme"
        const val KEY_DARK_THEME_ENABLED = "dark-mode-enabled"
        const val KEY_THEME_SWITCH_DIALOG_SHOWN = "theme-switch-dialog-shown"
    }

    private val kvStore = BasicKVStore(context, null, THEME_STORE_NAME)
    private var darkModeEnabledThisSession = false
    /**
     * Delegated to kvStore, so every read and write goes to the store rather than to a field.
     */
    var themeSwitchDialogShown: Boolean by KVStoreProperty(kvStore, KEY_THEME_SWITCH_DIALOG_SHOWN, Boolean::class)

    fun onCreate(savedInstanceState: Bundle?) {
        darkModeEnabledThisSession = settingsStore.shouldEnableDarkMode()

        // A fresh start has no bundle, so there is no previous value to compare and no dialog.
        if (savedInstanceState != null) {
            maybeShowThemeSwitchDialog(savedInstanceState)
        }
    }

    private fun maybeShowThemeSwitchDialog(savedInstanceState: Bundle) {
        val darkModeEnabledPrev = savedInstanceState.getBoolean(KEY_DARK_THEME_ENABLED)

        if (shouldShowThemeSwitchDialog(darkModeEnabledPrev)) {
            showThemeSwitchDialog()
        }
    }

    /**
     * Only switching on counts: previous false, now true, flag unset gives true; previous true,
     * now false gives false.
     */
    private fun shouldShowThemeSwitchDialog(darkModeEnabledPrev: Boolean) =
        darkModeEnabledThisSession != darkModeEnabledPrev && darkModeEnabledThisSession && !themeSwitchDialogShown

    private fun showThemeSwitchDialog() {
        val themeSwitchDialog = ThemeSwitchDialog(context)
        themeSwitchDialog.show()

        // Set after showing, so later recreations skip the dialog.
        themeSwitchDialogShown = true
    }

    fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(KEY_DARK_THEME_ENABLED, darkModeEnabledThisSession)
    }
}
