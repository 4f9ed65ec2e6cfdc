/*
 * Adds no spans of its own and returns a false flag with no attributes on both calls. Only the
 * base handler's style colour marker can still apply to the text.
 */
package to.go.welrira.handlers;

import android.text.Editable;

import org.xml.sax.Attributes;

import to.talk.droid.html.handler.TagHandlerResult;

public class NoAttributeSupportedTagHandler extends BaseTagHandler
{
    @Override protected TagHandlerResult handleOpeningTag(String tag, Editable output, Attributes attrs)
    {
        return new TagHandlerResult(false, null);
    }

    @Override protected TagHandlerResult handleClosingTag(String tag, Editable output, Attributes attrs)
    {
        return new TagHandlerResult(false, null);
    }
}
