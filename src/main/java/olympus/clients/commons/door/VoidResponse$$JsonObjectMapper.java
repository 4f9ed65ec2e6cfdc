/*
 * Parses any JSON object into a fresh VoidResponse, reading no field, and writes it as an empty
 * object.
 */
package olympus.clients.commons.door;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class VoidResponse$$JsonObjectMapper extends JsonMapper<VoidResponse> {
  @Override
  public VoidResponse parse(JsonParser jsonParser) throws IOException {
    VoidResponse instance = new VoidResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value gives null instead of an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // parseField ignores every key, so this skip is what steps over nested values.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(VoidResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
  }

  @Override
  public void serialize(VoidResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When embedded with writeStartAndEnd false, nothing at all is written, since there are no
    // fields.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
      jsonGenerator.writeEndObject();
    }
  }
}
