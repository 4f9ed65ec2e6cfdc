/*
 * Converts a WebviewGroupInfo to and from a JSON object with the string keys id, name and
 * profileImage and the numeric key memberCount. parse steps through the object and hands each
 * value to parseField, which assigns the matching package-private field. serialize writes the
 * strings only when set, but always writes memberCount because it is a primitive.
 */
package to.go.talrolor.web.flockback.methods.search;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class WebviewGroupInfo$$JsonObjectMapper extends JsonMapper<WebviewGroupInfo> {
    @Override
    public WebviewGroupInfo parse(JsonParser jsonParser) throws IOException {
        WebviewGroupInfo instance = new WebviewGroupInfo();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A parser not yet advanced is moved onto its first token above; here a JSON null or an
        // array is skipped and returns null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips the whole value when an unknown key holds an object or array, so the next
            // nextToken lands on a key or the closing brace.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(WebviewGroupInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("id".equals(fieldName)) {
            instance._id = jsonParser.getValueAsString(null);
        } else if ("memberCount".equals(fieldName)) {
            // getValueAsInt converts numbers and numeric strings and falls back to 0, so "12"
            // gives 12, 3.7 gives 3 and a JSON null gives 0.
            instance._memberCount = jsonParser.getValueAsInt();
        } else if ("name".equals(fieldName)) {
            instance._name = jsonParser.getValueAsString(null);
        } else if ("profileImage".equals(fieldName)) {
            instance._profileImage = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(WebviewGroupInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // When false, the caller has already written the opening brace and will write the closing
        // one.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object._id != null) {
            jsonGenerator.writeStringField("id", object._id);
        }
        // Written on every call, so a group parsed without this key is written back with
        // memberCount 0.
        jsonGenerator.writeNumberField("memberCount", object._memberCount);
        if (object._name != null) {
            jsonGenerator.writeStringField("name", object._name);
        }
        if (object._profileImage != null) {
            jsonGenerator.writeStringField("profileImage", object._profileImage);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
