/*
 * Turns a WidgetActionEvent into a dispatch packet. Chat, chat name and user name always follow
 * the base children, while message uid and attachment id are added only when non-empty.
 */
package to.go.calbenex.client.request;

import com.google.common.base.Strings;

import olympus.clients.commons.businessObjects.Jid;

import to.go.calbenex.client.businessObjects.events.WidgetActionEvent;
import to.talk.droid.parser.IPacket;
import to.talk.droid.parser.Packet;

public class WidgetActionRequest extends DispatchEventRequest {

    public WidgetActionRequest(Jid targetJid, String integrationId, WidgetActionEvent widgetActionEvent) {
        super(integrationId, widgetActionEvent, targetJid);
    }

    @Override
    protected IPacket getChildPacket() {
        final IPacket childPacket = super.getChildPacket();
        // The cast holds because the constructor takes only a WidgetActionEvent, which is also
        // what WidgetActionEvent.getDispatchEventRequest passes in.
        final WidgetActionEvent widgetActionEvent = (WidgetActionEvent) _event;

        childPacket.addChild(new Packet("chat", widgetActionEvent.getPeerId()));
        childPacket.addChild(new Packet("chatName", widgetActionEvent.getPeerName()));
        childPacket.addChild(new Packet("userName", widgetActionEvent.getUserName()));

        // A null or empty message uid leaves the messageUid child out rather than sending it
        // blank; the attachment id below follows the same rule.
        if (!Strings.isNullOrEmpty(widgetActionEvent.getMessageUid())) {
            childPacket.addChild(new Packet("messageUid", widgetActionEvent.getMessageUid()));
        }

        if (!Strings.isNullOrEmpty(widgetActionEvent.getAttachmentId())) {
            childPacket.addChild(new Packet("attachmentId", widgetActionEvent.getAttachmentId()));
        }

        return childPacket;
    }
}
