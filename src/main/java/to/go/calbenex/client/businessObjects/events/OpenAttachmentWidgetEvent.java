/*
 * Event for opening an attachment widget. It names the chat, the user, the message by id and by
 * uid, and the attachment, under the OPEN_ATTACHMENT_WIDGET name. Its fields have no getters, so
 * they are read only through Gson, as in toJson or when OverriddenEvent parses one.
 */
package to.go.calbenex.client.businessObjects.events;

import com.google.gson.annotations.SerializedName;

import olympus.clients.commons.businessObjects.Jid;

import to.go.calbenex.client.request.DispatchEventRequest;

public class OpenAttachmentWidgetEvent extends Event {

	@SerializedName(EventConstants.PEER_ID_KEY)
	private final String _peerId;

	@SerializedName(EventConstants.USER_NAME_KEY)
	private final String _userName;

	@SerializedName(EventConstants.PEER_NAME_KEY)
	private final String _peerName;

	@SerializedName(EventConstants.MESSAGE_ID)
	private final String _messageId;

	@SerializedName(EventConstants.MESSAGE_UID)
	private final String _messageUid;

	@SerializedName(EventConstants.ATTACHMENT_ID)
	private final String _attachmentId;

	public OpenAttachmentWidgetEvent(String userId, String userName, String peerId, String peerName, String messageId, String messageUid,
		String attachmentId, String locale) {
		super(EventName.OPEN_ATTACHMENT_WIDGET, userId, locale);
		_peerId = peerId;
		_userName = userName;
		_peerName = peerName;
		_messageId = messageId;
		_messageUid = messageUid;
		_attachmentId = attachmentId;
	}

	@Override
	public DispatchEventRequest getDispatchEventRequest(Jid targetJid, String integrationId) {
		// Returns null rather than a request, so any caller dispatching events must handle a null
		// result for this type.
		return null;
	}
}
