/*
 * Converts an authentication-success JSON object to and from AuthSuccessResponse with the Jackson
 * streaming parser and generator. parse walks the object's fields and hands each one to
 * parseField. parseField fills sessionId and sessionJid directly, sends userSettings to the
 * UserSettings mapper, and passes any other name to the JsonValidator mapper. Once the object
 * closes, onParseComplete runs the response's own validation. serialize writes the same three
 * names, leaving out null fields, then lets the JsonValidator mapper add its fields inside the
 * same object.
 */
package to.talk.droid.streamauth.json;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

import to.talk.droid.json.util.JsonValidator;

public final class AuthSuccessResponse$$JsonObjectMapper extends JsonMapper<AuthSuccessResponse> {
  private static final JsonMapper<JsonValidator> parentObjectMapper = LoganSquare.mapperFor(JsonValidator.class);
  private static final JsonMapper<UserSettings> TO_TALK_DROID_STREAMAUTH_JSON_USERSETTINGS__JSONOBJECTMAPPER = LoganSquare.mapperFor(UserSettings.class);

  @Override
  public AuthSuccessResponse parse(JsonParser jsonParser) throws IOException {
    AuthSuccessResponse instance = new AuthSuccessResponse();
    // A fresh parser has no current token yet, so it is advanced once; a parser already on the
    // object's start, as when this object is nested, is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as a JSON null or an array, is skipped whole and yields
    // null instead of a response.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After parseField reads a value, skipChildren steps past any object or array it did not
      // consume, so an unknown nested field cannot throw the loop out of step.
      jsonParser.skipChildren();
    }
    // Runs only after every field is set, and throws if sessionId ended up null or empty.
    instance.onParseComplete();
    return instance;
  }

  @Override
  public void parseField(AuthSuccessResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("sessionId".equals(fieldName)) {
      instance._sessionId = jsonParser.getValueAsString(null);
    } else
        if ("sessionJid".equals(fieldName)) {
          instance._sessionJid = jsonParser.getValueAsString(null);
        } else
            if ("userSettings".equals(fieldName)) {
              instance._userSettings = TO_TALK_DROID_STREAMAUTH_JSON_USERSETTINGS__JSONOBJECTMAPPER.parse(jsonParser);
            } else {
              parentObjectMapper.parseField(instance, fieldName, jsonParser);
            }
  }

  @Override
  public void serialize(AuthSuccessResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object._sessionId != null) {
      jsonGenerator.writeStringField("sessionId", object._sessionId);
    }
    if (object._sessionJid != null) {
      jsonGenerator.writeStringField("sessionJid", object._sessionJid);
    }
    if (object._userSettings != null) {
      jsonGenerator.writeFieldName("userSettings");
      TO_TALK_DROID_STREAMAUTH_JSON_USERSETTINGS__JSONOBJECTMAPPER.serialize(object._userSettings, jsonGenerator, true);
    }
    // Passing false makes the parent mapper write its fields into this object instead of opening a
    // new one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
