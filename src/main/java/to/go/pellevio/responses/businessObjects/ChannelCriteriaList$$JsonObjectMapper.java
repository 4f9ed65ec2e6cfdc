/*
 * Reads and writes ChannelCriteriaList as a JSON object whose "criteria" field is an array of
 * strings. parse checks for an object and passes each field to parseField. parseField builds a new
 * list from the array, or sets the list to null when the value is not an array. serialize writes
 * the array only when the list is non-null and drops null entries.
 */
package to.go.pellevio.responses.businessObjects;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;
import java.util.ArrayList;

public final class ChannelCriteriaList$$JsonObjectMapper extends JsonMapper<ChannelCriteriaList> {
  @Override
  public ChannelCriteriaList parse(JsonParser jsonParser) throws IOException {
    // The instance starts with its own empty list, which stays in place when "criteria" is absent.
    ChannelCriteriaList instance = new ChannelCriteriaList();
    if ((jsonParser.getCurrentToken() == null)){
      jsonParser.nextToken();
    }
    if ((jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT)) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After an array has been read, the parser sits on END_ARRAY, so this call changes nothing.
      // It only matters for unknown nested fields.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ChannelCriteriaList instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("criteria".equals(fieldName)) {
      // Any non-array value, including "criteria": null, replaces the default list with null
      // rather than leaving it empty.
      if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        ArrayList<String> collection = new ArrayList<String>();
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          // getValueAsString(null) returns null for a JSON null, so ["a", null] gives a
          // two-element list with a null second entry.
          collection.add(jsonParser.getValueAsString(null));
        }
        // The freshly built list replaces the default one rather than being appended to it.
        instance._criteriaList = collection;
      } else {
        instance._criteriaList = null;
      }
    }
  }

  @Override
  public void serialize(ChannelCriteriaList object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    java.util.List<String> lst = object._criteriaList;
    // A null list omits the "criteria" field altogether, while an empty list writes "criteria":
    // [].
    if (lst != null) {
      jsonGenerator.writeFieldName("criteria");
      jsonGenerator.writeStartArray();
      for (String lstItem : lst) {
        // Null entries are dropped, so ["a", null, "b"] is written back as ["a", "b"].
        if (lstItem != null) {
          jsonGenerator.writeString(lstItem);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
