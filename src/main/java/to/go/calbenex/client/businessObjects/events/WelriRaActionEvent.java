/*
 * Carries a WELRIRA_ACTION event with the user and peer names, the peer id and the message,
 * attachment and action identifiers, each under its EventConstants key. getDispatchEventRequest
 * hands the whole event to a WelriRaActionRequest for the given target and integration.
 * OverriddenEvent builds instances through Gson from client.welriraAction JSON.
 */
package to.go.calbenex.client.businessObjects.events;

import com.google.gson.annotations.SerializedName;

import olympus.clients.commons.businessObjects.Jid;

import to.go.calbenex.client.request.DispatchEventRequest;
import to.go.calbenex.client.request.WelriRaActionRequest;

/**
 * Action triggered from WelriRa content; it identifies the message both by id and by uid, plus the
 * attachment and action involved.
 */
public class WelriRaActionEvent extends Event {
	@SerializedName(EventConstants.USER_NAME_KEY)
	private final String _userName;

	@SerializedName(EventConstants.PEER_ID_KEY)
	private final String _peerId;

	@SerializedName(EventConstants.PEER_NAME_KEY)
	private final String _peerName;

	@SerializedName(EventConstants.MESSAGE_ID)
	private final String _messageId;

	@SerializedName(EventConstants.MESSAGE_UID)
	private final String _messageUid;

	@SerializedName(EventConstants.ATTACHMENT_ID)
	private final String _attachmentId;

	@SerializedName(EventConstants.ACTION_ID)
	private final String _actionId;

	/**
	 * userId and locale go to the base class; the other parameters map one to one onto the fields
	 * in declaration order.
	 */
	public WelriRaActionEvent(String userId, String userName, String peerId, String peerName, String messageId, String messageUid, String attachmentId,
		String actionId, String locale) {
		super(EventName.WELRIRA_ACTION, userId, locale);
		_userName = userName;
		_peerId = peerId;
		_peerName = peerName;
		_messageId = messageId;
		_messageUid = messageUid;
		_attachmentId = attachmentId;
		_actionId = actionId;
	}

	public String getUserName() {
		return _userName;
	}

	public String getPeerId() {
		return _peerId;
	}

	public String getPeerName() {
		return _peerName;
	}

	public String getMessageId() {
		return _messageId;
	}

	public String getMessageUid() {
		return _messageUid;
	}

	public String getAttachmentId() {
		return _attachmentId;
	}

	public String getActionId() {
		return _actionId;
	}

	@Override public DispatchEventRequest getDispatchEventRequest(Jid targetJid, String integrationId) {
		return new WelriRaActionRequest(targetJid, integrationId, this);
	}

	@Override
	public String toString() {
		// Lists only the subclass fields and does not append super.toString(), so name, userId and
		// locale are absent from the output.
		return "WelriRaActionEvent{" + "_userName='" + _userName + '\'' + ", _peerId='" + _peerId + '\'' + ", _peerName='" + _peerName + '\''
			+ ", _messageId='" + _messageId + '\'' + ", _messageUid='" + _messageUid + '\'' + ", _attachmentId='" + _attachmentId + '\'' + ", _actionId='"
			+ _actionId + '\'' + '}';
	}
}
