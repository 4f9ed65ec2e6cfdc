/*
 * Dispatch request for an attachment picker button click; it adds no fields of its own, so the
 * packet is exactly the one PressButtonRequest builds from the event.
 */
package to.go.calbenex.client.request;

import olympus.clients.commons.businessObjects.Jid;

import to.go.calbenex.client.businessObjects.events.AttachmentPickerButtonClickEvent;

/**
 * Dispatch event request for attachment picker button click
 */
public class AttachmentPickerButtonClickRequest extends PressButtonRequest {

    public AttachmentPickerButtonClickRequest(Jid targetJid, String integrationId, AttachmentPickerButtonClickEvent attachmentPickerButtonClickEvent) {
        super(targetJid, integrationId, attachmentPickerButtonClickEvent);
    }

}
