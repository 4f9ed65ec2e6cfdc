/*
 * Extends LinkSpan with no jid, so clicks take the plain browser path; only the drawing changes.
 */
package to.go.talrolor.utils;

import android.content.Context;
import android.text.TextPaint;

/**
 * A link drawn without its underline, for links the message marks so.
 */
public class LinkSpanNoUnderline extends LinkSpan {
    public LinkSpanNoUnderline(Context context, String url) {
        super(context, url, null);
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        // The parent runs first so the link colour applies; the underline it sets is then turned
        // off.
        super.updateDrawState(textPaint);
        textPaint.setUnderlineText(false);
    }
}
