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
public final class StickerAttachmentView extends AttachmentView {

    private static final Logger _logger = LoggerFactory.getTrimmer(StickerAttachmentView.class, "messaging");

    private static final String FIELD_SRC = "src";

    // Json and XMPP field `name`
    @JsonField(name = "name") String _name;
    // Json and XMPP field `src`
    @JsonField(name = FIELD_SRC) String _sourceUrl;

    //////////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////// Constructors /////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////

    protected StickerAttachmentView() {
        super(AttachmentView.ViewType.STICKER);
    }

    /**
     * Chains to the no-arg constructor so the view type is set in one place.
     */
    private StickerAttachmentView(String sourceUrl, String name) {
        this();
        _sourceUrl = sourceUrl;
        _name = name;
    }

    /**
     * Unlike JSON parsing, this runs no validation, so a null or empty sourceUrl is accepted here.
     */
    public static StickerAttachmentView createStickerAttachmentView(String sourceUrl, String name) {
        return new StickerAttachmentView(sourceUrl, name);
    }

    //////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////// Getters ////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////

    /** @return URL of the sticker asset */
    public String getSourceUrl() {
        // May be null for views made through the factory or the XMPP path; only JSON parsing
        // rejects it.
        return _sourceUrl;
    }

    /** @return Optional that contains the name of the sticker if any */
    public Optional<String> getName() {
        return Optional.fromNullable(_name);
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
        // An empty src is rejected as well as a missing one, so "" fails JSON parsing.
        if (Strings.isNullOrEmpty(_sourceUrl)) {
            throwExceptionIfInvalid(JsonValidator.ValidationResult.invalid("src is invalid:" + _sourceUrl));
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////// XMPP Processing ///////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////////

    public static class XMPPProcessor {

        private static final String STANZA_NAME = "sticker";
        private static final String ATTR_SRC = "src";
        private static final String ATTR_NAME = "name";

        /**
         * Constructs a sticker attachment view instance from the {@code packet}
         *
         * @param packet A non-null instance of an IPacket
         * @return A sticker attachment view instance
         */
        public static Optional<StickerAttachmentView> getStickerAttachmentView(IPacket packet) {
            // Only the presence of src is checked here; an empty src value is still accepted on
            // the XMPP path.
            if (packet.hasAttr(ATTR_SRC)) {
                // Get the value of the `src` attribute
                String src = packet.getAttribute(ATTR_SRC).get();
                // Get the value of the `name` attribute
                String name = packet.getAttribute(ATTR_NAME, null);
                return Optional.of(new StickerAttachmentView(src, name));
            } else {
                // Logged as an error and dropped, so a sticker without src never reaches callers.
                _logger.error("Erroneous sticker packet without src attribute");
                return Optional.absent();
            }
        }

        /**
         * Creates the XMPP stanza packet of the passed {@code stickerAttachmentView}
         *
         * @param stickerAttachmentView A non-null sticker attachment view
         * @return An XMPP stanza packet of the passed {@code stickerAttachmentView}
         */
        public static IPacket getViewPacket(final StickerAttachmentView stickerAttachmentView) {
            return new Packet(STANZA_NAME) {{
                // src is written unconditionally, so a view with a null source URL passes null to
                // addAttribute.
                addAttribute(ATTR_SRC, stickerAttachmentView.getSourceUrl());
                // The name is written only when present, keeping the packet in the form
                // getStickerAttachmentView reads.
                if (stickerAttachmentView.getName().isPresent()) {
                    addAttribute(ATTR_NAME, stickerAttachmentView.getName().get());
                }
            }};
        }
    }
}
