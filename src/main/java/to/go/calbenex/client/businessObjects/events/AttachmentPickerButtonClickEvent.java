/*
 * Press-button event for the attachment picker: it carries only the user, peer and locale fields
 * of PressButtonEvent, fixed to the ATTACHMENT_PICKER kind, and turns itself into an
 * AttachmentPickerButtonClickRequest for dispatch.
 */
package to.go.calbenex.client.businessObjects.events;

import olympus.clients.commons.businessObjects.Jid;

import to.go.calbenex.client.request.AttachmentPickerButtonClickRequest;
import to.go.calbenex.client.request.DispatchEventRequest;

public class AttachmentPickerButtonClickEvent extends PressButtonEvent {

	public AttachmentPickerButtonClickEvent(String userId, String userName, String peerId, String peerName, String locale) {
		super(ButtonName.ATTACHMENT_PICKER, userId, userName, peerId, peerName, locale);
	}

	@Override
	public DispatchEventRequest getDispatchEventRequest(Jid targetJid, String integrationId) {
		return new AttachmentPickerButtonClickRequest(targetJid, integrationId, this);
	}
}
