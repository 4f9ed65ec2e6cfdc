/*
 * Returns the incoming attributes with a true flag on both calls and adds no spans itself. Any
 * style colour is applied by the base handler.
 */
package to.go.welrira.handlers;

import android.text.Editable;

import org.xml.sax.Attributes;

import to.talk.droid.html.handler.TagHandlerResult;

public class SpanTagHandler extends BaseTagHandler
{
    @Override protected TagHandlerResult handleOpeningTag(String tag, Editable output, Attributes attrs)
    {
        return new TagHandlerResult(true, attrs);
    }

    @Override protected TagHandlerResult handleClosingTag(String tag, Editable output, Attributes attrs)
    {
        return new TagHandlerResult(true, attrs);
    }
}
