/*
 * Reads and writes TeamInfo.Preferences.Creator, a flat object with a boolean "isPublic" and a
 * string "value". parse loops over the object's keys and hands each to parseField; serialize
 * writes both fields back.
 */
package olympus.clients.zeus.api.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class TeamInfo$Preferences$Creator$$JsonObjectMapper extends
        JsonMapper<TeamInfo.Preferences.Creator> {
    /**
     * Returns null for a non-object value; otherwise missing keys leave _isPublic false and _value
     * null.
     */
    public TeamInfo.Preferences.Creator parse(JsonParser jsonParser) throws IOException {
        TeamInfo.Preferences.Creator instance = new TeamInfo.Preferences.Creator();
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

    public void parseField(TeamInfo.Preferences.Creator instance, String fieldName, JsonParser
            jsonParser) throws IOException {
        // A JSON null or absent "isPublic" reads as false, so the two cases cannot be told apart
        // after parsing.
        if ("isPublic".equals(fieldName)) {
            instance._isPublic = jsonParser.getValueAsBoolean();
        } else if ("value".equals(fieldName)) {
            instance._value = jsonParser.getValueAsString(null);
        }
    }

    public void serialize(TeamInfo.Preferences.Creator object, JsonGenerator jsonGenerator, boolean
            writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // "isPublic" is always written, even when it was missing from the input, while "value" is
        // left out when null.
        jsonGenerator.writeBooleanField("isPublic", object._isPublic);
        if (object._value != null) {
            jsonGenerator.writeStringField("value", object._value);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
