/*
 * Adds no spans itself. Each call returns as its flag whether the style attribute in the
 * attributes passed to that call asks for undecorated text.
 */
package to.go.welrira.handlers;

import android.text.Editable;

import org.xml.sax.Attributes;

import to.go.welrira.styles.StyleParser;
import to.talk.droid.html.handler.TagHandlerResult;

public class UnderlineTagHandler extends BaseTagHandler
{
    @Override protected TagHandlerResult handleOpeningTag(String tag, Editable output, Attributes attrs)
    {
        boolean removeUnderlinePeer = StyleParser.shouldNotDecorateText(getAttributeValue(attrs, "style"));
        return new TagHandlerResult(removeUnderlinePeer, null);
    }

    @Override protected TagHandlerResult handleClosingTag(String tag, Editable output, Attributes attrs)
    {
        // The closing call checks the attributes that come with the closing tag, not those stored
        // from the opening tag.
        boolean removeUnderlinePeer = StyleParser.shouldNotDecorateText(getAttributeValue(attrs, "style"));
        return new TagHandlerResult(removeUnderlinePeer, null);
    }
}
