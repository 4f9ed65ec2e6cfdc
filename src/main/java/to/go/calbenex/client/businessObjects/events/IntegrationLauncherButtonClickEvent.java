/*
 * Press-button event for the app launcher button, fixed to the LAUNCHER_BUTTON kind (wire name
 * appLauncherButton) with no extra fields; it dispatches as an
 * IntegrationLauncherButtonClickRequest built from itself.
 */
package to.go.calbenex.client.businessObjects.events;

import olympus.clients.commons.businessObjects.Jid;

import to.go.calbenex.client.request.DispatchEventRequest;
import to.go.calbenex.client.request.IntegrationLauncherButtonClickRequest;

public class IntegrationLauncherButtonClickEvent extends PressButtonEvent {

	public IntegrationLauncherButtonClickEvent(String userId, String userName, String peerId, String peerName, String locale) {
		super(ButtonName.LAUNCHER_BUTTON, userId, userName, peerId, peerName, locale);
	}

	@Override
	public DispatchEventRequest getDispatchEventRequest(Jid targetJid, String integrationId) {
		return new IntegrationLauncherButtonClickRequest(targetJid, integrationId, this);
	}
}
