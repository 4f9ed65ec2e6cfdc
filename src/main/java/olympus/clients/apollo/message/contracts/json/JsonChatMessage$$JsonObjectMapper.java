/*
 * Reads and writes JsonChatMessage as JSON with LoganSquare over Jackson's streaming parser and
 * generator. parse walks the top-level fields of one object and hands each name to parseField.
 * parseField fills the message's own fields and passes every other name to the OMessage mapper,
 * and onParseComplete runs once the closing brace is reached. serialize writes the own fields
 * first, then lets the OMessage mapper add its fields to the same object. Null fields are left out
 * on write, except for attachments and WelriRa, whose processors decide that themselves.
 */
package olympus.clients.apollo.message.contracts.json;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import olympus.clients.messaging.businessObjects.message.AttachmentsAttribute;
import olympus.clients.messaging.businessObjects.message.WelriRaAttribute;
import olympus.clients.messaging.businessObjects.message.SendAsAttribute;
import olympus.clients.messaging.businessObjects.message.mention.Mention;
import olympus.clients.messaging.oms.OMessage;

public final class JsonChatMessage$$JsonObjectMapper extends JsonMapper<JsonChatMessage> {
    /**
     * Mapper for the inherited OMessage fields; parseField and serialize hand off to it so the
     * inherited and own fields share one JSON object.
     */
    private static final JsonMapper<OMessage> parentObjectMapper = LoganSquare.mapperFor(OMessage.class);
    protected static final AttachmentsAttribute.JsonProcessor OLYMPUS_CLIENTS_MESSAGING_BUSINESSOBJECTS_MESSAGE_ATTACHMENTSATTRIBUTE_JSONPROCESSOR = new AttachmentsAttribute.JsonProcessor();
    protected static final WelriRaAttribute.JsonProcessor OLYMPUS_CLIENTS_MESSAGING_BUSINESSOBJECTS_MESSAGE_FLOCKMLATTRIBUTE_JSONPROCESSOR = new WelriRaAttribute.JsonProcessor();
    private static final JsonMapper<SendAsAttribute> OLYMPUS_CLIENTS_MESSAGING_BUSINESSOBJECTS_MESSAGE_SENDASATTRIBUTE__JSONOBJECTMAPPER = LoganSquare.mapperFor(SendAsAttribute.class);
    private static final JsonMapper<Mention> OLYMPUS_CLIENTS_MESSAGING_BUSINESSOBJECTS_MESSAGE_MENTION_MENTION__JSONOBJECTMAPPER = LoganSquare.mapperFor(Mention.class);

    @Override
    public JsonChatMessage parse(JsonParser jsonParser) throws IOException {
        JsonChatMessage instance = new JsonChatMessage();
        // A parser that has not been advanced has no current token yet, so this step moves it onto
        // the first token for the START_OBJECT check below.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any value other than an object, such as a JSON null or an array, is skipped whole and
        // yields null instead of a message, and onParseComplete is then not run.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each turn reads a field name, steps onto its value and lets parseField consume it;
        // skipChildren then jumps past any object or array value that parseField left unread, so
        // the next nextToken lands on a field name or on the closing brace.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        // Post-parse validation runs here, so every instance returned by parse has already been
        // through onParseComplete.
        instance.onParseComplete();
        return instance;
    }

    @Override
    public void parseField(JsonChatMessage instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("appId".equals(fieldName)) {
            instance._appId = jsonParser.getValueAsString(null);
        } else if ("attachments".equals(fieldName)) {
            instance._attachmentsAttribute = OLYMPUS_CLIENTS_MESSAGING_BUSINESSOBJECTS_MESSAGE_ATTACHMENTSATTRIBUTE_JSONPROCESSOR.parse(jsonParser);
        } else {
            // l stays null when editedOn is a JSON null, so an explicit null leaves the field null
            // rather than turning it into 0.
            Long l = null;
            if ("editedOn".equals(fieldName)) {
                if (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) {
                    l = Long.valueOf(jsonParser.getValueAsLong());
                }
                instance._editedOn = l;
            } else if ("welrira".equals(fieldName)) {
                instance._welriRaAttribute = OLYMPUS_CLIENTS_MESSAGING_BUSINESSOBJECTS_MESSAGE_FLOCKMLATTRIBUTE_JSONPROCESSOR.parse(jsonParser);
            } else if ("forwardOf".equals(fieldName)) {
                instance._forwardOfMessageSid = jsonParser.getValueAsString(null);
            } else if ("mentions".equals(fieldName)) {
                // Only an array yields a list: "mentions": [] gives an empty list, while
                // "mentions": null or any non-array value sets the field to null.
                if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                    List<Mention> collection = new ArrayList<>();
                    // Each element is parsed by the Mention mapper and added as returned, so the
                    // list holds whatever that mapper gives back for each element.
                    while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                        Mention mention = OLYMPUS_CLIENTS_MESSAGING_BUSINESSOBJECTS_MESSAGE_MENTION_MENTION__JSONOBJECTMAPPER.parse(jsonParser);
                        collection.add(mention);
                    }
                    instance._mentionList = collection;
                    // Returning here skips the null assignment below, which applies only when the
                    // value was not an array.
                    return;
                }
                instance._mentionList = null;
            } else if ("notification".equals(fieldName)) {
                instance._notification = jsonParser.getValueAsString(null);
            } else if ("replyOf".equals(fieldName)) {
                instance._replyOfMessageSid = jsonParser.getValueAsString(null);
            } else if ("sendAs".equals(fieldName)) {
                instance._sendAs = OLYMPUS_CLIENTS_MESSAGING_BUSINESSOBJECTS_MESSAGE_SENDASATTRIBUTE__JSONOBJECTMAPPER.parse(jsonParser);
            } else if ("text".equals(fieldName)) {
                instance._text = jsonParser.getValueAsString(null);
            } else if ("visibleTo".equals(fieldName)) {
                // A missing visibleTo keeps the field's empty-list default, but a present
                // non-array value, including JSON null, replaces it with null.
                if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                    List<String> collection2 = new ArrayList<>();
                    while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                        // Each element is read as a string, so a JSON null element becomes a null
                        // entry in the list.
                        collection2.add(jsonParser.getValueAsString(null));
                    }
                    instance._visibleToJidStrings = collection2;
                    return;
                }
                instance._visibleToJidStrings = null;
            } else {
                // Every name not matched above, unknown ones included, goes to the OMessage
                // mapper.
                parentObjectMapper.parseField(instance, fieldName, jsonParser);
            }
        }
    }

    @Override
    public void serialize(JsonChatMessage object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // Passing false lets a caller write these fields into an object it has already opened;
        // this method does the same when it calls the parent mapper at the end.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        String str = object._appId;
        if (str != null) {
            jsonGenerator.writeStringField("appId", str);
        }
        // The attachments and WelriRa processors get the field name and decide for themselves
        // whether to write anything when the value is null.
        OLYMPUS_CLIENTS_MESSAGING_BUSINESSOBJECTS_MESSAGE_ATTACHMENTSATTRIBUTE_JSONPROCESSOR.serialize(object._attachmentsAttribute, "attachments", true, jsonGenerator);
        Long l = object._editedOn;
        if (l != null) {
            jsonGenerator.writeNumberField("editedOn", l.longValue());
        }
        OLYMPUS_CLIENTS_MESSAGING_BUSINESSOBJECTS_MESSAGE_FLOCKMLATTRIBUTE_JSONPROCESSOR.serialize(object._welriRaAttribute, "welrira", true, jsonGenerator);
        String str2 = object._forwardOfMessageSid;
        if (str2 != null) {
            jsonGenerator.writeStringField("forwardOf", str2);
        }
        // Null entries are dropped on write, so a list of [m, null] is written as a one-element
        // array and reads back with one element.
        List<Mention> list = object._mentionList;
        if (list != null) {
            jsonGenerator.writeFieldName("mentions");
            jsonGenerator.writeStartArray();
            for (Mention mention : list) {
                if (mention != null) {
                    OLYMPUS_CLIENTS_MESSAGING_BUSINESSOBJECTS_MESSAGE_MENTION_MENTION__JSONOBJECTMAPPER.serialize(mention, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        String str3 = object._notification;
        if (str3 != null) {
            jsonGenerator.writeStringField("notification", str3);
        }
        String str4 = object._replyOfMessageSid;
        if (str4 != null) {
            jsonGenerator.writeStringField("replyOf", str4);
        }
        // sendAs is written as a nested object under its own field name, and only when it is set.
        if (object._sendAs != null) {
            jsonGenerator.writeFieldName("sendAs");
            OLYMPUS_CLIENTS_MESSAGING_BUSINESSOBJECTS_MESSAGE_SENDASATTRIBUTE__JSONOBJECTMAPPER.serialize(object._sendAs, jsonGenerator, true);
        }
        String str5 = object._text;
        if (str5 != null) {
            jsonGenerator.writeStringField("text", str5);
        }
        List<String> list2 = object._visibleToJidStrings;
        if (list2 != null) {
            jsonGenerator.writeFieldName("visibleTo");
            jsonGenerator.writeStartArray();
            // Null entries are skipped, so a list of ["a", null] is written as ["a"].
            for (String str6 : list2) {
                if (str6 != null) {
                    jsonGenerator.writeString(str6);
                }
            }
            jsonGenerator.writeEndArray();
        }
        // The parent's fields go into this same object; false keeps the parent mapper from opening
        // or closing braces of its own.
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
