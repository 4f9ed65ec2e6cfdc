/*
 * Builds the bound display data for an image message: whether caption text shows, the bubble's
 * pixel size, the filename, file sources for the full image and its thumbnail, and an attachment
 * bar model. The constructor reads the IMAGE view of the item's attachment and fills the fields.
 * The static helpers give other code the same source details and thumbnail check from an
 * attachment and message without an instance.
 */
package to.go.ui.chatpane.viewModels;

import android.content.Context;
import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import olympus.clients.messaging.businessObjects.message.Message;
import olympus.clients.messaging.businessObjects.message.attachment.Attachment;
import olympus.clients.messaging.businessObjects.message.attachment.views.AttachmentView;
import olympus.clients.messaging.businessObjects.message.attachment.views.ImageAttachmentView;

import to.go.R;
import to.go.talrolor.retriever.FileSourceDetails;
import to.go.ui.chatpane.AttachmentMessageItem;

public class ImageMessageDetails {
    public final FileSourceDetails originalSourceDetails;
    public final FileSourceDetails thumbnailSourceDetails;
    public final ObservableBoolean messageTextVisibility = new ObservableBoolean(false);
    public final ObservableInt bubbleWidth = new ObservableInt();
    public final ObservableInt bubbleHeight = new ObservableInt();
    public final ObservableField<String> filename = new ObservableField<>();
    public final AttachmentBarViewModel attachmentBarViewModel;
    private final Context _context;
    public final boolean isThumbnailPresent;

    public ImageMessageDetails(Context context, AttachmentMessageItem item, ViewType viewType) {
        _context = context;

        Attachment attachment = item.getAttachment().orNull();
        ImageAttachmentView imageAttachmentView = getImageAttachmentView(attachment);
        // Must run before setBubbleSize, which only adds padding when messageTextVisibility is
        // already true.
        setImageTextVisibility(item);
        setBubbleSize(imageAttachmentView);

        // Both sources carry the message's integration id as their uid.
        originalSourceDetails = getImageOriginalSourceDetails(attachment, item.getActiveChatMessage().getMessage());
        thumbnailSourceDetails = getImageThumbnailSourceDetails(attachment, item.getActiveChatMessage().getMessage());
        filename.set(imageAttachmentView.getFilename().orNull());

        attachmentBarViewModel = new AttachmentBarViewModel(context, attachment, viewType);
        isThumbnailPresent = imageAttachmentView.getThumbnailImage().isPresent();
    }

    public static FileSourceDetails getImageOriginalSourceDetails(Attachment attachment, Message message) {
        return getImageSourceDetails(attachment, message, false);
    }

    public static FileSourceDetails getImageThumbnailSourceDetails(Attachment attachment, Message message) {
        return getImageSourceDetails(attachment, message, true);
    }

    /**
     * Same check as the isThumbnailPresent field, for callers that hold only an attachment.
     */
    public static boolean isThumbnailPresent(Attachment attachment) {
        return getImageAttachmentView(attachment).getThumbnailImage().isPresent();
    }

    /**
     * When a thumbnail is asked for but absent, this falls back to the original image, so the
     * thumbnail source can equal the original source.
     */
    private static FileSourceDetails getImageSourceDetails(Attachment attachment, Message message, boolean useThumbnailSrc) {
        String uid = message.getIntegrationId();
        ImageAttachmentView imageAttachmentView = getImageAttachmentView(attachment);
        if (useThumbnailSrc && imageAttachmentView.getThumbnailImage().isPresent()) {
            return new FileSourceDetails(imageAttachmentView.getThumbnailImage().get(), uid);
        }
        return new FileSourceDetails(imageAttachmentView.getOriginalImage(), uid);
    }

    private void setImageTextVisibility(AttachmentMessageItem item) {
        // Text counts as visible when there is message text or a WelriRa attribute, even if the
        // text is empty.
        messageTextVisibility.set(!TextUtils.isEmpty(item.getMessageText()) || item.getActiveChatMessage().getMessage().getWelriRaAttribute() != null);
    }

    /**
     * The bubble is sized from the original image's dimensions, not the thumbnail's. With text
     * visible, height padding is image_message_padding and width padding adds the near-arrow
     * padding on top of it.
     */
    private void setBubbleSize(ImageAttachmentView imageAttachmentView) {
        int height = imageAttachmentView.getOriginalImage().getHeight();
        int width = imageAttachmentView.getOriginalImage().getWidth();
        ImageDimension imageDimension = new ImageDimension(height, width);
        if (messageTextVisibility.get()) {
            int padding = _context.getResources().getDimensionPixelSize(R.dimen.image_message_padding);
            int widthPadding = padding + _context.getResources().getDimensionPixelSize(R.dimen.image_message_near_arrow_padding);
            imageDimension.setPadding(padding, widthPadding);
        }
        // invoke changes imageDimension in place, so the getters below read the scaled size.
        imageDimension.invoke(_context);
        bubbleHeight.set(imageDimension.getHeight());
        bubbleWidth.set(imageDimension.getWidth());
    }

    /**
     * Looks up the IMAGE entry in the attachment's views and casts it; a null attachment yields
     * null.
     */
    private static ImageAttachmentView getImageAttachmentView(Attachment attachment) {
        if (attachment != null) {
            return (ImageAttachmentView) attachment.getViews().get(AttachmentView.ViewType.IMAGE);
        }
        return null;
    }
}
