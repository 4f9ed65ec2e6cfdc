/*
 * Dispatches an action taken on one or more messages. The base children are followed by chat, chat
 * name, user name, and a messageUids element holding one messageUid child per uid.
 */
package to.go.calbenex.client.request;

import java.util.List;

import olympus.clients.commons.businessObjects.Jid;

import to.go.calbenex.client.businessObjects.events.MessageActionEvent;
import to.talk.droid.parser.IPacket;
import to.talk.droid.parser.Packet;

/**
 * Action response on message
 */
public class MessageActionRequest extends DispatchEventRequest {

    /**
     * Unlike the other dispatch requests here, the integration id comes first and the target jid
     * last.
     */
    public MessageActionRequest(String integrationId, MessageActionEvent event, Jid targetJid) {
        super(integrationId, event, targetJid);
    }

    @Override
    protected IPacket getChildPacket() {
        final IPacket childPacket = super.getChildPacket();
        final MessageActionEvent event = (MessageActionEvent) _event;

        childPacket.addChild(new Packet("chat", event.getPeerId()));
        childPacket.addChild(new Packet("chatName", event.getPeerName()));
        childPacket.addChild(new Packet("userName", event.getUserName()));
        childPacket.addChild(getMessageUidsPacket(event.getMessageUids()));

        return childPacket;
    }

    private static Packet getMessageUidsPacket(final List<String> messageUids) {
        // An anonymous Packet subclass whose initializer adds the children in list order. An empty
        // list gives an empty messageUids element, and the list must not be null.
        return new Packet("messageUids") {{
            for (String messageUid : messageUids) {
                addChild(new Packet("messageUid", messageUid));
            }
        }};
    }
}
