/*
 * Reads and writes DispatchEventActionConfig as JSON by handing every field to the ActionConfig
 * mapper, since this subclass adds no fields. parse walks one object, passing each field to the
 * parent and then skipping any nested content the parent left unread, and calls onParseComplete
 * last, whose validation can throw InvalidJsonException.
 */
package to.go.calbenex.client.businessObjects;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DispatchEventActionConfig$$JsonObjectMapper extends JsonMapper<DispatchEventActionConfig> {
  private static final JsonMapper<ActionConfig> parentObjectMapper = LoganSquare.mapperFor(ActionConfig.class);

  public DispatchEventActionConfig parse(JsonParser jsonParser) throws IOException {
    DispatchEventActionConfig instance = new DispatchEventActionConfig();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as a JSON null or an array, is skipped whole and yields
    // null, not an empty config.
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
    instance.onParseComplete();
    return instance;
  }

  public void parseField(DispatchEventActionConfig instance, String fieldName, JsonParser jsonParser) throws IOException {
    parentObjectMapper.parseField(instance, fieldName, jsonParser);
  }

  public void serialize(DispatchEventActionConfig object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // false: the parent writes only the fields, inside the braces written here.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
