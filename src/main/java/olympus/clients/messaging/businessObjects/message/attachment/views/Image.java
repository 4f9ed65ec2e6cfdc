/*
 * Describes an image by a source URL, a source id or both, plus a pixel width and height, for JSON
 * storage and XMPP packets. On the JSON side, validatePostDeserialization runs from
 * onParseComplete after parsing and rejects an image whose src and id are both missing or empty.
 * The nested XMPPProcessor reads and writes only the src, width and height attributes, and treats
 * 0 as an unset size in both directions.
 */
package olympus.clients.messaging.businessObjects.message.attachment.views;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.google.common.base.Optional;
import com.google.common.base.Strings;

import to.talk.droid.json.util.JsonValidator;
import to.talk.droid.parser.IPacket;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

@JsonObject
public class Image extends JsonValidator {

    /**
     * Both string fields may hold null or an empty string; the getters treat an empty string like
     * null.
     */
    @JsonField(name = FIELD_SRC_ID)
    String _sourceId;

    @JsonField(name = FIELD_SRC)
    String _sourceUrl;

    @JsonField(name = "width")
    int _width;

    @JsonField(name = "height")
    int _height;

    /**
     * Used by packet parsing, which carries no id.
     */
    private Image(String src, int width, int height) {
        _sourceUrl = src;
        _width = width;
        _height = height;
    }

    private Image(String src, String sourceId, int width, int height) {
        _sourceUrl = src;
        _sourceId = sourceId;
        _width = width;
        _height = height;
    }

    @Override
    @OnJsonParseComplete
    protected void onParseComplete() throws JsonValidator.InvalidJsonException {
        validatePostDeserialization();
    }

    @Override
    protected void validatePostDeserialization() throws JsonValidator.InvalidJsonException {
        // One of the two is enough; for example, src "" with id null is rejected, because
        // emptyToNull turns "" into absent.
        if ((!getSourceUrl().isPresent()) && (!getSourceId().isPresent())) {
            throwExceptionIfInvalid(JsonValidator.ValidationResult.invalid("both src and id cannot be empty"));
        }
    }

    private static final String FIELD_SRC = "src";
    private static final String FIELD_SRC_ID = "id";

    /**
     * 0 stands for an unknown size: a packet without the attribute gets 0, and a size equal to 0
     * is left out when a packet is written.
     */
    private static final int DEFAULT_WIDTH = 0;
    private static final int DEFAULT_HEIGHT = 0;

    /**
     * Does no validation, so a caller can create an image with neither src nor id.
     */
    public static Image createImage(String source, String sourceId, int width, int height) {
        return new Image(source, sourceId, width, height);
    }

    public Optional<String> getSourceUrl() {
        return Optional.fromNullable(Strings.emptyToNull(_sourceUrl));
    }

    public Optional<String> getSourceId() {
        return Optional.fromNullable(Strings.emptyToNull(_sourceId));
    }

    /**
     * Used by the JSON mapper, which then fills in the fields.
     */
    protected Image() { }

    public int getWidth() {
        return _width;
    }

    public int getHeight() {
        return _height;
    }

    public void setSourceId(String sourceId) {
        this._sourceId = sourceId;
    }

    public void setSourceUrl(String sourceUrl) {
        this._sourceUrl = sourceUrl;
    }

    public static final class XMPPProcessor {
        private static final Logger _logger = LoggerFactory.getTrimmer(ImageAttachmentView.XMPPProcessor.class, "messaging");
        private static final String ATTR_SRC = "src";
        private static final String ATTR_HEIGHT = "height";
        private static final String ATTR_WIDTH = "width";

        public static Optional<Image> getImageFromPacket(IPacket packet) {
            // src is required, while width and height default to 0. A width such as "abc" makes
            // Integer.parseInt throw a NumberFormatException, which is not caught here.
            if (packet.hasAttr(ATTR_SRC)) {
                String src = packet.getAttribute(ATTR_SRC).get();
                int width = packet.getAttribute(ATTR_WIDTH).isPresent()? Integer.parseInt(packet.getAttribute(ATTR_WIDTH).get())
                        : DEFAULT_WIDTH;
                int height = packet.getAttribute(ATTR_HEIGHT).isPresent()? Integer.parseInt(packet.getAttribute(ATTR_HEIGHT).get())
                        : DEFAULT_HEIGHT;
                return Optional.of(new Image(src, width, height));
            }
            _logger.error("Erroneous image packet without src attribute");
            return Optional.absent();
        }

        protected static IPacket addImageDetails(Image image, IPacket packet) {
            // Expects a non-empty source URL, because Optional.get throws IllegalStateException
            // when it is absent, for example for an image known only by its id.
            packet.addAttribute(ATTR_SRC,image.getSourceUrl().get());
            // A width of 0 is left out, so reading the packet back gives 0 again through the
            // default.
            if (image.getWidth() != DEFAULT_WIDTH) {
                packet.addAttribute(ATTR_WIDTH, String.valueOf(image.getWidth()));
            }
            if (image.getHeight() != DEFAULT_HEIGHT) {
                packet.addAttribute(ATTR_HEIGHT, String.valueOf(image.getHeight()));
            }
            return packet;

        }
    }
}
