/*
 * Builds the dispatch packet for a click on an attachment button. It extends the button-press
 * packet with the message uid and, when set, the button id and attachment id.
 */
package to.go.calbenex.client.request;

import olympus.clients.commons.businessObjects.Jid;

import to.go.calbenex.client.businessObjects.events.AttachmentButtonClickEvent;
import to.talk.droid.parser.IPacket;
import to.talk.droid.parser.Packet;

/**
 * Dispatch event request for attachment button click
  */
public class AttachmentButtonClickRequest extends PressButtonRequest {

    public AttachmentButtonClickRequest(Jid targetJid, String integrationId, AttachmentButtonClickEvent attachmentButtonClickEvent) {
        super(targetJid, integrationId, attachmentButtonClickEvent);
    }

    @Override
    protected IPacket getChildPacket() {
        IPacket childPacket = super.getChildPacket();
        // The cast holds because the only constructor takes an AttachmentButtonClickEvent and
        // hands it to the base as _event.
        final AttachmentButtonClickEvent attachmentButtonClickEvent = (AttachmentButtonClickEvent) _event;

        childPacket.addChild(new Packet("messageUid", attachmentButtonClickEvent.getMessageUid()));
        // Only null is skipped here, so an empty button id or attachment id is still added as a
        // child.
        if (attachmentButtonClickEvent.getButtonId() != null) {
            childPacket.addChild(new Packet("buttonId", attachmentButtonClickEvent.getButtonId()));
        }
        if (attachmentButtonClickEvent.getAttachmentId() != null) {
            childPacket.addChild(new Packet("attachmentId", attachmentButtonClickEvent.getAttachmentId()));
        }
        return childPacket;
    }

}
