/*
 * Returns a true flag with no attributes for both opening and closing tags and adds nothing. Only
 * a style colour from the base handler can mark the text.
 */
package to.go.welrira.handlers;

import android.text.Editable;

import org.xml.sax.Attributes;

import to.talk.droid.html.handler.TagHandlerResult;

public class UnsupportedTagHandler extends BaseTagHandler
{
    @Override protected TagHandlerResult handleOpeningTag(String tag, Editable output, Attributes attrs)
    {
        return new TagHandlerResult(true, null);
    }

    @Override protected TagHandlerResult handleClosingTag(String tag, Editable output, Attributes attrs)
    {
        return new TagHandlerResult(true, null);
    }
}
