/*
 * Drives every WelriRa tag through one entry point. Opening tags are validated, have their start
 * offset and style colour recorded, and are then passed to the subclass. Closing tags reach the
 * subclass only when a start is recorded and still lies within the output. After that, a colour
 * marker span is added from the style colour and the start is cleared. The recorded start and
 * colour are kept per instance, so the subclass hooks must be called as open-then-close pairs.
 */
package to.go.welrira.handlers;

import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;

import com.google.common.base.Strings;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xml.sax.Attributes;

import to.go.welrira.AttributesHelper;
import to.go.welrira.CustomColorParser;
import to.go.welrira.spans.TextColorMarkerSpan;
import to.go.welrira.styles.StyleParser;
import to.talk.droid.html.handler.TagHandler;
import to.talk.droid.html.handler.TagHandlerResult;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

/**
 * Shared validation, span start tracking and style colour handling for all WelriRa tag handlers.
 * Each instance holds the state of one open tag at a time, so nested tags of the same kind share
 * that state.
 */
public abstract class BaseTagHandler implements TagHandler
{
    private static final String COLOR_INHERIT = "inherit";
    private static final String COLOR_INITIAL = "initial";

    private final Logger _logger = LoggerFactory.getTrimmer(this, "welrira");

    protected String _textColor;
    /**
     * Minus one means no tag is open; this is the value before any tag and after each closing tag.
     */
    protected int _spanStart = -1;
    protected final List<String> _mandatoryAttributes = new ArrayList<String>(0);
    protected final List<String> _optionalAttributes = new ArrayList<String>(0);

    protected BaseTagHandler()
    {
    }

    /**
     * With no attributes, a tag is accepted only by a handler that has no mandatory attributes.
     * Otherwise each mandatory attribute must be present and non-empty.
     */
    protected boolean isValidTag(Attributes attrs)
    {
        if (attrs == null) {
            return _mandatoryAttributes.isEmpty();
        }

        for (String attr : _mandatoryAttributes) {
            String s = getAttributeValue(attrs, attr);
            if (Strings.isNullOrEmpty(s)) {
                return false;
            }
        }
        return true;
    }

    @Override public TagHandlerResult handleTag(boolean opening, String tag, Editable output, Attributes attrs)
    {
        // An invalid opening tag leaves the start as it was. When no other tag of this handler is
        // open, its closing tag is therefore skipped below as well.
        if (opening && !isValidTag(attrs)) {
            _logger.debug("Invalid tag found");
            return new TagHandlerResult(true, null);
        }

        if (opening) {
            _logger.debug("Handling opening tag: {}",tag);
            _spanStart = output.length();
            _textColor = StyleParser.parseColor(getAttributeValue(attrs, "style")).orNull();
            return handleOpeningTag(tag, output, attrs);
        }

        _logger.debug("Handling closing tag: {}", tag);
        // A start beyond the output length would make setSpan fail with an index error, so such a
        // close is ignored, as is a close with no recorded start.
        if (_spanStart == -1 || _spanStart > output.length()) {
            return new TagHandlerResult(true, null);
        }

        TagHandlerResult result = handleClosingTag(tag, output, attrs);

        // The colour span is added after the subclass's spans, over the same range. "inherit" and
        // "initial" must match exactly; any other value is parsed as a colour and dropped with a
        // log line if parsing fails.
        if (!TextUtils.isEmpty(_textColor)) {
            switch(_textColor) {
            case COLOR_INHERIT:
                output.setSpan(new TextColorMarkerSpan(TextColorMarkerSpan.ColorType.INHERIT), _spanStart, output.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case COLOR_INITIAL:
                output.setSpan(new TextColorMarkerSpan(TextColorMarkerSpan.ColorType.INITIAL), _spanStart, output.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            default:
                try {
                    final int colorValue = CustomColorParser.parseColor(_textColor);
                    output.setSpan(new TextColorMarkerSpan(colorValue), _spanStart, output.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                catch (CustomColorParser.InvalidColorException e) {
                    _logger.debug("Unable to parse span style color : {}", _textColor);
                }
            }
        }

        // Clearing the start means a later closing tag is ignored, such as the outer one of two
        // nested tags of the same kind.
        _spanStart = -1;
        return result;
    }

    protected abstract TagHandlerResult handleOpeningTag(String tag, Editable output, Attributes attrs);

    protected abstract TagHandlerResult handleClosingTag(String tag, Editable output, Attributes attrs);

    protected static Attributes getAllowedAttributes(Map<String, String> attrMap)
    {
        return AttributesHelper.getAttributes(attrMap);
    }

    protected String getAttributeValue(Attributes attrs, String key)
    {
        return AttributesHelper.getAttributeValue(attrs, key);
    }
}
