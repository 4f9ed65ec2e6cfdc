/*
 * Holds a widget attachment as a source URL plus an integer width and height, and moves it between
 * JSON and XMPP. JSON parsing goes through the generated mapper and the protected constructor, and
 * onParseComplete then requires a non-empty src. XMPPProcessor reads a widget stanza's src, width
 * and height attributes into a view, and writes a view back as a widget stanza. In both directions
 * 0 stands for an absent size. The XMPP reader does not call validatePostDeserialization.
 */
package olympus.clients.messaging.businessObjects.message.attachment.views;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.google.common.base.Optional;
import com.google.common.base.Strings;

import to.talk.droid.json.util.JsonValidator;
import to.talk.droid.parser.IPacket;
import to.talk.droid.parser.Packet;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

@JsonObject
public final class WidgetAttachmentView extends AttachmentView {

    private static final Logger _logger = LoggerFactory.getTrimmer(WidgetAttachmentView.class, "messaging");

    private static final int DEFAULT_WIDTH = 0;
    private static final int DEFAULT_HEIGHT = 0;

    private static final String FIELD_SRC = "src";

    /**
     * 0 is both the field default and the value that getViewPacket leaves out, so an unset size is
     * never sent as an attribute.
     */
    @JsonField(name = "width") int _width = DEFAULT_WIDTH;
    @JsonField(name = "height") int _height = DEFAULT_HEIGHT;
    @JsonField(name = "src") String _sourceUrl;

    //////////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////// Constructors /////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////

    protected WidgetAttachmentView() {
        super(AttachmentView.ViewType.WIDGET);
    }

    private WidgetAttachmentView(String sourceUrl, int width, int height) {
        // Sets ViewType.WIDGET and runs the field initialisers; the assignments below then replace
        // the 0 defaults.
        this();
        _sourceUrl = sourceUrl;
        _width = width;
        _height = height;
    }

    //////////////////////////////////////////////////////////////////////////////////////////////
    //////////////////////////////////// Validation //////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////

    @Override @OnJsonParseComplete
    protected void onParseComplete() throws JsonValidator.InvalidJsonException {
        validatePostDeserialization();
    }

    @Override
    protected void validatePostDeserialization() throws JsonValidator.InvalidJsonException {
        // An empty string counts as invalid too; e.g. a null src yields the message "src is
        // invalid:null".
        if (Strings.isNullOrEmpty(_sourceUrl)) {
            throwExceptionIfInvalid(JsonValidator.ValidationResult.invalid("src is invalid:" + _sourceUrl));
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////// Getters ////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////

    public int getWidth() {
        return _width;
    }

    public int getHeight() {
        return _height;
    }

    /** @return URL of the widget asset */
    public String getSourceUrl() {
        return _sourceUrl;
    }

    /////////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////// XMPP Processing ///////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////

    public static class XMPPProcessor {

        private static final String STANZA_NAME = "widget";
        private static final String ATTR_WIDTH = "width";
        private static final String ATTR_HEIGHT = "height";
        private static final String ATTR_SRC = "src";

        /**
         * Constructs a widget attachment view instance from the {@code packet}
         *
         * @param packet A non-null instance of an IPacket
         * @return A widget attachment view instance
         */
        public static Optional<WidgetAttachmentView> getWidgetAttachmentView(IPacket packet) {
            // Only src is required; a stanza without it is logged and dropped rather than built
            // with a null URL.
            if (packet.hasAttr(ATTR_SRC)) {
                // Get the value of the `src` attribute
                String src = packet.getAttribute(ATTR_SRC).get();
                // Get the values of the `width` and `height` attributes if specified, else assign default values
                int width = packet.getAttribute(ATTR_WIDTH).isPresent() ? Integer.parseInt(packet.getAttribute(ATTR_WIDTH).get()) : DEFAULT_WIDTH;
                // Each size must be a decimal integer such as "320" or "-5"; any other text makes
                // Integer.parseInt throw NumberFormatException, which is not caught here. A
                // missing attribute gives 0.
                int height = packet.getAttribute(ATTR_HEIGHT).isPresent() ? Integer.parseInt(packet.getAttribute(ATTR_HEIGHT).get()) : DEFAULT_HEIGHT;
                return Optional.of(new WidgetAttachmentView(src, width, height));
            } else {
                _logger.error("Erroneous widget packet without src attribute");
                return Optional.absent();
            }
        }

        /**
         * Creates the XMPP stanza packet of the passed {@code widgetAttachmentView}
         *
         * @param widgetAttachmentView A non-null widget attachment view
         * @return An XMPP stanza packet of the passed {@code widgetAttachmentView}
         */
        public static IPacket getViewPacket(final WidgetAttachmentView widgetAttachmentView) {
            // Double-brace initialisation: an anonymous Packet subclass whose initialiser adds the
            // attributes as soon as it is constructed.
            return new Packet(STANZA_NAME) {{
                addAttribute(ATTR_SRC, widgetAttachmentView.getSourceUrl());
                // Omitting 0 keeps round trips exact: width 320 and height 0 write only src and
                // width="320", and reading that stanza back gives 320 and 0.
                if (widgetAttachmentView.getWidth() != DEFAULT_WIDTH) {
                    addAttribute(ATTR_WIDTH, String.valueOf(widgetAttachmentView.getWidth()));
                }
                if (widgetAttachmentView.getHeight() != DEFAULT_HEIGHT) {
                    addAttribute(ATTR_HEIGHT, String.valueOf(widgetAttachmentView.getHeight()));
                }
            }};
        }
    }
}
