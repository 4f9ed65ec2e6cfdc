/*
 * Converts a user-settings JSON object to and from UserSettings, reading statusMessage as text and
 * handing muteStatus to the MuteStatus mapper. It has no parent mapper, so parseField drops names
 * it does not recognise, and parse returns without a completion hook. serialize writes muteStatus
 * as a nested object and statusMessage as a string, each only when non-null.
 */
package to.talk.droid.streamauth.json;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class UserSettings$$JsonObjectMapper extends JsonMapper<UserSettings> {
  private static final JsonMapper<MuteStatus> TO_TALK_DROID_STREAMAUTH_JSON_MUTESTATUS__JSONOBJECTMAPPER = LoganSquare.mapperFor(MuteStatus.class);

  @Override
  public UserSettings parse(JsonParser jsonParser) throws IOException {
    UserSettings instance = new UserSettings();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, such as "userSettings": null, gives a null UserSettings, which
    // AuthSuccessResponse exposes as an absent Optional.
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
  public void parseField(UserSettings instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("muteStatus".equals(fieldName)) {
      // If the nested mute status lacks onMute, the MuteStatus validation throws, and the
      // exception propagates out of this parse and the enclosing response parse.
      instance._muteStatus = TO_TALK_DROID_STREAMAUTH_JSON_MUTESTATUS__JSONOBJECTMAPPER.parse(jsonParser);
    } else
        if ("statusMessage".equals(fieldName)) {
          instance._statusMessage = jsonParser.getValueAsString(null);
        } 
  }

  @Override
  public void serialize(UserSettings object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object._muteStatus != null) {
      jsonGenerator.writeFieldName("muteStatus");
      // Passes true because this mapper must open and close the nested object itself.
      TO_TALK_DROID_STREAMAUTH_JSON_MUTESTATUS__JSONOBJECTMAPPER.serialize(object._muteStatus, jsonGenerator, true);
    }
    if (object._statusMessage != null) {
      jsonGenerator.writeStringField("statusMessage", object._statusMessage);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
