/*
 * Dispatches an action on a WelriRa message. After the base children it adds chat, chat name, user
 * name and message uid, then attachment id and action id only when they carry text.
 */
package to.go.calbenex.client.request;

import com.google.common.base.Strings;

import olympus.clients.commons.businessObjects.Jid;

import to.go.calbenex.client.businessObjects.events.WelriRaActionEvent;
import to.talk.droid.parser.IPacket;
import to.talk.droid.parser.Packet;

/**
 * Action response on WelriRa message request
 */
public class WelriRaActionRequest extends DispatchEventRequest {

    public WelriRaActionRequest(Jid targetJid, String integrationId, WelriRaActionEvent event) {
        super(integrationId, event, targetJid);
    }

    @Override
    protected IPacket getChildPacket() {
        final IPacket childPacket = super.getChildPacket();
        WelriRaActionEvent event = (WelriRaActionEvent) _event;
        childPacket.addChild(new Packet("chat", event.getPeerId()));
        childPacket.addChild(new Packet("chatName", event.getPeerName()));
        childPacket.addChild(new Packet("userName", event.getUserName()));
        childPacket.addChild(new Packet("messageUid", event.getMessageUid()));
        // Strings.isNullOrEmpty skips both null and "", so an empty attachment id or action id is
        // left out entirely. AttachmentButtonClickRequest, by contrast, would still send an empty
        // one.
        if (!Strings.isNullOrEmpty(event.getAttachmentId())) {
            childPacket.addChild(new Packet("attachmentId", event.getAttachmentId()));
        }
        if (!Strings.isNullOrEmpty(event.getActionId())) {
            childPacket.addChild(new Packet("actionId", event.getActionId()));
        }
        return childPacket;
    }

}
