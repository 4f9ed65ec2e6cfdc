/*
 * Holds the state of the placeholder shown for an image: the filename text, the download action
 * text and visibility flags. The constructor takes the filename from the caption and picks the
 * action text from why the last download stopped. resetDownloadActionView can be called again
 * later to refresh that text.
 */
package to.go.ui.chatpane.viewModels;

import android.content.Context;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.google.common.base.Strings;

import olympus.clients.messaging.businessObjects.message.DownloadAbortReason;

import to.go.R;
import to.go.talrolor.GotoApp;
import to.go.ui.chatpane.AttachmentMessageItem;

public class PlaceHolderImageViewModel {

    /**
     * Both visibility flags start true and nothing in this class changes them.
     */
    public final ObservableBoolean placeHolderVisibility = new ObservableBoolean(true);
    public final ObservableField<String> downloadActionText = new ObservableField<>();
    public final ObservableBoolean downloadActionVisibility = new ObservableBoolean(true);
    public final ObservableField<String> fileName = new ObservableField<>();
    private final Context _context;
    public final boolean isMobileFileSharingDisabled;

    public PlaceHolderImageViewModel(Context context, String caption, AttachmentMessageItem attachmentMessageItem, boolean isMobileFileSharingDisabled) {
        _context = context;
        this.isMobileFileSharingDisabled = isMobileFileSharingDisabled;
        fileName.set(getFilename(caption));
        resetDownloadActionView(attachmentMessageItem);
    }

    /**
     * FAILED shows the retry text, CANCELLED shows tap-to-download, and NONE shows tap-to-download
     * only when image auto-download is off. The text is never cleared, so NONE with auto-download
     * on, or any other reason, keeps whatever text was set before.
     */
    public void resetDownloadActionView(AttachmentMessageItem item) {
        // The attachment is passed as null when the item has none.
        DownloadAbortReason reason = DownloadAbortReason.get(item.getAttachment().orNull());
        switch (reason) {
            case FAILED:
                downloadActionText.set(_context.getString(R.string.image_tap_to_retry_download));
                break;
            case CANCELLED:
                downloadActionText.set(_context.getString(R.string.image_tap_to_download));
                break;
            case NONE:
                if (!GotoApp.getAppComponent().getSettingStore().shouldAutoDownloadImages()) {
                    downloadActionText.set(_context.getString(R.string.image_tap_to_download));
                }
                break;
            default:
                break;
        }
    }

    /**
     * A null or empty caption falls back to the default image caption string.
     */
    private String getFilename(String caption) {
        if (Strings.isNullOrEmpty(caption)) {
            return _context.getString(R.string.default_image_caption);
        }
        return caption;
    }
}
