/*
 * Reads and writes JoinTeamResponse as JSON for LoganSquare, using Jackson's streaming API. parse
 * checks that the parser is on an object. For each field name it steps to the value and lets
 * parseField fill the instance. Nested googleAuthInfo objects go to the GoogleAuthInfo mapper, and
 * the status goes through the enum type converter.
 */
package olympus.clients.zeus.api.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class JoinTeamResponse$$JsonObjectMapper extends JsonMapper<JoinTeamResponse> {
  /**
   * Created once and reused by every parse and serialize call.
   */
  protected static final JoinTeamResponse.JoinTeamStatusTypeConverter JOIN_TEAM_STATUS_TYPE_CONVERTER = new JoinTeamResponse.JoinTeamStatusTypeConverter();

  private static final JsonMapper<GoogleAuthInfo> GOOGLE_AUTH_INFO_MAPPER = LoganSquare.mapperFor(GoogleAuthInfo.class);

  @Override
  public JoinTeamResponse parse(JsonParser jsonParser) throws IOException {
    JoinTeamResponse instance = new JoinTeamResponse();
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

  @Override
  public void parseField(JoinTeamResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("googleAuthInfo".equals(fieldName)) {
      // The parser is already on the nested START_OBJECT, so the nested parse does not advance
      // first. It reads up to the matching END_OBJECT, and the skipChildren that follows does
      // nothing.
      instance._googleAuthInfo = GOOGLE_AUTH_INFO_MAPPER.parse(jsonParser);
    }
    else if ("guid".equals(fieldName)) {
      instance._guid = jsonParser.getValueAsString(null);
    }
    else if ("isGoogleAppDomain".equals(fieldName)) {
      // A JSON null keeps the Boolean null instead of false, so absent or null stays apart from
      // false. Any other token goes through getValueAsBoolean.
      instance._isGoogleAppDomain = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsBoolean();
    }
    else if ("status".equals(fieldName)) {
      // The status value is turned into the enum by the converter declared in JoinTeamResponse.
      instance._joinTeamStatus = JOIN_TEAM_STATUS_TYPE_CONVERTER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(JoinTeamResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object._googleAuthInfo != null) {
      jsonGenerator.writeFieldName("googleAuthInfo");
      // Passing true makes the nested mapper write its own braces after the field name.
      GOOGLE_AUTH_INFO_MAPPER.serialize(object._googleAuthInfo, jsonGenerator, true);
    }
    if (object._guid != null) {
      jsonGenerator.writeStringField("guid", object._guid);
    }
    // A null Boolean is left out, so on reading it back the field stays null rather than becoming
    // false.
    if (object._isGoogleAppDomain != null) {
      jsonGenerator.writeBooleanField("isGoogleAppDomain", object._isGoogleAppDomain);
    }
    // The converter is given both the key and the generator, so it writes the whole status field
    // itself.
    JOIN_TEAM_STATUS_TYPE_CONVERTER.serialize(object._joinTeamStatus, "status", true, jsonGenerator);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
