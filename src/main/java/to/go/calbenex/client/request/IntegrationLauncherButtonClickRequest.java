/*
 * Dispatch request for a click on the integrations launcher button; it overrides nothing, so it
 * sends the button-press packet that PressButtonRequest builds from the event.
 */
package to.go.calbenex.client.request;

import olympus.clients.commons.businessObjects.Jid;

import to.go.calbenex.client.businessObjects.events.IntegrationLauncherButtonClickEvent;

/**
 * Dispatch event request for integrations launcher button click.
 */
public class IntegrationLauncherButtonClickRequest extends PressButtonRequest {

    public IntegrationLauncherButtonClickRequest(Jid targetJid, String integrationId, IntegrationLauncherButtonClickEvent integrationLauncherButtonClickEvent) {
        super(targetJid, integrationId, integrationLauncherButtonClickEvent);
    }
}
