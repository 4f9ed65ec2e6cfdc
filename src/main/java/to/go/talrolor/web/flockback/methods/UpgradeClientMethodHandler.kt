/*
 * Opens an app-update page for the activity's package through the update dialog builder's helper,
 * and does nothing when the package name is null.
 */
package to.go.talrolor.web.flockback.methods

import to.talk.ui.utils.BaseActivity
import to.talk.ui.utils.UpdateAlertDialogBuilder

class UpgradeClientMethodHandler {
    companion object {
        fun handleMethod(activity: BaseActivity) {
            activity.packageName?.let { packageName ->
                UpdateAlertDialogBuilder.openPlayStoreOrBrowserForUpdate(activity.applicationContext, packageName)
            }
        }
    }
}
