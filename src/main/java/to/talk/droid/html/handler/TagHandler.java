/*
 * Callback that processes one opening or closing tag into editable output.
 */
package to.talk.droid.html.handler;

import android.text.Editable;

import org.xml.sax.Attributes;

public interface TagHandler {
    TagHandlerResult handleTag(boolean opening, String tag, Editable output, Attributes attributes);
}
