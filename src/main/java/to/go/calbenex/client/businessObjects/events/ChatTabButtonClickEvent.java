/*
 * Press-button event for the chat tab, fixed to the CHAT_TAB kind with no fields of its own;
 * getDispatchEventRequest wraps it in a ChatTabButtonClickRequest addressed to the given target
 * and integration.
 */
package to.go.calbenex.client.businessObjects.events;

import olympus.clients.commons.businessObjects.Jid;

import to.go.calbenex.client.request.ChatTabButtonClickRequest;
import to.go.calbenex.client.request.DispatchEventRequest;

public class ChatTabButtonClickEvent extends PressButtonEvent {

	public ChatTabButtonClickEvent(String userId, String userName, String peerId, String peerName, String locale) {
		super(ButtonName.CHAT_TAB, userId, userName, peerId, peerName, locale);
	}

	@Override
	public DispatchEventRequest getDispatchEventRequest(Jid targetJid, String integrationId) {
		return new ChatTabButtonClickRequest(targetJid, integrationId, this);
	}
}
