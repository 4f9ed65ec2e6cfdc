/*
 * Dispatch request for a chat tab button click that only forwards its arguments, so the packet
 * sent is the plain button-press packet from PressButtonRequest.
 */
package to.go.calbenex.client.request;

import olympus.clients.commons.businessObjects.Jid;

import to.go.calbenex.client.businessObjects.events.ChatTabButtonClickEvent;

/**
 * Dispatch event request for chat tab button click
  */
public class ChatTabButtonClickRequest extends PressButtonRequest {

    public ChatTabButtonClickRequest(Jid targetJid, String integrationId, ChatTabButtonClickEvent chatTabButtonClickEvent) {
        super(targetJid, integrationId, chatTabButtonClickEvent);
    }
}
