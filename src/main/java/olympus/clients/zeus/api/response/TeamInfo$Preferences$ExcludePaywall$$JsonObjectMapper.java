/*
 * Reads and writes TeamInfo.Preferences.ExcludePaywall, an object with a boolean "isPublic" and a
 * "value" array of strings. parse loops over the object's keys and calls parseField, which builds
 * the list element by element. serialize writes the list back as a JSON array.
 */
package olympus.clients.zeus.api.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class TeamInfo$Preferences$ExcludePaywall$$JsonObjectMapper extends JsonMapper<TeamInfo
        .Preferences.ExcludePaywall> {
    /**
     * Returns null for a non-object value; an object without "value" leaves _value null, which
     * differs from an empty array giving an empty list.
     */
    public TeamInfo.Preferences.ExcludePaywall parse(JsonParser jsonParser) throws IOException {
        TeamInfo.Preferences.ExcludePaywall instance = new TeamInfo.Preferences.ExcludePaywall();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    public void parseField(TeamInfo.Preferences.ExcludePaywall instance, String fieldName,
                           JsonParser jsonParser) throws IOException {
        if ("isPublic".equals(fieldName)) {
            instance._isPublic = jsonParser.getValueAsBoolean();
        } else if ("value".equals(fieldName)) {
            // Only an array fills the list; a JSON null, string or object sets _value to null.
            // After an object, the skipChildren in parse jumps past its contents.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<String> collection1 = new ArrayList();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // Elements are read with getValueAsString, so a JSON null element is stored as
                    // a null entry; ["a",null] yields a two-element list.
                    String item1 = jsonParser.getValueAsString(null);
                    collection1.add(item1);
                }
                instance._value = collection1;
            } else {
                instance._value = null;
            }
        }
    }

    public void serialize(TeamInfo.Preferences.ExcludePaywall object, JsonGenerator
            jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // "isPublic" is always written; the array is written only when _value is non-null, and an
        // empty list becomes [].
        jsonGenerator.writeBooleanField("isPublic", object._isPublic);
        if (object._value != null) {
            jsonGenerator.writeFieldName("value");
            jsonGenerator.writeStartArray();
            List<String> lstDomain = object._value;
            // Null entries are dropped on output, so a list of "a", null and "b" is written as
            // ["a","b"] and parses back with two elements, not three.
            for (String domain : lstDomain) {
                if (domain != null) {
                    jsonGenerator.writeString(domain);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
