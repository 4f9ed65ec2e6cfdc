/*
 * Reads and writes ValuesInformation, whose only key, values, is a list of strings built and
 * written one element at a time. parse uses the same object check and field loop as the other
 * mappers.
 */
package olympus.clients.zeus.api.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ValuesInformation$$JsonObjectMapper extends JsonMapper<ValuesInformation> {

  @Override
  public ValuesInformation parse(JsonParser jsonParser) throws IOException {
    ValuesInformation instance = new ValuesInformation();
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
  public void parseField(ValuesInformation instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("values".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        // A new list for each array, so an empty JSON array gives an empty list rather than null.
        List<String> items = new ArrayList<>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // getValueAsString(null) turns a JSON null element into a null entry, which stays in the
          // list; a number element such as 3 becomes "3".
          items.add(jsonParser.getValueAsString(null));
        }
        instance._values = items;
      } else {
        // A JSON null or any non-array value leaves the field null, which getValues turns into an
        // empty list.
        instance._values = null;
      }
    }
  }

  @Override
  public void serialize(ValuesInformation object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object._values != null) {
      jsonGenerator.writeFieldName("values");
      jsonGenerator.writeStartArray();
      for (String item : object._values) {
        // Null entries are skipped when writing, so ["a", null] writes back as ["a"].
        if (item != null) {
          jsonGenerator.writeString(item);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
