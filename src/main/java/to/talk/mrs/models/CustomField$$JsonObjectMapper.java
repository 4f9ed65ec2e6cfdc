/*
 * Reads and writes CustomField as JSON, mapping the id field to id and the values array to
 * userValues. The parse loop, the field dispatch and serialize follow the same steps as the
 * contacts mapper, and other field names are ignored.
 */
package to.talk.mrs.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class CustomField$$JsonObjectMapper extends JsonMapper<CustomField> {
  @Override
  public CustomField parse(JsonParser parser) throws IOException {
    CustomField instance = new CustomField();
    if (parser.getCurrentToken() == null) {
      parser.nextToken();
    }
    // Non-object input is skipped and returns null, which the contacts mapper keeps as a null list
    // entry.
    if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
      parser.skipChildren();
      return null;
    }
    while (parser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = parser.getCurrentName();
      parser.nextToken();
      parseField(instance, fieldName, parser);
      parser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CustomField instance, String fieldName, JsonParser parser) throws IOException {
    if ("id".equals(fieldName)) {
      // A JSON null id leaves the empty-string default in place.
      String id = parser.getValueAsString(null);
      if (id != null) {
        instance.setId(id);
      }
    } else if ("values".equals(fieldName)) {
      if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> userValues_list = new ArrayList<>();
        while (parser.nextToken() != JsonToken.END_ARRAY) {
          // A JSON null element is added as a null entry, and numbers or booleans are kept as
          // their text.
          String userValues_item = parser.getValueAsString(null);
          userValues_list.add(userValues_item);
        }
        instance.setUserValues(userValues_list);
      } else {
        // A values field that is not an array sets the list to an empty list.
        instance.setUserValues(new ArrayList<>());
      }
    }
  }

  @Override
  public void serialize(CustomField object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // id is written only when not null. Null entries in values are skipped, so "a", null, "b" is
    // written as ["a","b"].
    if (object.getId() != null) {
      jsonGenerator.writeStringField("id", object.getId());
    }
    List<String> lists = object.getUserValues();
    if (lists != null) {
      jsonGenerator.writeFieldName("values");
      jsonGenerator.writeStartArray();
      for (String userValues : lists) {
        if (userValues != null) {
          jsonGenerator.writeString(userValues);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
