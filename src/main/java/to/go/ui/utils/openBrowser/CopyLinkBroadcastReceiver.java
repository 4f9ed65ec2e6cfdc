/*
 * Copies the URL carried in a received intent's data onto the system clipboard. An intent with no
 * data is logged and ignored.
 */
package to.go.ui.utils.openBrowser;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

/**
 * Target of the custom tab's "copy link" menu item: the browser fills in the page's URL as the
 * intent data, and that URL is put on the clipboard.
 */
public class CopyLinkBroadcastReceiver extends BroadcastReceiver {
    private static final Logger _logger = LoggerFactory.getTrimmer(CopyLinkBroadcastReceiver.class, "open-browser");

    @Override
    public void onReceive(Context context, Intent intent) {
        String url = intent.getDataString();
        // Without this check, a null URL would be passed to ClipData as both the label and the
        // text.
        if (url == null) {
            _logger.debug("no url to copy");
            return;
        }
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The URL serves as both the clip's label and its text, and it replaces whatever clip was
        // there before.
        clipboardManager.setPrimaryClip(ClipData.newPlainText(url, url));
    }
}
