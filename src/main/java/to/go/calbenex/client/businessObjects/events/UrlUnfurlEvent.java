/*
 * Asks for link previews of the URLs in a message, under the URL_UNFURL name
 * (chat.generateUrlPreview). It carries the URL list, the peer id and the message id.
 * getDispatchEventRequest wraps it in a URLUnfurlRequest, and toString appends the base fields.
 */
package to.go.calbenex.client.businessObjects.events;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import olympus.clients.commons.businessObjects.Jid;

import to.go.calbenex.client.request.DispatchEventRequest;
import to.go.calbenex.client.request.URLUnfurlRequest;

public class UrlUnfurlEvent extends Event {
	public static final String URL = "url";
	public static final String URLS = "urls";

	@SerializedName(URLS)
	private final List<String> _urls;

	@SerializedName(EventConstants.PEER_ID_KEY)
	private final String _peerId;

	@SerializedName(EventConstants.MESSAGE_ID)
	private final String _messageId;

	public UrlUnfurlEvent(String userId, String peerId, List<String> urls, String messageId, String locale) {
		super(EventName.URL_UNFURL, userId, locale);
		// Stores the caller's list reference, so later changes to that list show in this event and
		// in its JSON.
		_urls = urls;
		_peerId = peerId;
		_messageId = messageId;
	}

	public List<String> getUrls() {
		return _urls;
	}

	public String getPeerId() {
		return _peerId;
	}

	public String getMessageId() {
		return _messageId;
	}

	@Override
	public DispatchEventRequest getDispatchEventRequest(Jid targetJid, String integrationId) {
		return new URLUnfurlRequest(targetJid, integrationId, this);
	}

	@Override
	public String toString() {
		return "UrlUnfurlEvent{" + "_urls=" + _urls + ", _peerId='" + _peerId + '\'' + ", _messageId='" + _messageId + '\'' + '}' + super.toString();
	}
}
