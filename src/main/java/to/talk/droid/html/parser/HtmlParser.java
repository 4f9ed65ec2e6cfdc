/*
 * Builds a Spanned from markup by parsing it as XML with SAX inside a synthetic root element. Text
 * is appended with html-like whitespace collapsing, and tags become spans when they close. A stack
 * of open tags records where each tag's text began, the attributes to use at its end and whether
 * the TagHandler took it at the opening. A tag gets default treatment only if the handler takes
 * neither its opening nor its closing. Any parse failure discards what was built so far and falls
 * back to Html.fromHtml.
 */
package to.talk.droid.html.parser;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;

import java.io.StringReader;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Locale;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.AttributesImpl;
import org.xml.sax.helpers.DefaultHandler;

import to.talk.droid.html.handler.TagHandler;
import to.talk.droid.html.handler.TagHandlerResult;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

/**
 * Turns markup into styled text. Every opening and closing tag goes to the TagHandler first, with
 * the tag's attributes (names in lower case); a tag it does not handle gets the usual HTML
 * meaning: b/strong bold, i/em italic, u underline, del/s/strike struck through, a a link, br a
 * line break, p a paragraph, img the ImageGetter's drawable. Markup that is not well formed is
 * read by android.text.Html instead, without the handler.
 */
public class HtmlParser {

    private static final Logger _logger = LoggerFactory.getTrimmer(HtmlParser.class, "html-parser");
    /**
     * Wrapping the markup in this element lets fragments with bare text or several top-level tags
     * parse as one document; the root's own start and end events are skipped.
     */
    private static final String ROOT = "html-parser-root";

    /**
     * The value of the attribute of that (lower case) name, or null without attributes or value.
     */
    public static String getValue(Attributes attributes, String key) {
        return attributes == null ? null : attributes.getValue(key);
    }

    public static Spanned buildSpannedText(String markup, Html.ImageGetter imageGetter, TagHandler tagHandler) {
        if (markup == null) {
            return null;
        }
        SpannableStringBuilder output = new SpannableStringBuilder();
        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            factory.setNamespaceAware(false);
            // Namespace awareness is off, so qName carries the tag as written. Unclosed tags, or
            // entities that XML does not define such as &nbsp;, make parse throw and lead to the
            // fallback.
            factory.newSAXParser().parse(new InputSource(new StringReader("<" + ROOT + ">" + markup + "</" + ROOT + ">")),
                    new SpannedBuilder(output, imageGetter, tagHandler));
            return output;
        } catch (Exception e) {
            _logger.debug("Markup is not well formed, reading it as plain html: {}", markup, e);
            // The fallback gets no tag handler, so custom tags are not handled there.
            return Html.fromHtml(markup, Html.FROM_HTML_MODE_LEGACY, imageGetter, null);
        }
    }

    private static final class OpenTag {
        final String _name;
        final int _start;
        final Attributes _attributes;
        final boolean _handled;

        OpenTag(String name, int start, Attributes attributes, boolean handled) {
            _name = name;
            _start = start;
            _attributes = attributes;
            _handled = handled;
        }
    }

    private static final class SpannedBuilder extends DefaultHandler {
        private final Editable _output;
        private final Html.ImageGetter _imageGetter;
        private final TagHandler _tagHandler;
        private final Deque<OpenTag> _openTags = new ArrayDeque<>();

        SpannedBuilder(Editable output, Html.ImageGetter imageGetter, TagHandler tagHandler) {
            _output = output;
            _imageGetter = imageGetter;
            _tagHandler = tagHandler;
        }

        @Override
        public void startElement(String uri, String localName, String qName, Attributes attributes) {
            if (ROOT.equals(qName)) {
                return;
            }
            // Tag and attribute names are lower-cased so the handler and the defaults match them
            // case-insensitively; attribute values stay as written.
            String tag = qName.toLowerCase(Locale.ROOT);
            AttributesImpl lowerCased = new AttributesImpl();
            for (int i = 0; i < attributes.getLength(); i++) {
                String name = attributes.getQName(i).toLowerCase(Locale.ROOT);
                lowerCased.addAttribute("", name, name, attributes.getType(i), attributes.getValue(i));
            }
            TagHandlerResult result = _tagHandler == null ? null : _tagHandler.handleTag(true, tag, _output, lowerCased);
            boolean handled = result != null && result.isHandled();
            // The handler may replace the attributes; whatever is kept here is used by the
            // defaults and again when the tag closes.
            Attributes kept = result != null && result.getAttributes() != null ? result.getAttributes() : lowerCased;
            // The start is taken before openDefault appends anything, so a closing span also
            // covers what the opening added.
            _openTags.push(new OpenTag(tag, _output.length(), kept, handled));
            if (!handled) {
                openDefault(tag, kept);
            }
        }

        @Override
        public void endElement(String uri, String localName, String qName) {
            // Guards against a close with no recorded opening.
            if (ROOT.equals(qName) || _openTags.isEmpty()) {
                return;
            }
            OpenTag openTag = _openTags.pop();
            TagHandlerResult result = _tagHandler == null ? null : _tagHandler.handleTag(false, openTag._name, _output, openTag._attributes);
            // Defaults apply only when the handler took neither end; for example, a <b> handled on
            // open but not on close still gets no bold span.
            if (!openTag._handled && (result == null || !result.isHandled())) {
                closeDefault(openTag);
            }
        }

        @Override
        public void characters(char[] ch, int start, int length) {
            // whitespace runs read as one space, as in html
            StringBuilder text = new StringBuilder(length);
            for (int i = start; i < start + length; i++) {
                char c = ch[i];
                if (c == ' ' || c == '\n' || c == '\t' || c == '\r') {
                    // Looks back into the pending text and then into the output, so runs split
                    // across calls still collapse. At the very start the previous char counts as a
                    // line feed, so leading white space is dropped. For example, a, space, line
                    // feed, space, b becomes "a b", and a space right after a <br> is dropped.
                    char previous = text.length() > 0 ? text.charAt(text.length() - 1)
                            : (_output.length() > 0 ? _output.charAt(_output.length() - 1) : '\n');
                    if (previous != ' ' && previous != '\n') {
                        text.append(' ');
                    }
                } else {
                    text.append(c);
                }
            }
            _output.append(text);
        }

        private void openDefault(String tag, Attributes attributes) {
            switch (tag) {
                case "br":
                    _output.append('\n');
                    break;
                case "p":
                case "div":
                    // Adds a break only when text already exists and does not end in one, so there
                    // is no blank line at the start and no doubled break.
                    if (_output.length() > 0 && _output.charAt(_output.length() - 1) != '\n') {
                        _output.append('\n');
                    }
                    break;
                case "img":
                    appendImage(attributes.getValue("src"));
                    break;
                default:
                    break;
            }
        }

        private void closeDefault(OpenTag openTag) {
            Object span;
            switch (openTag._name) {
                case "b":
                case "strong":
                    span = new StyleSpan(Typeface.BOLD);
                    break;
                case "i":
                case "em":
                    span = new StyleSpan(Typeface.ITALIC);
                    break;
                case "u":
                    span = new UnderlineSpan();
                    break;
                case "del":
                case "s":
                case "strike":
                    span = new StrikethroughSpan();
                    break;
                case "a":
                    String href = openTag._attributes.getValue("href");
                    span = href == null ? null : new URLSpan(href);
                    break;
                case "p":
                case "div":
                    // p and div always end with a line feed.
                    _output.append('\n');
                    span = null;
                    break;
                default:
                    span = null;
            }
            // Empty elements such as <b></b> get no span, since the span would have zero length;
            // an <a> without href gets none either.
            if (span != null && openTag._start < _output.length()) {
                _output.setSpan(span, openTag._start, _output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        private void appendImage(String source) {
            Drawable drawable = (_imageGetter == null || source == null) ? null : _imageGetter.getDrawable(source);
            // Without a getter, a src or a drawable, the image is left out entirely, with no
            // placeholder.
            if (drawable == null) {
                return;
            }
            int start = _output.length();
            // the object replacement character stands for the image
            _output.append('\uFFFC');
            _output.setSpan(new ImageSpan(drawable, source), start, _output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
