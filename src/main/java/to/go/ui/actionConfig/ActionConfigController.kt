/*
 * Sends an integration event to the server and acts on what comes back. While the request runs, a
 * progress dialog is shown and an observer from DispatchEventHelper gets the result on the main
 * thread. A second, separate callback on the same future reads the response's action string,
 * parses it into an ActionConfig and runs it through ActionConfigService, with this controller as
 * its handler. Browser and screen opening are open so subclasses can override them. The target Jid
 * is rebuilt on every dispatch from the current team profile.
 */
package to.go.ui.actionConfig

import androidx.appcompat.app.AlertDialog

import com.google.common.base.Optional
import com.google.common.base.Strings
import com.google.common.util.concurrent.ListenableFuture

import olympus.clients.commons.businessObjects.Jid

import to.go.R
import to.go.talrolor.GotoApp
import to.go.calbenex.client.businessObjects.ActionConfig
import to.go.calbenex.client.businessObjects.Integration
import to.go.calbenex.client.businessObjects.OpenScreenActionConfig
import to.go.calbenex.client.businessObjects.events.Event
import to.go.calbenex.client.request.DispatchEventRequest
import to.go.talrolor.web.IntegrationWidgetLoadedEventManager
import to.go.calbenex.client.response.ToasterResponse
import to.go.ui.utils.dialog.ProgressDialog
import to.go.ui.utils.openBrowser.OpenBrowserUtils
import to.talk.exception.CrashOnExceptionCallback
import to.talk.exception.CrashOnExceptionFutures
import to.talk.logging.LoggerFactory
import to.talk.ui.utils.BaseActivity

/**
 * The activity passed in is used by every handler below for UI-thread work, dialogs, string
 * lookups and launching screens.
 */
abstract class ActionConfigController(protected val baseActivity: BaseActivity) : IActionConfigController {

    companion object {
        private val logger = LoggerFactory.getTrimmer(ActionConfigController::class.java, "action-config")

        private const val DOMAIN_KEY = "events.example"
    }

    open override fun openBrowser(url: String?) {
        // Posted through runOnUiThread so the call works even when it comes from a background
        // callback, such as the future callback in dispatchEvent.
        baseActivity.runOnUiThread { OpenBrowserUtils.openBrowser(url, baseActivity) }
    }

    open override fun openScreen(openScreenActionConfig: OpenScreenActionConfig) {
        OpenScreenHandler.openScreen(openScreenActionConfig, baseActivity)
    }

    override fun dispatchEvent(event: Event, integration: Integration) {
        // The request can be null when the event defines none; that case only logs a warning in
        // the else branch, and no dialog is shown.
        val request: DispatchEventRequest? = event.getDispatchEventRequest(targetJid, integration.id)
        when {
            request != null -> {
                val integrationEventFuture: ListenableFuture<Optional<ToasterResponse>> =
                    GotoApp.getTeamComponent().getIntegrationsService().dispatchEventService.dispatch(request)

                // The dialog is shown after the dispatch has started and is handed to the helper's
                // observer, which gets this same future's outcome on the main thread.
                val progressDialog: AlertDialog = showDispatchEventProgressDialog()
                baseActivity.observeOnMainThread(
                    integrationEventFuture,
                    DispatchEventHelper.getDispatchEventObserver(progressDialog, baseActivity)
                )

                // This second listener on the same future handles only the follow-up action, while
                // the observer above drives the UI; a failure here is just logged.
                CrashOnExceptionFutures.addCallback(
                    integrationEventFuture,
                    object : CrashOnExceptionCallback<Optional<ToasterResponse>>() {
                        override fun success(response: Optional<ToasterResponse>) {
                            when {
                                // Rejects both an empty Optional and a null or empty action, so
                                // the non-null assertion on the next line cannot throw.
                                response.isPresent && !Strings.isNullOrEmpty(response.get().action) -> {
                                    handleSendEventAction(response.get().action!!)
                                }
                            }
                        }

                        override fun failure(t: Throwable) {
                            logger.warn("Error dispatching event", t)
                        }

                        private fun handleSendEventAction(actionConfigStr: String) {
                            // A string that does not parse yields null, and then no
                            // ActionConfigService is built and nothing is performed.
                            val actionConfig = ActionConfig.ActionConfigConverter().getFromString(actionConfigStr)

                            val actionConfigService: ActionConfigService? =
                                when (actionConfig != null) {
                                    // this@ActionConfigController passes the outer controller, not
                                    // the anonymous callback object, into the service.
                                    true -> ActionConfigService(actionConfig, integration, this@ActionConfigController)
                                    else -> null
                                }

                            actionConfigService?.performAction(
                                event,
                                IntegrationWidgetLoadedEventManager.OpenWidgetSource.SEND_EVENT
                            )
                        }
                    })
            }
            else -> logger.warn("No dispatch event request defined for event: {}", event)
        }
    }

    private fun showDispatchEventProgressDialog(): AlertDialog {
        val progressText: String = baseActivity.getString(R.string.integration_action_button_click_progress)
        return ProgressDialog.show(baseActivity, null, progressText, true, true)
    }

    /**
     * Computed on each access from the team guid and the fixed DOMAIN_KEY, with null as the third
     * Jid part.
     */
    private val targetJid: Jid
        get() {
            val teamGuid: String = GotoApp.getTeamComponent().getTeamProfileService().guid

            return Jid(teamGuid, DOMAIN_KEY, null)
        }
}
