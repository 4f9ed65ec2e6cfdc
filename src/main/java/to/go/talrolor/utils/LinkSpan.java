/*
 * URLSpan whose click hands its url and stored context to OpenBrowserUtils, choosing the jid-aware
 * call only when a chat jid is present.
 */
package to.go.talrolor.utils;

import android.content.Context;
import android.text.style.URLSpan;
import android.view.View;

import to.go.ui.utils.openBrowser.OpenBrowserUtils;

/**
 * A link in a message: opens in the app's browser, telling it the chat the link came from.
 */
public class LinkSpan extends URLSpan {
    private final Context _context;
    private final String _jid;

    public LinkSpan(Context context, String url, String jid) {
        super(url);
        _context = context;
        _jid = jid;
    }

    @Override
    public void onClick(View widget) {
        // A null or empty jid, which LinkSpanNoUnderline always passes, takes the plain browser
        // call.
        if (_jid == null || _jid.isEmpty()) {
            OpenBrowserUtils.openBrowser(getURL(), _context);
        } else {
            OpenBrowserUtils.openBrowserWithJid(getURL(), _context, _jid);
        }
    }
}
