/*
 * LoganSquare mapper for WebviewContactInfo, built on Jackson's streaming parser and generator.
 * parse walks the tokens of one object and hands each field name to parseField. parseField writes
 * the matching field and passes the customFields and fields arrays to the CustomField and Field
 * mappers. serialize writes the same names back. Both sides use the names from
 * WebviewContactInfo's @JsonField annotations, so a renamed key must change in the annotation and
 * in both methods.
 */
package to.go.ui.integrations.businessObjects;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import olympus.clients.zeus.api.response.Field;

import to.talk.mrs.models.CustomField;

/**
 * Reads and writes WebviewContactInfo; null strings and lists are left out, the two flags are
 * always written.
 */
public final class WebviewContactInfo$$JsonObjectMapper extends JsonMapper<WebviewContactInfo> {
    /**
     * Mappers for the list item types, looked up once when this class loads.
     */
    private static final JsonMapper<CustomField> CUSTOM_FIELD__JSONOBJECTMAPPER = LoganSquare.mapperFor(CustomField.class);
    private static final JsonMapper<Field> FIELD__JSONOBJECTMAPPER = LoganSquare.mapperFor(Field.class);

    @Override
    public WebviewContactInfo parse(JsonParser jsonParser) throws IOException {
        WebviewContactInfo instance = new WebviewContactInfo();
        // A parser that has not been advanced yet has no current token, so the first token is read
        // here; a parser already positioned on an object is used as it is.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Non-object input is skipped and returns null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            // skipChildren moves past a whole array or object so the caller's parser stays in
            // step; on a scalar it does nothing.
            jsonParser.skipChildren();
            return null;
        }
        // Each pass reads a field name, moves to its value and lets parseField consume it.
        // skipChildren then skips any object or array value that parseField did not read, such as
        // an unknown nested object. Unknown scalar names fall through parseField untouched.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(WebviewContactInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
        // getValueAsString(null) gives null for a JSON null and for an object or array value;
        // numbers and booleans come back as their text.
        if ("id".equals(fieldName)) {
            instance._id = jsonParser.getValueAsString(null);
        } else if ("firstName".equals(fieldName)) {
            instance._firstName = jsonParser.getValueAsString(null);
        } else if ("lastName".equals(fieldName)) {
            instance._lastName = jsonParser.getValueAsString(null);
        } else if ("profileImage".equals(fieldName)) {
            instance._profileImage = jsonParser.getValueAsString(null);
        } else if ("email".equals(fieldName)) {
            instance._email = jsonParser.getValueAsString(null);
        } else if ("customFields".equals(fieldName)) {
            // Anything but an array, such as null, leaves the list null, while an empty array
            // gives an empty list. Each element is added as the item mapper returns it.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<CustomField> collection = new ArrayList<CustomField>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    collection.add(CUSTOM_FIELD__JSONOBJECTMAPPER.parse(jsonParser));
                }
                instance._customFields = collection;
            } else {
                instance._customFields = null;
            }
        } else if ("fields".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<Field> collection = new ArrayList<Field>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    collection.add(FIELD__JSONOBJECTMAPPER.parse(jsonParser));
                }
                instance._fields = collection;
            } else {
                instance._fields = null;
            }
        } else if ("presence".equals(fieldName)) {
            instance._presence = jsonParser.getValueAsString(null);
        } else if ("isGuest".equals(fieldName)) {
            // The flags keep their default false when the key is absent; a value Jackson does not
            // read as true gives false.
            instance._isGuest = jsonParser.getValueAsBoolean();
        } else if ("isDeactivated".equals(fieldName)) {
            instance._isDeactivated = jsonParser.getValueAsBoolean();
        }
    }

    @Override
    public void serialize(WebviewContactInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // With writeStartAndEnd false, a caller can write these fields into an object it has
        // already opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object._id != null) {
            jsonGenerator.writeStringField("id", object._id);
        }
        if (object._firstName != null) {
            jsonGenerator.writeStringField("firstName", object._firstName);
        }
        if (object._lastName != null) {
            jsonGenerator.writeStringField("lastName", object._lastName);
        }
        if (object._profileImage != null) {
            jsonGenerator.writeStringField("profileImage", object._profileImage);
        }
        if (object._email != null) {
            jsonGenerator.writeStringField("email", object._email);
        }
        // Null lists are left out entirely, but null items inside a list are skipped, so a list
        // [a, null] is written as a one-element array.
        List<CustomField> customFields = object._customFields;
        if (customFields != null) {
            jsonGenerator.writeFieldName("customFields");
            jsonGenerator.writeStartArray();
            for (CustomField item : customFields) {
                if (item != null) {
                    CUSTOM_FIELD__JSONOBJECTMAPPER.serialize(item, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        List<Field> fields = object._fields;
        if (fields != null) {
            jsonGenerator.writeFieldName("fields");
            jsonGenerator.writeStartArray();
            for (Field item : fields) {
                if (item != null) {
                    FIELD__JSONOBJECTMAPPER.serialize(item, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (object._presence != null) {
            jsonGenerator.writeStringField("presence", object._presence);
        }
        // The flags are always written, so a round trip turns an absent flag into an explicit
        // false.
        jsonGenerator.writeBooleanField("isGuest", object._isGuest);
        jsonGenerator.writeBooleanField("isDeactivated", object._isDeactivated);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
