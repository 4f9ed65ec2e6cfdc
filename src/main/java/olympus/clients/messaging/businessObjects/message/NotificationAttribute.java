/*
 * Wraps a non-empty notification text, can be passed in a Parcel, and converts to and from
 * "notification" XML elements. XMPPProcessor reads the attribute either from a child of a message
 * packet or from a raw XML string. Both paths go through one helper that treats missing or empty
 * text as absent, and getNotificationPacket builds the element back from an attribute.
 */
package olympus.clients.messaging.businessObjects.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Optional;
import com.google.common.base.Strings;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import lombok.Getter;

import org.xml.sax.SAXException;

import to.talk.droid.parser.IPacket;
import to.talk.droid.parser.Packet;
import to.talk.droid.parser.XmlParser;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

public class NotificationAttribute implements Parcelable {

    private final static Logger _logger = LoggerFactory.getTrimmer(NotificationAttribute.class, "messaging");
    @Getter
    private final String _notificationText;

    public static final Creator CREATOR = new Creator() {
        @Override
        public NotificationAttribute createFromParcel(Parcel in) {
            return new NotificationAttribute(in);
        }

        @Override
        public NotificationAttribute[] newArray(int size) {
            return new NotificationAttribute[size];
        }
    };

    public NotificationAttribute(String notificationText){
        if(Strings.isNullOrEmpty(notificationText)){
            throw new IllegalArgumentException("notification text cant be empty");
        }

        this._notificationText = notificationText;
    }

    /**
     * Unlike the public constructor, this one does not check the text for emptiness.
     */
    public NotificationAttribute(Parcel in) {
        this._notificationText = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(_notificationText);
    }

    public static final class XMPPProcessor {
        private static final String STANZA_XMLNS = "http://talk.to/extension";
        public static final String STANZA_NAME = "notification";

        /**
         * Returns absent when the message packet has no notification child. Otherwise the child's
         * text decides the result.
         */
        public static Optional<NotificationAttribute> getNotificationAttributeFromMsgPkt(IPacket messagePkt) {
            if (!messagePkt.hasChild(STANZA_NAME)) {
                return Optional.absent();
            }

            IPacket notificationPkt = messagePkt.getChild(STANZA_NAME).get();
            return getNotificationAttributeFromNotificationPkt(notificationPkt);
        }

        /**
         * Returns absent for null or empty input. On a parse failure it logs the XML and also
         * returns absent, so callers never see the exception.
         */
        public static Optional<NotificationAttribute> convertToNotificationAttribute(String xml) {
            if (!Strings.isNullOrEmpty(xml)) {
                try {
                    IPacket iPacket = XmlParser.getPacketFromXml(xml);
                    return getNotificationAttributeFromNotificationPkt(iPacket);
                } catch (IOException | SAXException | ParserConfigurationException e) {
                    _logger.error("Failed to create notification attribute from stanza: {}", xml, e);
                }
            }
            return Optional.absent();
        }

        private static Optional<NotificationAttribute> getNotificationAttributeFromNotificationPkt(IPacket notificationPkt) {
            // Text that is present but empty is treated as absent, since the constructor throws
            // IllegalArgumentException for it.
            if(notificationPkt.getText().isPresent() && !Strings.isNullOrEmpty(notificationPkt.getText().get())) {
                String text = notificationPkt.getText().get();
                return Optional.of(new NotificationAttribute(text));
            }
            return Optional.absent();
        }

        /**
         * Builds an element with the namespace attribute and the notification text, using an
         * anonymous Packet subclass whose initializer block sets both.
         */
        public static IPacket getNotificationPacket(final NotificationAttribute notificationAttribute) {
            IPacket notificationPkt = new Packet(STANZA_NAME) {{
                addAttribute("xmlns", STANZA_XMLNS);
                setText(notificationAttribute.getNotificationText());
            }};
            return notificationPkt;
        }
    }
}
