/*
 * Describes a click on a button inside a message attachment as a press-button event of kind
 * ATTACHMENT_BUTTON. It adds the attachment, button and message identifiers to the user and peer
 * fields every button event shares. Gson writes the three extra fields under attachmentId,
 * buttonId and messageUid. getDispatchEventRequest wraps the event in an
 * AttachmentButtonClickRequest for the given target and integration.
 */
package to.go.calbenex.client.businessObjects.events;

import com.google.gson.annotations.SerializedName;

import olympus.clients.commons.businessObjects.Jid;

import to.go.calbenex.client.request.AttachmentButtonClickRequest;
import to.go.calbenex.client.request.DispatchEventRequest;

public class AttachmentButtonClickEvent extends PressButtonEvent {

	@SerializedName("attachmentId")
	private final String _attachmentId;

	@SerializedName("buttonId")
	private final String _buttonId;

	@SerializedName("messageUid")
	private final String _messageUid;

	public AttachmentButtonClickEvent(String userId, String userName, String peerId, String peerName, String attachmentId, String buttonId, String messageUid,
		String locale) {
		super(ButtonName.ATTACHMENT_BUTTON, userId, userName, peerId, peerName, locale);
		_attachmentId = attachmentId;
		_buttonId = buttonId;
		_messageUid = messageUid;
	}

	public String getAttachmentId() {
		return _attachmentId;
	}

	public String getButtonId() {
		return _buttonId;
	}

	public String getMessageUid() {
		return _messageUid;
	}

	/**
	 * Passes the event itself, so the request can read every field, including the attachment,
	 * button and message ids.
	 */
	@Override
	public DispatchEventRequest getDispatchEventRequest(Jid targetJid, String integrationId) {
		return new AttachmentButtonClickRequest(targetJid, integrationId, this);
	}

	@Override
	public String toString() {
		return "AttachmentButtonClickEvent {_userId=" + getUserId() + "_username=" + getUserName() + "_peerId=" + getPeerId()
			+ "_peerName=" + getPeerName() + "_attachmentId=" + _attachmentId + "_buttonId=" + _buttonId + "_messageUid="
			+ _messageUid + "}";
	}
}
