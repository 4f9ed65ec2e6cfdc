/*
 * Wraps one WelriRa markup string and carries it through JSON (JsonProcessor), XMPP
 * (XMPPProcessor) and Android Parcels. Null and empty text are treated alike throughout. equals
 * and hashCode treat them as the same value. The JSON reader gives no attribute for either, and
 * the XMPP reader returns absent for a missing child or empty text.
 */
package olympus.clients.messaging.businessObjects.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.google.common.base.Optional;
import com.google.common.base.Strings;

import java.io.IOException;

import to.talk.droid.parser.IPacket;

/**
 * The WelriRa markup of a message: rich text (users, channels, links, styles) shown in place of,
 * or beside, the plain text.
 */
public class WelriRaAttribute implements Parcelable {

    /**
     * This may be null when built directly, or when restored from a parcel that held null.
     */
    private final String _welriRaText;

    public static final Creator<WelriRaAttribute> CREATOR = new Creator<WelriRaAttribute>() {
        @Override
        public WelriRaAttribute createFromParcel(Parcel in) {
            // A parcel holds only the text, written by writeToParcel as a single string.
            return new WelriRaAttribute(in.readString());
        }

        @Override
        public WelriRaAttribute[] newArray(int size) {
            return new WelriRaAttribute[size];
        }
    };

    public WelriRaAttribute(String welriRaText) {
        _welriRaText = welriRaText;
    }

    public String getWelriRaText() {
        return _welriRaText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(_welriRaText);
    }

    @Override
    public boolean equals(Object o) {
        // Null and empty text compare equal; for example, new WelriRaAttribute(null) equals new
        // WelriRaAttribute(""). hashCode uses the same nullToEmpty mapping, so equal objects hash
        // alike.
        return o instanceof WelriRaAttribute && Strings.nullToEmpty(_welriRaText).equals(Strings.nullToEmpty(((WelriRaAttribute) o)._welriRaText));
    }

    @Override
    public int hashCode() {
        return Strings.nullToEmpty(_welriRaText).hashCode();
    }

    @Override
    public String toString() {
        return "WelriRaAttribute{_welriRaText='" + _welriRaText + "'}";
    }

    /**
     * The "welrira" field of a JSON message holds the markup as one string.
     */
    public static class JsonProcessor extends StringBasedTypeConverter<WelriRaAttribute> {
        @Override
        public WelriRaAttribute getFromString(String string) {
            // An empty or missing string gives no attribute at all, rather than one with empty
            // text.
            return Strings.isNullOrEmpty(string) ? null : new WelriRaAttribute(string);
        }

        @Override
        public String convertToString(WelriRaAttribute attribute) {
            // The null check covers direct calls; serialize below never passes null on to the base
            // class.
            return attribute == null ? null : attribute.getWelriRaText();
        }

        /**
         * A message without WelriRa gets no "welrira" field at all.
         */
        @Override
        public void serialize(WelriRaAttribute attribute, String fieldName, boolean writeFieldNameForObject,
                              JsonGenerator jsonGenerator) throws IOException {
            if (attribute != null) {
                super.serialize(attribute, fieldName, writeFieldNameForObject, jsonGenerator);
            }
        }
    }

    /**
     * In an XMPP message the markup is the text of its "welrira" child.
     */
    public static final class XMPPProcessor {
        public static final String STANZA_NAME = "welrira";

        /**
         * Absent when the message has no welrira child or the child has no text.
         */
        public static Optional<WelriRaAttribute> getWelriRaAttributeFromMsgPkt(IPacket messagePkt) {
            if (!messagePkt.hasChild(STANZA_NAME)) {
                return Optional.absent();
            }
            Optional<String> text = messagePkt.getChild(STANZA_NAME).get().getText();
            // Empty text is treated as missing, the same as in the JSON reader.
            if (!text.isPresent() || text.get().isEmpty()) {
                return Optional.absent();
            }
            return Optional.of(new WelriRaAttribute(text.get()));
        }
    }
}
