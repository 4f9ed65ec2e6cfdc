/*
 * Attaches a UserSpan over the enclosed text, carrying the user id and group from the opening tag.
 * Missing values are turned into empty strings at close.
 */
package to.go.welrira.handlers;

import android.text.Editable;
import android.text.Spannable;

import org.xml.sax.Attributes;

import to.go.welrira.spans.UserSpan;
import to.talk.droid.html.handler.TagHandlerResult;

public class UserTagHandler extends BaseTagHandler
{
    private String _userId;
    private String _group;

    @Override protected TagHandlerResult handleOpeningTag(String tag, Editable output, Attributes attrs)
    {
        _userId = getAttributeValue(attrs, "userId");
        _group = getAttributeValue(attrs, "group");
        return new TagHandlerResult(true, null);
    }

    @Override protected TagHandlerResult handleClosingTag(String tag, Editable output, Attributes attrs)
    {
        if (_userId == null) {
            _userId = "";
        }
        if (_group == null) {
            _group = "";
        }
        // An empty tag gets a zero-length span, which Android does not allow with
        // exclusive-exclusive flags. The inclusive-exclusive flag also lets text later inserted at
        // that point fall inside the span.
        if (_spanStart < output.length()) {
            output.setSpan(new UserSpan(_userId, _group), _spanStart, output.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        else {
            output.setSpan(new UserSpan(_userId, _group), _spanStart, _spanStart, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        return new TagHandlerResult(true, null);
    }
}
