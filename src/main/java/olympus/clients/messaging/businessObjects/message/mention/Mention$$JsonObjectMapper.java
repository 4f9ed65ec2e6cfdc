/*
 * Converts a Mention to and from a JSON object with Jackson's streaming API. parse steps through
 * each key and lets parseField fill userJid, type and name, or pass any other key to the
 * JsonValidator mapper. It then calls onParseComplete to clear and validate fields. serialize
 * writes the same keys and appends the parent's fields inside one object.
 */
package olympus.clients.messaging.businessObjects.message.mention;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

import to.talk.droid.json.util.JsonValidator;

public final class Mention$$JsonObjectMapper extends JsonMapper<Mention> {

    private static final JsonMapper<JsonValidator> parentObjectMapper = LoganSquare.mapperFor(JsonValidator.class);
    protected static final MentionType.MentionTypeConverter mentionTypeConverter = new MentionType.MentionTypeConverter();
    @Override
    public Mention parse(JsonParser jsonParser) throws IOException {
        Mention instance = new Mention();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A value that is not an object is skipped whole and yields null instead of a Mention.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // When the value was an object or array that parseField left unread, this jumps past
            // it so the next token is the following key.
            jsonParser.skipChildren();
        }
        // Validation waits until every key is read, so key order in the JSON does not matter.
        instance.onParseComplete();
        return instance;
    }

    @Override
    public void parseField(Mention instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("userJid".equals(fieldName)) {
            instance._jidString = jsonParser.getValueAsString(null);
        } else if ("type".equals(fieldName)) {
            instance._mentionType = mentionTypeConverter.parse(jsonParser);
        } else if ("name".equals(fieldName)) {
            instance._name = jsonParser.getValueAsString(null);
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(Mention object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        String lparam_jidString = object._jidString;
        if (lparam_jidString != null) {
            jsonGenerator.writeStringField("userJid", lparam_jidString);
        }
        mentionTypeConverter.serialize(object._mentionType, "type", true, jsonGenerator);
        String lparam_name = object._name;
        if (lparam_name != null) {
            jsonGenerator.writeStringField("name", lparam_name);
        }
        // false stops the parent mapper from opening a second object, so its fields land in this
        // one.
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
