/*
 * An auto-start helper that gives the base class a fixed alert-shown key and intent action string,
 * inheriting all other behaviour.
 */
package to.go.ui.appAutoStart

import android.content.Context

class XiaomiAutoStartSettingsHelper(applicationContext: Context) : AppAutoStartSettingsHelper(applicationContext) {

    override fun getAlertShownKey() = "xiaomi-alert-shown"

    override fun getIntentAction() = "miui.intent.action.OP_AUTO_START"

}
