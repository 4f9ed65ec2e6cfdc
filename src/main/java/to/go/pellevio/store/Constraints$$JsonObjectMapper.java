/*
 * LoganSquare mapper that reads and writes Constraints. parse walks one JSON object and hands each
 * field to parseField, which fills either the list-of-maps field "constraintsList" or the
 * single-map field "_constraintsMap"; other fields are skipped. serialize writes each of the two
 * fields that is non-null, under the same names, with nested maps whose values are string lists.
 */
package to.go.pellevio.store;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Constraints$$JsonObjectMapper extends JsonMapper<Constraints> {
  @Override
  public Constraints parse(JsonParser jsonParser) throws IOException {
    Constraints instance = new Constraints();
    // When called on a fresh parser, no token has been read yet, so the parser advances once
    // first.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as null or an array, is skipped and gives null instead
    // of an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the nested content of fields parseField did not consume. After a known field, the
      // current token is already a closing token or a scalar, so nothing is skipped.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Constraints instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("constraintsList".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Map<String, List<String>>> collection1 = new ArrayList<Map<String, List<String>>>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Array elements that are not objects become null entries. For example, [{"a":["x"]}, 5]
          // parses to a list of that map followed by null.
          Map<String, List<String>> collection1_item1 = null;
          if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
            HashMap<String, List<String>> map2 = new HashMap<String, List<String>>();
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
              String key3 = jsonParser.getText();
              jsonParser.nextToken();
              // A JSON null, or any value that is not an array, is stored as a null list. For
              // example, {"k":"x"} maps k to null.
              if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                  map2.put(key3, null);
              } else if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<String> collection4 = new ArrayList<String>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                  // Each array element is read as text, and a JSON null becomes a null entry.
                  collection4.add(jsonParser.getValueAsString(null));
                }
                map2.put(key3, collection4);
              } else {
                map2.put(key3, null);
              }
            }
            collection1_item1 = map2;
          }
          collection1.add(collection1_item1);
        }
        instance._constraintsList = collection1;
      } else {
        // A non-array value for this field sets it to null rather than leaving it unchanged.
        instance._constraintsList = null;
      }
    }
    else if ("_constraintsMap".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
        HashMap<String, List<String>> map5 = new HashMap<String, List<String>>();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          String key6 = jsonParser.getText();
          jsonParser.nextToken();
          if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
              map5.put(key6, null);
          } else if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
            ArrayList<String> collection7 = new ArrayList<String>();
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
              collection7.add(jsonParser.getValueAsString(null));
            }
            map5.put(key6, collection7);
          } else {
            map5.put(key6, null);
          }
        }
        instance._constraintsMap = map5;
      } else {
        // A non-object value for this field sets it to null.
        instance._constraintsMap = null;
      }
    }
  }

  @Override
  public void serialize(Constraints object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<Map<String, List<String>>> lslist = object._constraintsList;
    if (lslist != null) {
      jsonGenerator.writeFieldName("constraintsList");
      jsonGenerator.writeStartArray();
      for (Map<String, List<String>> lslist_item1 : lslist) {
        // Null maps in the list are skipped, so [m, null] is written as [m] and list positions can
        // shift on a round trip.
        if (lslist_item1 != null) {
          jsonGenerator.writeStartObject();
          for (Map.Entry<String, List<String>> entry9 : lslist_item1.entrySet()) {
            jsonGenerator.writeFieldName(entry9.getKey().toString());
            // Keys with null lists are written with a null value. Null strings inside
            // lists are dropped, so a round trip can shorten a list.
            if (entry9.getValue() == null) {
                jsonGenerator.writeNull();
            }
            if (entry9.getValue() != null) {
                List<String> value10 = entry9.getValue();
                if (value10 != null) {
                  jsonGenerator.writeStartArray();
                  for (String value10_item11 : value10) {
                    if (value10_item11 != null) {
                      jsonGenerator.writeString(value10_item11);
                    }
                  }
                  jsonGenerator.writeEndArray();
                }
            }
          }
          jsonGenerator.writeEndObject();
        }
      }
      jsonGenerator.writeEndArray();
    }
    Map<String, List<String>> lslist12 = object._constraintsMap;
    if (lslist12 != null) {
      // The single-map form is written under its own name, so reading it back restores it to the
      // same field.
      jsonGenerator.writeFieldName("_constraintsMap");
      jsonGenerator.writeStartObject();
      for (Map.Entry<String, List<String>> entry14 : lslist12.entrySet()) {
        jsonGenerator.writeFieldName(entry14.getKey().toString());
        // As with the list form, a null list is written as JSON null, and null strings are dropped
        // from the array.
        if (entry14.getValue() == null) {
            jsonGenerator.writeNull();
        }
        if (entry14.getValue() != null) {
            List<String> value15 = entry14.getValue();
            if (value15 != null) {
              jsonGenerator.writeStartArray();
              for (String value15_item16 : value15) {
                if (value15_item16 != null) {
                  jsonGenerator.writeString(value15_item16);
                }
              }
              jsonGenerator.writeEndArray();
            }
        }
      }
      jsonGenerator.writeEndObject();
    }
    // The closing brace is written only when the caller asked for the opening one.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
