/*
 * Maps a UserProfile to and from JSON with LoganSquare over a Jackson streaming parser and
 * generator. parse walks the object's keys and sends each value to parseField, which stores
 * strings and the int version directly and delegates name to a shared ZeusApi.Name mapper.
 * serialize writes the same four keys back, leaving out the null ones.
 */
package olympus.clients.zeus.api.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

import olympus.clients.zeus.api.ZeusApi;

public final class UserProfile$$JsonObjectMapper extends JsonMapper<UserProfile> {
  private static final JsonMapper<ZeusApi.Name> OLYMPUS_CLIENTS_ZEUS_API_ZEUSAPI_NAME__JSONOBJECTMAPPER = LoganSquare.mapperFor(ZeusApi.Name.class);

  @Override
  public UserProfile parse(JsonParser jsonParser) throws IOException {
    UserProfile instance = new UserProfile();
    // Steps onto the first token only when the parser has not started; a value that is not an
    // object is skipped and returns null.
    if (jsonParser.getCurrentToken() == null)jsonParser.nextToken();
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the object or array contents of any unrecognised key so the loop stays on this
      // object's own keys.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UserProfile instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("accountId".equals(fieldName)) {
      instance._accountId = jsonParser.getValueAsString(null);
    } else if ("imageUri".equals(fieldName)) {
      instance._imageUri = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance._name = OLYMPUS_CLIENTS_ZEUS_API_ZEUSAPI_NAME__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("version".equals(fieldName)) {
      // The version is read as an int; a JSON null gives 0.
      instance._version = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(UserProfile object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // A null accountId, imageUri or name is left out, while version is always written, even when
    // it is 0.
    if (object._accountId != null) {
      jsonGenerator.writeStringField("accountId", object._accountId);
    }
    if (object._imageUri != null) {
      jsonGenerator.writeStringField("imageUri", object._imageUri);
    }
    if (object._name != null) {
      jsonGenerator.writeFieldName("name");
      OLYMPUS_CLIENTS_ZEUS_API_ZEUSAPI_NAME__JSONOBJECTMAPPER.serialize(object._name, jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("version", object._version);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
