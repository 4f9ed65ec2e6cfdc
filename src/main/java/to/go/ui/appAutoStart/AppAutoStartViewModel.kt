/*
 * Backs the auto-start screen. init derives the button label from the helper type and the toolbar
 * visibility from the launch source. buttonClicked then sends the user to the helper's settings
 * action, reports the screen to MedusaService and closes the hosting activity.
 */
package to.go.ui.appAutoStart

import android.content.ActivityNotFoundException
import android.content.Intent
import olympus.clients.medusa.events.MedusaEvent
import to.go.R
import to.go.talrolor.medusa.MedusaService
import to.talk.logging.LoggerFactory
import to.talk.ui.utils.BaseActivity

class AppAutoStartViewModel(
    var appAutoStartSettingsHelper: AppAutoStartSettingsHelper,
    val medusaService: MedusaService,
    private val baseActivity: BaseActivity,
    private val isOpenedFromOverflow: Boolean
) {

    companion object {

        const val ANDROID_NOTIFICATIONS_SCREEN_SHOWN = "Android_Notifications_Screen_Shown"

        const val SOURCE_PARAM = "Source"

        const val SOURCE_OVERFLOW_MENU_VALUE = "overflow_menu"
        const val SOURCE_ONBOARDING_VALUE = "onboarding"

        private val logger = LoggerFactory.getTrimmer(AppAutoStartSettingsHelper::class.java, "auto-start")

    }

    /**
     * The caller passes only the activity and launch source, so an implementation must supply the
     * helper and MedusaService itself.
     */
    interface Factory {
        fun create(
            activity: BaseActivity,
            isOpenedFromOverflow: Boolean
        ): AppAutoStartViewModel
    }

    val buttonTextResourceId: Int

    val toolBarVisibility: Boolean

    init {
        // Any helper other than XiaomiAutoStartSettingsHelper gets 0, which is not a string
        // resource.
        buttonTextResourceId =
            when (appAutoStartSettingsHelper) {
                is XiaomiAutoStartSettingsHelper -> R.string.app_auto_start_button_xiaomi
                else -> 0
            }

        toolBarVisibility = isOpenedFromOverflow
    }

    fun buttonClicked(sender: Any) {

        // This is recorded before the launch attempt, so it counts even when no activity handles
        // the action.
        appAutoStartSettingsHelper.autoStartActivityShown()

        try {
            val intent = Intent(appAutoStartSettingsHelper.intentAction)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            baseActivity.startActivity(intent)

            // Sent only when startActivity returned without throwing; Source is overflow_menu or
            // onboarding depending on isOpenedFromOverflow.
            MedusaEvent(ANDROID_NOTIFICATIONS_SCREEN_SHOWN).also {
                if (isOpenedFromOverflow) {
                    it.addCustomProperty(SOURCE_PARAM, SOURCE_OVERFLOW_MENU_VALUE)
                } else {
                    it.addCustomProperty(SOURCE_PARAM, SOURCE_ONBOARDING_VALUE)
                }
            }.also {
                medusaService.send(it)
            }
        } catch (exception: ActivityNotFoundException) {
            logger.warn("[AutoStart] auto-start component not found")
        } finally {
            // Runs whether the launch succeeds or throws, so the screen closes after every tap.
            baseActivity.finish()
        }

    }

}
