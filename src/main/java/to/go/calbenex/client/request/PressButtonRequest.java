/*
 * Abstract base for button-press dispatch requests. It appends the button, then chat and chat name
 * when they are non-null, then the user name, to the base sendToAppService element. Subclasses
 * with no override send exactly this packet.
 */
package to.go.calbenex.client.request;

import olympus.clients.commons.businessObjects.Jid;

import to.go.calbenex.client.businessObjects.events.PressButtonEvent;
import to.talk.droid.parser.IPacket;
import to.talk.droid.parser.Packet;

/**
 * Dispatch event request for button press
 */
public abstract class PressButtonRequest extends DispatchEventRequest {

    public PressButtonRequest(Jid targetJid, String integrationId, PressButtonEvent pressButtonEvent) {
        super(integrationId, pressButtonEvent, targetJid);
    }

    @Override
    protected IPacket getChildPacket() {
        IPacket childPacket = super.getChildPacket();
        final PressButtonEvent pressButtonEvent = ((PressButtonEvent) _event);

        childPacket.addChild(new Packet("button", pressButtonEvent.getButton().toString()));
        // Only null omits chat or chat name, so an empty string is still added; the user name is
        // added without any check.
        if (pressButtonEvent.getPeerId() != null) {
            childPacket.addChild(new Packet("chat", pressButtonEvent.getPeerId()));
        }
        if (pressButtonEvent.getPeerName() != null) {
            childPacket.addChild(new Packet("chatName", pressButtonEvent.getPeerName()));
        }
        childPacket.addChild(new Packet("userName", pressButtonEvent.getUserName()));
        return childPacket;
    }

}
