/*
 * Handles an anchor tag by keeping only its href attribute and returning the rebuilt attributes
 * with a false flag. On closing, it adds a no-underline span when the style asks for undecorated
 * text, and a link colour marker when no style colour is given.
 */
package to.go.welrira.handlers;

import android.text.Editable;
import android.text.Spannable;

import com.google.common.base.Strings;

import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;

import to.go.welrira.spans.RemoveUnderlineSpan;
import to.go.welrira.spans.TextColorMarkerSpan;
import to.go.welrira.styles.StyleParser;
import to.talk.droid.html.handler.TagHandlerResult;

public class AnchorTagHandler extends BaseTagHandler
{
    private boolean _notDecorateText;

    public AnchorTagHandler()
    {
        // An anchor with a missing or empty href is rejected by the base validation before this
        // handler runs.
        _mandatoryAttributes.add("href");
    }

    @Override protected TagHandlerResult handleOpeningTag(String tag, Editable output, Attributes attrs)
    {
        _notDecorateText = StyleParser.shouldNotDecorateText(getAttributeValue(attrs, "style"));

        String href = getAttributeValue(attrs, "href");
        Map<String, String> attrMap = getAttrMap(href);

        // Every attribute other than href is dropped from the attributes handed back.
        attrs = getAllowedAttributes(attrMap);

        return new TagHandlerResult(false, attrs);
    }

    @Override protected TagHandlerResult handleClosingTag(String tag, Editable output, Attributes attrs)
    {
        if (_notDecorateText) {
            output.setSpan(new RemoveUnderlineSpan(), _spanStart, output.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (Strings.isNullOrEmpty(_textColor)) {
            output.setSpan(new TextColorMarkerSpan(TextColorMarkerSpan.ColorType.LINK), _spanStart, output.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return new TagHandlerResult(false, null);
    }

    private static Map<String, String> getAttrMap(String href)
    {
        Map<String, String> attrMap = new HashMap<String, String>(1);
        attrMap.put("href", href);
        return attrMap;
    }
}
