/*
 * Reports app-related UI events through the injected team event reporter. The openedFrom methods
 * all funnel into the private sendEvent. That method emits one app_used event whose properties
 * name the app and the client action that opened it. Only the chat tab entry can add a type. The
 * store and admin methods instead send their own event name, with settings_menu as a plain second
 * argument.
 */
package to.go.talrolor.analytics.uiAnalytics

import to.go.talrolor.analytics.TeamEventReporter

class AppEvents(private val eventReporter: TeamEventReporter) {
    fun openedFromSlashcommand(appId: String, appName: String) {
        sendEvent(appId, appName, ACTION_SLASH_COMMAND)
    }

    fun openedFromLauncher(appId: String, appName: String) {
        sendEvent(appId, appName, ACTION_PRESS_APP_LAUNCHER_BUTTON)
    }

    fun openedFromAttachmentpicker(appId: String, appName: String) {
        sendEvent(appId, appName, ACTION_PRESS_ATTACHMENT_PICKER_BUTTON)
    }

    /**
     * JvmOverloads gives Java callers a two-argument version that leaves type null, so the type
     * key is then dropped from the event.
     */
    @JvmOverloads
    fun openedFromChattabbutton(appId: String, appName: String, type: String? = null) {
        sendEvent(appId, appName, ACTION_PRESS_CHAT_TAB_BUTTON, type)
    }

    fun openedFromWelriraActionButton(appId: String, appName: String) {
        sendEvent(appId, appName, ACTION_WELRIRA)
    }

    fun openedFromMessageActionButton(appId: String, appName: String) {
        sendEvent(appId, appName, ACTION_MESSAGE_ACTION)
    }

    fun appStoreOpened() {
        eventReporter.sendEvent(APP_STORE_OPENED, SETTINGS_MENU)
    }

    fun adminPageOpened() {
        eventReporter.sendEvent(ADMIN_PAGE_OPENED, SETTINGS_MENU)
    }

    fun adminBillingPageOpened() {
        eventReporter.sendEvent(ADMIN_BILLING_PAGE_OPENED, SETTINGS_MENU)
    }

    fun openedFromAttachmentButtonCLick(appId: String, appName: String) {
        sendEvent(appId, appName, ACTION_PRESS_ATTACHMENT_BUTTON)
    }

    /**
     * filterValues drops null entries, so only type can vanish: openedFromLauncher("a1", "Poll")
     * yields appId=a1, appName=Poll, action=client.pressAppLauncherButton and no type key.
     */
    private fun sendEvent(appId: String, appName: String, action: String, type: String? = null) {
        eventReporter.sendEvent(APP_USED_EVENT, mapOf(APP_ID to appId, APP_NAME to appName, ACTION to action, TYPE to type).filterValues { it != null })
    }

    companion object {
        /**
         * Public values for the type property, unlike the private keys and action names below.
         */
        const val TYPE_CONFERENCE_AUDIO = "audio"
        const val TYPE_CONFERENCE_VIDEO = "video"

        private const val APP_USED_EVENT = "app_used"

        private const val ACTION = "action"

        private const val APP_ID = "appId"
        private const val APP_NAME = "appName"
        private const val TYPE = "type"

        private const val ACTION_PRESS_ATTACHMENT_BUTTON = "client.pressAttachmentButton"
        private const val ACTION_PRESS_APP_LAUNCHER_BUTTON = "client.pressAppLauncherButton"
        private const val ACTION_PRESS_ATTACHMENT_PICKER_BUTTON = "client.pressAttachmentPickerButton"
        private const val ACTION_PRESS_CHAT_TAB_BUTTON = "client.pressChatTabButton"
        private const val ACTION_SLASH_COMMAND = "client.slashCommand"
        private const val ACTION_MESSAGE_ACTION = "client.messageAction"
        private const val ACTION_WELRIRA = "client.welriraAction"

        private const val APP_STORE_OPENED = "app_store_opened"
        private const val ADMIN_PAGE_OPENED = "admin_page_opened"
        private const val ADMIN_BILLING_PAGE_OPENED = "admin_billing_page_opened"
        private const val SETTINGS_MENU = "settings_menu"
    }
}
