/*
 * Adds a strikethrough span over the enclosed text unless the opening tag's style asks for
 * undecorated text.
 */
package to.go.welrira.handlers;

import android.text.Editable;
import android.text.Spannable;
import android.text.style.StrikethroughSpan;

import org.xml.sax.Attributes;

import to.go.welrira.styles.StyleParser;
import to.talk.droid.html.handler.TagHandlerResult;

public class DelTagHandler extends BaseTagHandler
{
    private boolean _decorateText;

    @Override protected TagHandlerResult handleOpeningTag(String tag, Editable output, Attributes attrs)
    {
        // The choice is stored in a field because the closing call applies it; nested delete tags
        // share this one field.
        _decorateText = !StyleParser.shouldNotDecorateText(getAttributeValue(attrs,"style"));
        return new TagHandlerResult(true, null);
    }

    @Override protected TagHandlerResult handleClosingTag(String tag, Editable output, Attributes attrs)
    {
        if (_decorateText) {
            output.setSpan(new StrikethroughSpan(), _spanStart, output.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return new TagHandlerResult(true, null);
    }
}
