/*
 * Reads and writes TeamInfo.Preferences as JSON for LoganSquare. Its three keys each hold a nested
 * object, which is handed to the mapper for Creator, ExcludePaywall or Epoch. parse loops over the
 * keys of one object and calls parseField for each. serialize writes only the sub-objects that are
 * set.
 */
package olympus.clients.zeus.api.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class TeamInfo$Preferences$$JsonObjectMapper extends JsonMapper<TeamInfo.Preferences> {
    /**
     * The three nested mappers are looked up once when the class loads and shared by every parse
     * and serialize call.
     */
    private static final JsonMapper<TeamInfo.Preferences.Epoch> EPOCH_MAPPER =
            LoganSquare.mapperFor
                    (TeamInfo.Preferences.Epoch.class);
    private static final JsonMapper<TeamInfo.Preferences.Creator> CREATOR_MAPPER =
            LoganSquare.mapperFor
                    (TeamInfo.Preferences.Creator.class);
    private static final JsonMapper<TeamInfo.Preferences.ExcludePaywall> EXCLUDE_PAYWALL_MAPPER =
            LoganSquare.mapperFor
                    (TeamInfo.Preferences.ExcludePaywall.class);

    /**
     * Same flow as the TeamInfo mapper: it returns null for a non-object value, and keys that are
     * not recognised are skipped along with any nested content, so a Preferences with none of its
     * keys has all three fields null.
     */
    public TeamInfo.Preferences parse(JsonParser jsonParser) throws IOException {
        TeamInfo.Preferences instance = new TeamInfo.Preferences();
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

    /**
     * Each branch delegates to a nested mapper, which returns null when the value is not an
     * object, so "creator":null leaves _creator null.
     */
    public void parseField(TeamInfo.Preferences instance, String fieldName, JsonParser
            jsonParser) throws IOException {
        if ("creator".equals(fieldName)) {
            instance._creator = CREATOR_MAPPER.parse(jsonParser);
        } else if ("excludePaywall".equals(fieldName)) {
            instance._excludePaywall = EXCLUDE_PAYWALL_MAPPER.parse(jsonParser);
        } else if ("lastHistoryDeletionEpoch".equals(fieldName)) {
            instance._lastHistoryDeletionEpoch = EPOCH_MAPPER.parse(jsonParser);
        }
    }

    /**
     * A Preferences with all three fields null serializes as {}, or as nothing when
     * writeStartAndEnd is false.
     */
    public void serialize(TeamInfo.Preferences object, JsonGenerator jsonGenerator, boolean
            writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object._creator != null) {
            jsonGenerator.writeFieldName("creator");
            CREATOR_MAPPER.serialize(object._creator, jsonGenerator, true);
        }
        if (object._excludePaywall != null) {
            jsonGenerator.writeFieldName("excludePaywall");
            EXCLUDE_PAYWALL_MAPPER.serialize(object._excludePaywall, jsonGenerator, true);
        }
        if (object._lastHistoryDeletionEpoch != null) {
            jsonGenerator.writeFieldName("lastHistoryDeletionEpoch");
            EPOCH_MAPPER.serialize(object._lastHistoryDeletionEpoch, jsonGenerator, true);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
