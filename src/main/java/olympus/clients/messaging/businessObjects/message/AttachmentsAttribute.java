/*
 * Holds a message's attachments and moves them between three forms: JSON through JsonProcessor,
 * XMPP stanzas through XMPPProcessor, and Android Parcels. An attribute parsed from JSON keeps the
 * exact array text, and serialization sends that text back rather than rebuilding it from the
 * parsed attachments. Attributes made by the public factories have no stored text and are always
 * rebuilt through Attachment.JsonProcessor. A parcel carries both the stored text and each
 * attachment's own JSON, so both survive the round trip.
 */
package olympus.clients.messaging.businessObjects.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.google.common.base.Joiner;
import com.google.common.base.Optional;
import com.google.common.base.Strings;

import org.json.JSONArray;
import org.json.JSONException;
import org.xml.sax.SAXException;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import olympus.clients.messaging.businessObjects.message.attachment.Attachment;
import to.talk.droid.parser.IPacket;
import to.talk.droid.parser.XmlParser;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

/**
 * The attachments of a message. One parsed from JSON keeps the JSON it came from, so fields this
 * client does not know are stored and sent on unchanged.
 */
public class AttachmentsAttribute implements Parcelable {

    private static final Logger _logger = LoggerFactory.getTrimmer(AttachmentsAttribute.class, "messaging");

    /**
     * After unparcelling this list can hold null entries, so getFirstAttachment may return null
     * even when the list is not empty.
     */
    private final List<Attachment> _attachments;
    /**
     * This is set only by JsonProcessor.convertToAttachmentsAttribute, or restored from a parcel
     * that carried it. It is null for attributes built by the public factories.
     */
    private final String _storedAttachmentsJsonString;

    public static final Creator<AttachmentsAttribute> CREATOR = new Creator<AttachmentsAttribute>() {
        @Override
        public AttachmentsAttribute createFromParcel(Parcel in) {
            // The read order must match writeToParcel: the stored string first, then the list of
            // attachment strings.
            String stored = in.readString();
            List<String> attachmentJsons = new ArrayList<>();
            in.readStringList(attachmentJsons);
            List<Attachment> attachments = new ArrayList<>(attachmentJsons.size());
            for (String attachmentJson : attachmentJsons) {
                // An entry that does not parse becomes a null element instead of being dropped, so
                // the list keeps the length it was written with.
                attachments.add(Attachment.JsonProcessor.getFromString(attachmentJson).orNull());
            }
            return new AttachmentsAttribute(attachments, stored);
        }

        @Override
        public AttachmentsAttribute[] newArray(int size) {
            return new AttachmentsAttribute[size];
        }
    };

    private AttachmentsAttribute(List<Attachment> attachments, String storedAttachmentsJsonString) {
        _attachments = attachments;
        _storedAttachmentsJsonString = storedAttachmentsJsonString;
    }

    public static AttachmentsAttribute createFromAttachment(Attachment attachment) {
        // singletonList cannot be modified, so the list returned by getAttachments is fixed for
        // this attribute.
        return new AttachmentsAttribute(Collections.singletonList(attachment), null);
    }

    public static AttachmentsAttribute createFromAttachments(List<Attachment> attachments) {
        // The list is copied into a new ArrayList, so later edits to the caller's list do not
        // reach this attribute.
        return new AttachmentsAttribute(new ArrayList<>(attachments), null);
    }

    public List<Attachment> getAttachments() {
        // This returns the internal list itself, not a copy.
        return _attachments;
    }

    /**
     * The first attachment, or null when there is none.
     */
    public Attachment getFirstAttachment() {
        return _attachments.isEmpty() ? null : _attachments.get(0);
    }

    /**
     * The JSON array this attribute was parsed from; absent for attributes built here.
     */
    public Optional<String> getStoredAttachmentsJsonString() {
        return Optional.fromNullable(_storedAttachmentsJsonString);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This may write null. It goes first, which is the order createFromParcel reads the values
        // back in.
        dest.writeString(_storedAttachmentsJsonString);
        List<String> attachmentJsons = new ArrayList<>(_attachments.size());
        for (Attachment attachment : _attachments) {
            // Null attachments, and attachments that Attachment.JsonProcessor cannot write, are
            // written as null strings, which keeps every position in the list.
            attachmentJsons.add(attachment == null ? null : Attachment.JsonProcessor.getString(attachment).orNull());
        }
        dest.writeStringList(attachmentJsons);
    }

    @Override
    public String toString() {
        return "AttachmentsAttribute{_attachments=" + _attachments + "}";
    }

    /**
     * The "attachments" field of a JSON message: an array of attachment objects.
     */
    public static class JsonProcessor implements TypeConverter<AttachmentsAttribute> {

        @Override
        public AttachmentsAttribute parse(JsonParser jsonParser) throws IOException {
            // Only an array is accepted. Any other value is skipped and gives null, so the field
            // stays unset.
            if (jsonParser.getCurrentToken() != JsonToken.START_ARRAY) {
                jsonParser.skipChildren();
                return null;
            }
            StringWriter json = new StringWriter();
            JsonGenerator generator = LoganSquare.JSON_FACTORY.createGenerator(json);
            // This copies the whole array into text, so the same JSON can be parsed into
            // Attachment objects and also stored exactly as received. It also moves the parser to
            // the end of the array.
            generator.copyCurrentStructure(jsonParser);
            // Closing flushes the generator into the writer; the text must not be read before
            // this.
            generator.close();
            // If any element is not a valid attachment, the result is null rather than a partial
            // list.
            return convertToAttachmentsAttribute(json.toString()).orNull();
        }

        @Override
        public void serialize(AttachmentsAttribute attribute, String fieldName, boolean writeFieldNameForObject,
                              JsonGenerator jsonGenerator) throws IOException {
            // A null attribute, or attachments that cannot be written, leaves the field out
            // entirely, with no field name written.
            if (attribute == null) {
                return;
            }
            Optional<String> json = getAttachmentListJson(attribute);
            if (!json.isPresent()) {
                return;
            }
            if (writeFieldNameForObject) {
                jsonGenerator.writeFieldName(fieldName);
            }
            // writeRawValue does not check the text, so it must already be valid JSON. Stored text
            // came from a parsed array, and rebuilt text joins JSON produced per attachment.
            jsonGenerator.writeRawValue(json.get());
        }

        /**
         * The stored JSON if there is one, else a JSON array of the attachments; absent if an
         * attachment can't be written.
         */
        public static Optional<String> getAttachmentListJson(AttachmentsAttribute attribute) {
            // Stored text takes priority over the attachment list. A null or empty stored string
            // counts as absent, and the array is then rebuilt from the list.
            if (!Strings.isNullOrEmpty(attribute._storedAttachmentsJsonString)) {
                return Optional.of(attribute._storedAttachmentsJsonString);
            }
            List<String> attachmentJsons = new ArrayList<>(attribute._attachments.size());
            for (Attachment attachment : attribute._attachments) {
                // A single null or unwritable attachment makes the whole result absent; it is not
                // skipped.
                Optional<String> attachmentJson = attachment == null ? Optional.<String>absent() : Attachment.JsonProcessor.getString(attachment);
                if (!attachmentJson.isPresent()) {
                    return Optional.absent();
                }
                attachmentJsons.add(attachmentJson.get());
            }
            // For example, attachments written as {"a":1} and {"b":2} give [{"a":1},{"b":2}], and
            // an empty list gives [].
            return Optional.of("[" + Joiner.on(',').join(attachmentJsons) + "]");
        }

        /**
         * Absent for null, empty or unparseable JSON, or an array that isn't all attachments.
         */
        public static Optional<AttachmentsAttribute> convertToAttachmentsAttribute(String json) {
            if (Strings.isNullOrEmpty(json)) {
                return Optional.absent();
            }
            try {
                // JSONArray throws JSONException when the text is not an array, and getJSONObject
                // throws it when an element is not an object. Both are caught below.
                JSONArray array = new JSONArray(json);
                List<Attachment> attachments = new ArrayList<>(array.length());
                for (int i = 0; i < array.length(); i++) {
                    // Each element is written back out with toString before it is parsed. The
                    // original text is kept separately, so key order and spacing in the stored
                    // JSON stay as received.
                    Optional<Attachment> attachment = Attachment.JsonProcessor.getFromString(array.getJSONObject(i).toString());
                    if (!attachment.isPresent()) {
                        _logger.warn("Invalid attachment at {} in {}", i, json);
                        return Optional.absent();
                    }
                    attachments.add(attachment.get());
                }
                // The original json string is stored here, not a rewritten version of it.
                return Optional.of(new AttachmentsAttribute(attachments, json));
            } catch (JSONException e) {
                _logger.warn("Invalid attachments json: {}", json, e);
                return Optional.absent();
            }
        }
    }

    /**
     * In an XMPP message the attachments are "attachment" children, either of an "attachments"
     * child or of the message itself.
     */
    public static final class XMPPProcessor {
        public static final String STANZA_NAME = "attachments";

        /**
         * Absent when the message holds no attachment that parses.
         */
        public static Optional<AttachmentsAttribute> getAttachmentsAttributeFromMsgPkt(IPacket messagePkt) {
            // An "attachments" child takes priority. Without one, "attachment" children sitting
            // directly under the message are read.
            IPacket container = messagePkt.hasChild(STANZA_NAME) ? messagePkt.getChild(STANZA_NAME).get() : messagePkt;
            return getAttachmentsAttributeFromContainer(container);
        }

        /**
         * From the XML of an "attachments" element (or a single "attachment"); absent for null,
         * empty or invalid XML.
         */
        public static Optional<AttachmentsAttribute> convertToAttachmentsAttribute(String xml) {
            if (Strings.isNullOrEmpty(xml)) {
                return Optional.absent();
            }
            try {
                IPacket packet = XmlParser.getPacketFromXml(xml);
                // The XML may be a single "attachment" element, which gives a one-item attribute
                // or absent if it does not parse.
                if (packet.is(Attachment.XMPPProcessor.STANZA_NAME)) {
                    Optional<Attachment> attachment = Attachment.XMPPProcessor.getAttachmentFromPacket(packet);
                    return attachment.isPresent() ? Optional.of(createFromAttachment(attachment.get())) : Optional.<AttachmentsAttribute>absent();
                }
                // Any other root element is treated as a container, and its "attachment" children
                // are collected.
                return getAttachmentsAttributeFromContainer(packet);
            } catch (IOException | SAXException | ParserConfigurationException e) {
                _logger.error("Failed to create attachments attribute from stanza: {}", xml, e);
                return Optional.absent();
            }
        }

        private static Optional<AttachmentsAttribute> getAttachmentsAttributeFromContainer(IPacket container) {
            List<Attachment> attachments = new ArrayList<>();
            // Other children, and attachments that fail to parse, are skipped. This differs from
            // the JSON path, which rejects the whole array. For example, three attachment children
            // with one bad child give two attachments.
            for (IPacket child : container.getChildren()) {
                if (child.is(Attachment.XMPPProcessor.STANZA_NAME)) {
                    Optional<Attachment> attachment = Attachment.XMPPProcessor.getAttachmentFromPacket(child);
                    if (attachment.isPresent()) {
                        attachments.add(attachment.get());
                    }
                }
            }
            // An attribute is never built with an empty list here; no parsed attachments gives
            // absent.
            return attachments.isEmpty() ? Optional.<AttachmentsAttribute>absent() : Optional.of(createFromAttachments(attachments));
        }
    }
}
