/*
 * Reads and writes a Criteria as a JSON object, mapping the keys type, id, name and constraints
 * onto its fields. parse walks the object's keys and hands each value to parseField, which fills
 * the four known fields and ignores any other key. serialize writes the same keys back and omits
 * null id, name and constraints. One shared converter instance moves the type between text and
 * CriteriaType in both directions, and the raw-JSON field of Criteria is never read or written
 * here.
 */
package to.go.pellevio.businessObjects;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Criteria$$JsonObjectMapper extends JsonMapper<Criteria> {
  protected static final Criteria.CriteriaType.CriteriaTypeConverter TO_GO_GROUP_BUSINESSOBJECTS_CRITERIA_CRITERIATYPE_CRITERIATYPECONVERTER = new Criteria.CriteriaType.CriteriaTypeConverter();

  @Override
  public Criteria parse(JsonParser jsonParser) throws IOException {
    Criteria instance = new Criteria();
    // A parser that has not been advanced yet has no current token, so step onto the first one
    // before checking for an object.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as null or an array, is skipped whole and yields null
    // rather than an empty Criteria.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After parseField the parser may still sit on the opening token of an unrecognised object
      // or array value; skipping its children keeps the loop aligned on the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Criteria instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("constraints".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        // Example: [{"a":["x","y"],"b":null},7] becomes a list of two entries, a map with a→[x,y]
        // and b→null, then null for the non-object element.
        ArrayList<Map<String, List<String>>> collection1 = new ArrayList<Map<String, List<String>>>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          HashMap<String, List<String>> object1;
          if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
            object1 = new HashMap<String, List<String>>();
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
              String zzzKey = jsonParser.getText();
              jsonParser.nextToken();
              // A null or scalar value for a key stores null rather than an empty list.
              if ((jsonParser.getCurrentToken()) == JsonToken.VALUE_NULL) {
                object1.put(zzzKey, null);
              } else if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<String> collection2 = new ArrayList<String>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                  String value2;
                  // getValueAsString(null) returns scalars as text and JSON null as null, so
                  // [1,null] yields ["1", null].
                  value2 = jsonParser.getValueAsString(null);
                  collection2.add(value2);
                }
                object1.put(zzzKey, collection2);
              } else {
                object1.put(zzzKey, null);
              }
            }
          } else {
            object1 = null;
          }
          collection1.add(object1);
        }
        instance._constraintsList = collection1;
      } else {
        // A constraints value that is not an array, JSON null included, sets the list to null.
        instance._constraintsList = null;
      }
    } else if ("type".equals(fieldName)) {
      instance._criteriaType = TO_GO_GROUP_BUSINESSOBJECTS_CRITERIA_CRITERIATYPE_CRITERIATYPECONVERTER.parse(jsonParser);
    } else if ("id".equals(fieldName)) {
      instance._id = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance._name = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(Criteria object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When false, only the fields are written, so a caller can write them into an object it opened
    // itself.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null list leaves the key out entirely, while an empty list is written as [].
    if (object._constraintsList != null) {
      jsonGenerator.writeFieldName("constraints");
      jsonGenerator.writeStartArray();

      List<Map<String, List<String>>> lslist1 = object._constraintsList;
      // Null elements, and null strings inside lists, are dropped on output, so a
      // parse-then-write round trip can change list lengths; a key whose value is null is written
      // with a JSON null after its name.
      if (lslist1 != null) {
        for (Map<String, List<String>> lslistItem1 : lslist1) {
          if (lslistItem1 != null) {
            jsonGenerator.writeStartObject();
            for (Map.Entry<String, List<String>> entry1 : lslistItem1.entrySet()) {
              jsonGenerator.writeFieldName(entry1.getKey().toString());
              if (entry1.getValue() != null) {
                List<String> lslist2 = entry1.getValue();
                if (lslist2 != null) {
                  jsonGenerator.writeStartArray();
                  for (String lslistItem2 : lslist2) {
                    if (lslistItem2 != null) {
                      jsonGenerator.writeString(lslistItem2);
                    }
                  }
                  jsonGenerator.writeEndArray();
                }
              } else {
                jsonGenerator.writeNull();
              }
            }
            jsonGenerator.writeEndObject();
          }
        }
      }

      jsonGenerator.writeEndArray();
    }

    TO_GO_GROUP_BUSINESSOBJECTS_CRITERIA_CRITERIATYPE_CRITERIATYPECONVERTER.serialize(object._criteriaType, "type", true, jsonGenerator);
    // id and name are left out when null, so an absent key and a null value read back the same
    // way.
    if (object._id != null) {
      jsonGenerator.writeStringField("id", object._id);
    }
    if (object._name != null) {
      jsonGenerator.writeStringField("name", object._name);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
