/*
 * Turns an action tag into an ActionSpan over the text it encloses, built from the action type,
 * url, context flag, screen and chat attributes of the opening tag. The opening call stores these
 * values in fields and the closing call reads them, so the two calls must come in pairs. An
 * unrecognised action or screen type still produces a span, but with decoration turned off. A link
 * colour marker is added only when the text is decorated and no style colour is set.
 */
package to.go.welrira.handlers;

import android.text.Editable;
import android.text.Spannable;

import com.google.common.base.Strings;

import org.xml.sax.Attributes;

import to.go.welrira.spans.ActionSpan;
import to.go.welrira.spans.TextColorMarkerSpan;
import to.go.welrira.styles.StyleParser;
import to.go.calbenex.client.businessObjects.ActionConfig;
import to.go.calbenex.client.businessObjects.OpenScreenActionConfig;
import to.talk.droid.html.handler.TagHandlerResult;

public class ActionTagHandler extends BaseTagHandler
{
    private String _id;
    private String _url;
    private boolean _sendContext;
    private boolean _notDecorateText;
    private ActionConfig.ActionType _actionType;
    private OpenScreenActionConfig.ScreenType _screenType;
    private String _guid;

    public ActionTagHandler()
    {
        // An action tag with a missing or empty type is rejected by the base validation before
        // this handler runs.
        _mandatoryAttributes.add("type");
    }

    @Override protected TagHandlerResult handleOpeningTag(String tag, Editable output, Attributes attrs)
    {
        _id = getAttributeValue(attrs, "id");

        _actionType = ActionConfig.ActionType.getActionType(getAttributeValue(attrs, "type"));
        // Unknown types return here, so url, context flag and screen keep the values from an
        // earlier tag handled by this instance.
        if (_actionType == ActionConfig.ActionType.UNKNOWN) {
            _notDecorateText = true;
            return new TagHandlerResult(true, null);
        }

        _notDecorateText = StyleParser.shouldNotDecorateText(getAttributeValue(attrs, "style"));

        _url = getAttributeValue(attrs, "url");
        _sendContext = Boolean.parseBoolean(getAttributeValue(attrs, "sendContext"));

        // The base handler has already set the start to this same output length; this repeats it
        // only for actions with a url and for the two event types.
        if (!Strings.isNullOrEmpty(_url) || _actionType == ActionConfig.ActionType.DISPATCH_EVENT || _actionType == ActionConfig.ActionType.SEND_EVENT) {
            _spanStart = output.length();
        }

        // Only screen-opening actions read the screen and chat attributes, and an unrecognised
        // screen disables decoration.
        if (_actionType == ActionConfig.ActionType.OPEN_SCREEN) {
            _screenType = OpenScreenActionConfig.ScreenType.getScreenTypeFromString(getAttributeValue(attrs, "screen"));
            _guid = getAttributeValue(attrs, "chat");
            if (_screenType == OpenScreenActionConfig.ScreenType.UNKNOWN) {
                _notDecorateText = true;
            }
        }

        return new TagHandlerResult(true, null);
    }

    @Override protected TagHandlerResult handleClosingTag(String tag, Editable output, Attributes attrs)
    {
        // The span always runs from the recorded start to the current end of the output, whatever
        // the action type.
        output.setSpan(new ActionSpan(_id, _actionType, _url, _sendContext, _notDecorateText, _screenType, _guid), _spanStart, output.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Color needs to be auto-detected for action spans, if text needs to be decorated.
        if (Strings.isNullOrEmpty(_textColor) && !_notDecorateText) {
            output.setSpan(new TextColorMarkerSpan(TextColorMarkerSpan.ColorType.LINK), _spanStart, output.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return new TagHandlerResult(true, null);
    }
}
