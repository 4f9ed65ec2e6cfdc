/*
 * Reads and writes OMSPayload's two optional string fields, "id" and "to", as one JSON object.
 */
package olympus.clients.commons.oms;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class OMSPayload$$JsonObjectMapper extends JsonMapper<OMSPayload> {
  @Override
  public OMSPayload parse(JsonParser jsonParser) throws IOException {
    OMSPayload instance = new OMSPayload();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input is skipped and gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over nested values under unknown keys, which parseField ignores.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(OMSPayload instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      // Numbers and booleans are kept as their text; a JSON null leaves the field null.
      instance._id = jsonParser.getValueAsString(null);
    } else if ("to".equals(fieldName)) {
      instance._to = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(OMSPayload object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out rather than written as JSON null, so an empty payload serialises as
    // {}.
    if (object._id != null) {
      jsonGenerator.writeStringField("id", object._id);
    }
    if (object._to != null) {
      jsonGenerator.writeStringField("to", object._to);
    }
    // With writeStartAndEnd false only the two fields are written, so they can sit inside an
    // enclosing object.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
