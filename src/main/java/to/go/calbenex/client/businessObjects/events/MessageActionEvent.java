/*
 * Event for an action a user applies to one or more messages in a chat, under the MESSAGE_ACTION
 * name. It carries the user and peer names, the peer id and the message uids.
 * getDispatchEventRequest wraps it in a MessageActionRequest.
 */
package to.go.calbenex.client.businessObjects.events;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import olympus.clients.commons.businessObjects.Jid;

import to.go.calbenex.client.request.DispatchEventRequest;
import to.go.calbenex.client.request.MessageActionRequest;

public class MessageActionEvent extends Event {
	@SerializedName(EventConstants.USER_NAME_KEY)
	private final String _userName;

	@SerializedName(EventConstants.PEER_ID_KEY)
	private final String _peerId;

	@SerializedName(EventConstants.PEER_NAME_KEY)
	private final String _peerName;

	@SerializedName(EventConstants.MESSAGE_UIDS)
	private final List<String> _messageUids;

	public MessageActionEvent(
			String userId,
			String userName,
			String peerId,
			String peerName,
			List<String> messageUids,
			String locale) {
		super(EventName.MESSAGE_ACTION, userId, locale);
		_userName = userName;
		_peerId = peerId;
		_peerName = peerName;
		// Keeps the caller's list reference, so later changes to that list show in this event and
		// in its JSON.
		_messageUids = messageUids;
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

	public List<String> getMessageUids() {
		return _messageUids;
	}

	@Override
	public DispatchEventRequest getDispatchEventRequest(Jid targetJid, String integrationId) {
		// MessageActionRequest takes the integration id first and the target last, a different
		// order from the other requests built in these events.
		return new MessageActionRequest(integrationId, this, targetJid);
	}
}
