/*
 * Reads and writes Parent as a JSON object with two string fields, fieldId and value, for
 * LoganSquare using Jackson's streaming API. parse checks for an object, then feeds each field
 * name and its value to parseField; unknown keys are skipped along with any nested content.
 * serialize writes only the fields that are not null.
 */
package olympus.clients.zeus.api.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Parent$$JsonObjectMapper extends JsonMapper<Parent> {
  @Override
  public Parent parse(JsonParser jsonParser) throws IOException {
    Parent instance = new Parent();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, including JSON null, is skipped and gives null.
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
  public void parseField(Parent instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("fieldId".equals(fieldName)) {
      // A scalar such as the number 5 is stored as the text "5". A JSON null, object or array is
      // stored as null.
      instance._fieldId = jsonParser.getValueAsString(null);
    }
    else if ("value".equals(fieldName)) {
      instance._value = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(Parent object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out, so they read back as null.
    if (object._fieldId != null) {
      jsonGenerator.writeStringField("fieldId", object._fieldId);
    }
    if (object._value != null) {
      jsonGenerator.writeStringField("value", object._value);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
