/*
 * Builds notification text for non-text messages. Each nested subclass fixes a pair of string
 * resource ids: one used when the title is empty, and one that takes the title as a format
 * argument. getNotificationText chooses between the two. The sticker variant also carries the
 * sticker's name and URL.
 */
package to.go.talrolor.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.common.base.Optional;

import to.go.R;
import to.go.evtavia.IContentMsgFormatter;
import to.go.evtavia.IStickerMsgFormatter;
import to.go.elrivik.Sticker;

public class ContentMsgFormatter implements IContentMsgFormatter {
    protected Context _context;

    /**
     * Both ids are fixed at construction by a subclass; the constructor is private, so only the
     * nested classes can create formatters.
     */
    private final int _notificationResIDWithoutName;
    private final int _notificationResIDWithName;

    private ContentMsgFormatter(Context context, int notificationResIDWithoutName, int notificationResIDWithName) {
        this._context = context;
        this._notificationResIDWithoutName = notificationResIDWithoutName;
        this._notificationResIDWithName = notificationResIDWithName;
    }

    @Override
    public String getNotificationText(String title) {
        // TextUtils.isEmpty treats a null title and a zero-length title alike, so both pick the
        // resource without a name. A title such as "Design" is passed as the format argument of
        // the other resource.
        if (TextUtils.isEmpty(title)) {
            return _context.getResources().getString(_notificationResIDWithoutName);
        }
        else {
            return _context.getResources().getString(_notificationResIDWithName, title);
        }
    }

    public static class StickerMsgFormatter extends ContentMsgFormatter implements IStickerMsgFormatter {
        private final String _stickerName;
        private final String _stickerUrl;

        public StickerMsgFormatter(Context context, Sticker sticker) {
            this(context, sticker.getName(), sticker.getUrl());
        }

        public StickerMsgFormatter(Context context, String stickerName, String stickerUrl) {
            super(context, R.string.notification_sticker_without_caption, R.string.notification_sticker_with_caption);
            this._stickerName = stickerName;
            this._stickerUrl = stickerUrl;
        }

        @Override
        public Optional<String> getStickerName() {
            // A null name becomes an absent Optional, while getStickerURL returns the stored URL
            // as is, null included.
            return Optional.fromNullable(_stickerName);
        }

        @Override
        public String getStickerURL() {
            return _stickerUrl;
        }
    }

    public static class ImageMsgFormatter extends ContentMsgFormatter {
        public ImageMsgFormatter(Context context) {
            super(context, R.string.notification_image_without_caption, R.string.notification_image_with_caption);
        }
    }

    public static class FileMsgFormatter extends ContentMsgFormatter {
        public FileMsgFormatter(Context context) {
            super(context, R.string.notification_file_without_caption, R.string.notification_file_with_caption);
        }
    }

    public static class AudioMsgFormatter extends ContentMsgFormatter {
        public AudioMsgFormatter(Context context) {
            // The same resource is passed twice, so the text is identical whether or not a title
            // is given; when a title is present, it is still supplied as a format argument.
            super(context, R.string.notification_audio_note, R.string.notification_audio_note);
        }
    }

    public static class AttachmentMsgFormatter extends ContentMsgFormatter {
        public AttachmentMsgFormatter(Context context) {
            super(context, R.string.notification_attachment_message, R.string.notification_attachment_message);
        }
    }
}
