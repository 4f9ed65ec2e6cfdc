/*
 * Carries the data of an action run on a widget: who acted, in which chat, and on which message
 * and attachment. The user id and locale are passed up to Event. Gson maps the fields to the JSON
 * keys named in the annotations. getDispatchEventRequest turns the event into a
 * WidgetActionRequest, which reads the fields back through the getters to build the outgoing
 * packet.
 */
package to.go.calbenex.client.businessObjects.events;

import com.google.gson.annotations.SerializedName;

import olympus.clients.commons.businessObjects.Jid;

import to.go.calbenex.client.request.DispatchEventRequest;
import to.go.calbenex.client.request.WidgetActionRequest;

/**
 * WidgetAction Event to be dispatched
 * This event is generated when an action is executed on a widget.
 */
public class WidgetActionEvent extends Event {

    /**
     * The JSON keys differ from the field names for the peer: the peer id is read and written as
     * "chat" and the peer name as "chatName".
     */
    @SerializedName("userName")
    private final String _userName;
    @SerializedName("chat")
    private final String _peerId;
    @SerializedName("chatName")
    private final String _peerName;
    @SerializedName("messageUid")
    private final String _messageUid;
    @SerializedName("attachmentId")
    private final String _attachmentId;

    public WidgetActionEvent(String userId, String userName, String peerId, String peerName, String messageUid, String attachmentId, String locale) {
        // The event name is fixed to WIDGET_ACTION here, so callers cannot choose it.
        super(Event.EventName.WIDGET_ACTION, userId, locale);
        _userName = userName;
        _peerId = peerId;
        _peerName = peerName;
        _messageUid = messageUid;
        _attachmentId = attachmentId;
    }

    @Override
    public DispatchEventRequest getDispatchEventRequest(Jid targetJid, String integrationId) {
        return new WidgetActionRequest(targetJid, integrationId, this);
    }

    @Override
    public String toString() {
        return "WidgetActionEvent{" +
            "_userName='" + _userName + '\'' +
            ", _peerId='" + _peerId + '\'' +
            ", _peerName='" + _peerName + '\'' +
            ", _messageUid='" + _messageUid + '\'' +
            ", _attachmentId='" + _attachmentId + '\'' +
            '}' + super.toString();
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

    public String getMessageUid() {
        return _messageUid;
    }

    public String getAttachmentId() {
        return _attachmentId;
    }

}
