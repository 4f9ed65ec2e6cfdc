/*
 * An auto-start helper that does nothing: its key and action are null, and its alert check shows
 * nothing.
 */
package to.go.ui.appAutoStart

import android.content.Context
import to.talk.ui.utils.BaseActivity

class NoOpAutoStartSettingsHelper(applicationContext: Context) : AppAutoStartSettingsHelper(applicationContext) {

    override fun getAlertShownKey(): Nothing? = null

    override fun getIntentAction(): Nothing? = null

    override fun checkAndShowAutoStartAlert(baseActivity: BaseActivity) {

    }
}
