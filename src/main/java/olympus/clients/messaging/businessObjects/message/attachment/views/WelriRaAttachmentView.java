/*
 * Attachment view holding a single text string, carried in JSON as a bare string value and in XMPP
 * as the text of a welrira child element. WelriRaViewConverter handles the JSON side and
 * XMPPProcessor the packet side. Both refuse null or empty text through isInvalid, so a view built
 * through either one has non-empty text.
 */
package olympus.clients.messaging.businessObjects.message.attachment.views;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;
import com.google.common.base.Optional;
import com.google.common.base.Strings;

import to.talk.droid.json.util.JsonValidator;
import to.talk.droid.parser.IPacket;
import to.talk.droid.parser.Packet;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

public class WelriRaAttachmentView extends AttachmentView {

    private static final Logger _logger = LoggerFactory.getTrimmer(WelriRaAttachmentView.class, "messaging");

    String _welriRaText;

    private WelriRaAttachmentView(String text) {
        super(ViewType.WELRIRA);
        this._welriRaText = text;
    }

    public String getWelriRaText() {
        return _welriRaText;
    }

    @Override
    protected void onParseComplete() throws JsonValidator.InvalidJsonException {
        validatePostDeserialization();
    }

    /**
     * Only null and empty count as invalid; whitespace-only text passes.
     */
    private static boolean isInvalid(final String text) {
        return Strings.isNullOrEmpty(text);
    }

    @Override
    protected void validatePostDeserialization() throws JsonValidator.InvalidJsonException {

    }

    public static class WelriRaViewConverter extends StringBasedTypeConverter<WelriRaAttachmentView> {

        @Override
        public WelriRaAttachmentView getFromString(String welriRaText) {
            if (WelriRaAttachmentView.isInvalid(welriRaText)) {
                _logger.warn("Invalid welriRa text received:{}", welriRaText);
                return null;
            }
            return new WelriRaAttachmentView(welriRaText);
        }

        @Override
        public String convertToString(WelriRaAttachmentView object) {
            // A null view gives null text.
            return object != null ? object.getWelriRaText() : null;
        }
    }

    public static class XMPPProcessor extends AttachmentView.XMPPProcessor {
        private static final String STANZA_NAME = "welrira";

        public static IPacket getViewPacket(final WelriRaAttachmentView welriRaAttachmentView) {
            // Packet named "welrira" whose body is the raw text; this is the same name
            // getWelriRaAttachmentView's dispatch matches on.
            return new Packet(STANZA_NAME) {
                {
                    setText(welriRaAttachmentView.getWelriRaText());
                }
            };
        }

        /**
         * A packet with no text, turned into null by orNull, and a packet with empty text both
         * give absent, and an error is logged.
         */
        public static Optional<WelriRaAttachmentView> getWelriRaAttachmentView(final IPacket welriRaPacket) {
            String welriRaText = welriRaPacket.getText().orNull();
            if (WelriRaAttachmentView.isInvalid(welriRaText)) {
                _logger.error("Erroneous welrira child without any text");
                return Optional.absent();
            }
            return Optional.of(new WelriRaAttachmentView(welriRaText));
        }
    }

}
