/*
 * Names the identity a message is sent as: a required name and an optional icon URL. JSON goes
 * through the generated mapper, which fills the package-private fields and then calls
 * onParseComplete to reject an empty name. XMPPProcessor converts to and from the "sendAs"
 * element's name and profileImage attributes. When reading, it requires only that the name
 * attribute is present and builds the object through the public constructor.
 */
package olympus.clients.messaging.businessObjects.message;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.google.common.base.Optional;
import com.google.common.base.Strings;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

import to.talk.droid.json.util.JsonValidator;
import to.talk.droid.parser.IPacket;
import to.talk.droid.parser.Packet;
import to.talk.droid.parser.XmlParser;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

@JsonObject
public class SendAsAttribute extends JsonValidator {
    private static final String FIELD_NAME = "name";
    private static final Logger _logger = LoggerFactory.getTrimmer(SendAsAttribute.class, "messaging");


    /**
     * Package-private so that the generated mapper in this package can set it directly. The JSON
     * key is "name".
     */
    @JsonField(name=FIELD_NAME)
    String _name;

    /**
     * Serialised under the key "profileImage", the same name the XML attribute uses.
     */
    @JsonField(name = "profileImage")
    String _iconUrl;

    public SendAsAttribute(String name, String iconUrl) {
        _name = name;
        _iconUrl = iconUrl;
    }

    /**
     * Used by the generated mapper, which creates an empty instance before filling its fields.
     */
    protected SendAsAttribute () {}

    public String getName() {
        return _name;
    }

    /**
     * Wraps the possibly null URL, so callers test isPresent instead of checking for null.
     */
    public Optional<String> getIconUrl() {
        return Optional.fromNullable(_iconUrl);

    }

    @Override
    public String toString() {
        return "SendAsAttribute{" +
                "_name='" + _name + '\'' +
                ", _iconUrl='" + _iconUrl + '\'' +
                '}';
    }

    @Override
    @OnJsonParseComplete
    protected void onParseComplete() throws InvalidJsonException {
        validatePostDeserialization();
    }

    @Override
    protected void validatePostDeserialization() throws InvalidJsonException {
        // A null or empty name produces an invalid result, which is passed to
        // throwExceptionIfInvalid.
        if(Strings.isNullOrEmpty(_name)){
            throwExceptionIfInvalid(ValidationResult.invalid("name is invalid:" + _name));
        }
    }

    public static class XMPPProcessor {
        private static final String STANZA_XMLNS = "http://talk.to/extension";
        public static final String STANZA_NAME = "sendAs";

        private static final String ATTR_NAME = "name";
        private static final String ATTR_ICON = "profileImage";

        /**
         * Returns absent for null or empty input. A parse failure is logged and also returns
         * absent.
         */
        public static Optional<SendAsAttribute> convertToSendAsAttribute(String xmlString) {
            if (!Strings.isNullOrEmpty(xmlString)) {
                try {
                    IPacket iPacket = XmlParser.getPacketFromXml(xmlString);
                    return getSendAsAttributeFromSendAsPkt(iPacket);
                } catch (IOException | SAXException | ParserConfigurationException e) {
                    _logger.error("Failed to create sendAs attribute from stanza: {}", xmlString, e);
                }
            }
            return Optional.absent();
        }

        /**
         * Returns absent when the message has no sendAs child; otherwise the child's attributes
         * decide.
         */
        public static Optional<SendAsAttribute> getSendAsAttributeFromMsgPkt(IPacket messagePkt) {
            if (!messagePkt.hasChild(STANZA_NAME)) {
                return Optional.absent();
            }

            IPacket sendAsPkt = messagePkt.getChild(STANZA_NAME).get();
            return getSendAsAttributeFromSendAsPkt(sendAsPkt);
        }

        private static Optional<SendAsAttribute> getSendAsAttributeFromSendAsPkt(IPacket sendAsPkt) {
            // Name is the one required attribute; without it the element is ignored with a
            // warning.
            if (!sendAsPkt.hasAttr(ATTR_NAME)) {
                _logger.warn("sendAs element doesn't have the name attribute, ignoring");
                return Optional.absent();
            }
            // A missing profileImage becomes a null icon URL.
            return Optional.of(new SendAsAttribute(sendAsPkt.getAttribute(ATTR_NAME).get(),
                                                   sendAsPkt.getAttribute(ATTR_ICON).orNull()));
        }

        public static IPacket getSendAsPacket(final SendAsAttribute sendAsAttribute) {
            return new Packet(STANZA_NAME) {{
                this.addAttribute("xmlns", STANZA_XMLNS);
                this.addAttribute(ATTR_NAME, sendAsAttribute.getName());
                // The profileImage attribute is written only when an icon URL is present, matching
                // how the reader treats it as optional.
                if(sendAsAttribute.getIconUrl().isPresent()) {
                    this.addAttribute(ATTR_ICON, sendAsAttribute.getIconUrl().get());
                }
            }};
        }
    }
}
