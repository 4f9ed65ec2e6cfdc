/*
 * Reads and writes a ZeusApi.Name as a JSON object with optional "firstName" and "lastName"
 * strings, setting its fields directly. parse walks the object's keys and passes each one to
 * parseField, skipping any nested value left unread. serialize writes only the parts that are set.
 */
package olympus.clients.zeus.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ZeusApi$Name$$JsonObjectMapper extends JsonMapper<ZeusApi.Name> {
  @Override
  public ZeusApi.Name parse(JsonParser jsonParser) throws IOException {
    ZeusApi.Name instance = new ZeusApi.Name();
    // A parser that has not started yet is moved onto its first token. Any value that is not an
    // object gives null.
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
  public void parseField(ZeusApi.Name instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Other keys are ignored. A number is kept as its text, so 5 becomes "5". A null, object or
    // array value gives null.
    if ("firstName".equals(fieldName)) {
      instance._firstName = jsonParser.getValueAsString(null);
    } else if ("lastName".equals(fieldName)) {
      instance._lastName = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ZeusApi.Name object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null part is left out, so {"firstName":"A"} is written back without adding a "lastName"
    // key.
    if (object._firstName != null) {
      jsonGenerator.writeStringField("firstName", object._firstName);
    }
    if (object._lastName != null) {
      jsonGenerator.writeStringField("lastName", object._lastName);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
