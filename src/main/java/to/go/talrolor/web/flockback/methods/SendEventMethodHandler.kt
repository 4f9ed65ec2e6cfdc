/*
 * Dispatches an event from a web view to an integration through the action-config flow, marking
 * the source as SEND_EVENT.
 */
package to.go.talrolor.web.flockback.methods

import to.go.talrolor.web.IntegrationWidgetLoadedEventManager
import to.go.calbenex.IntegrationsService
import to.go.calbenex.client.businessObjects.DispatchEventActionConfig
import to.go.calbenex.client.businessObjects.events.Event
import to.go.ui.actionConfig.ActionConfigService
import to.go.ui.actionConfig.IActionConfigController

class SendEventMethodHandler {

    companion object {
        fun handleSendEvent(integrationsService: IntegrationsService, integrationId: String, event: Event?, actionConfigController: IActionConfigController) {
            // Only the cached integration is looked up; if none is cached, null is passed on to
            // ActionConfigService.
            val integration = integrationsService.getCachedIntegrationById(integrationId).orNull()
            ActionConfigService(DispatchEventActionConfig(), integration, actionConfigController)
                    .performAction(event, IntegrationWidgetLoadedEventManager.OpenWidgetSource.SEND_EVENT)
        }
    }
}
