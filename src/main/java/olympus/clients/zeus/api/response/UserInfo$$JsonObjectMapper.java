/*
 * Reads and writes UserInfo, mapping accountId to _accountId and createdOn to _createdOn. parse
 * does the object check and field loop shared by these mappers.
 */
package olympus.clients.zeus.api.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;

public final class UserInfo$$JsonObjectMapper extends JsonMapper<UserInfo> {

  @Override
  public UserInfo parse(JsonParser jsonParser) throws IOException {
    UserInfo instance = new UserInfo();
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
  public void parseField(UserInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("accountId".equals(fieldName)) {
      instance._accountId = jsonParser.getValueAsString(null);
    } else if ("createdOn".equals(fieldName)) {
      // getValueAsLong falls back to 0 for a JSON null, and a missing key leaves the field at 0,
      // so 0 marks an unknown creation time.
      instance._createdOn = jsonParser.getValueAsLong();
    }
  }

  @Override
  public void serialize(UserInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object._accountId != null) {
      jsonGenerator.writeStringField("accountId", object._accountId);
    }
    // Always written, even as 0 for an account that had no value, while accountId is left out when
    // null.
    jsonGenerator.writeNumberField("createdOn", object._createdOn);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
