/*
 * Reads and writes TeamInfo.Preferences.Epoch, an object with a boolean "isPublic" and a numeric
 * "value" held as a nullable Long. parse walks the object's keys through parseField, and serialize
 * writes "value" only when one is present.
 */
package olympus.clients.zeus.api.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class TeamInfo$Preferences$Epoch$$JsonObjectMapper extends JsonMapper<TeamInfo
        .Preferences.Epoch> {
    /**
     * Returns null for a non-object value. An object without "value" leaves _value null rather
     * than 0.
     */
    public TeamInfo.Preferences.Epoch parse(JsonParser jsonParser) throws IOException {
        TeamInfo.Preferences.Epoch instance = new TeamInfo.Preferences.Epoch();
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

    public void parseField(TeamInfo.Preferences.Epoch instance, String fieldName,
                           JsonParser jsonParser) throws IOException {
        if ("isPublic".equals(fieldName)) {
            instance._isPublic = jsonParser.getValueAsBoolean();
        } else if ("value".equals(fieldName)) {
            // A JSON null keeps _value null, while any other token goes through getValueAsLong;
            // for example 1500 becomes 1500L, and a non-numeric value may become 0.
            instance._value = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long
                    .valueOf(jsonParser.getValueAsLong()));
        }
    }

    public void serialize(TeamInfo.Preferences.Epoch object, JsonGenerator
            jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // "isPublic" is always written; "value" is written as a plain number only when non-null,
        // so a null value round-trips as a missing key.
        jsonGenerator.writeBooleanField("isPublic", object._isPublic);
        if (object._value != null) {
            jsonGenerator.writeNumberField("value", object._value.longValue());
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
