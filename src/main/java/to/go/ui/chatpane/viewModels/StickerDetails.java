/*
 * Reads the sticker image URL from a chat message once at construction, using the STICKER view of
 * the message's first attachment.
 */
package to.go.ui.chatpane.viewModels;

import olympus.clients.messaging.businessObjects.message.attachment.views.AttachmentView;
import olympus.clients.messaging.businessObjects.message.attachment.views.StickerAttachmentView;

import to.go.garroLia.ActiveChatMessage;

public class StickerDetails {

    public final String stickerUrl;

    public StickerDetails(ActiveChatMessage chatMessage) {
        // Precondition: the first attachment must exist and carry a StickerAttachmentView under
        // STICKER, or this line throws.
        StickerAttachmentView stickerAttachmentView = (StickerAttachmentView) chatMessage.getMessage().getAttachmentsAttribute().getFirstAttachment()
                .getViews().get(AttachmentView.ViewType.STICKER);
        this.stickerUrl = stickerAttachmentView.getSourceUrl();
    }
}
