/*
 * Converts GroupDetailsList to and from JSON, where "groups" is an array of GroupDetails objects.
 * parse checks for an object and sends each field to parseField. For "groups", parseField reads
 * the array element by element with the GroupDetails mapper from LoganSquare, or sets the list to
 * null when the value is not an array. serialize writes the array through the same nested mapper,
 * skipping null entries and leaving the field out when the list is null.
 */
package to.go.pellevio.responses.businessObjects;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;
import java.util.ArrayList;

import to.go.pellevio.businessObjects.GroupDetails;

public final class GroupDetailsList$$JsonObjectMapper extends JsonMapper<GroupDetailsList> {
  /**
   * Looked up once when the class loads and reused for every element in both directions.
   */
  private static final JsonMapper<GroupDetails> TO_GO_GROUP_BUSINESSOBJECTS_GROUPDETAILS__JSONOBJECTMAPPER = LoganSquare.mapperFor(GroupDetails.class);

  @Override
  public GroupDetailsList parse(JsonParser jsonParser) throws IOException {
    // Starts with its own empty list, so a body without "groups" gives an empty list rather than
    // null.
    GroupDetailsList instance = new GroupDetailsList();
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
      // The groups array ends on END_ARRAY, where skipChildren does nothing, so nothing is
      // consumed twice.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GroupDetailsList instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("groups".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        ArrayList<GroupDetails> collection = new ArrayList<GroupDetails>();
        // nextToken moves onto each element's start, and the nested parse consumes the element up
        // to its own END_OBJECT. A non-object element is skipped by that parse and comes back as
        // null, so [{...}, 5, {...}] yields three entries with a null in the middle.
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          collection.add(TO_GO_GROUP_BUSINESSOBJECTS_GROUPDETAILS__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance._groupDetailsList = collection;
      } else {
        // A non-array value such as "groups": null sets the list to null instead of keeping the
        // empty default.
        instance._groupDetailsList = null;
      }
    }
  }

  @Override
  public void serialize(GroupDetailsList object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    java.util.List<GroupDetails> lst = object._groupDetailsList;
    // A null list writes no "groups" field, while an empty list writes "groups": [].
    if (lst != null) {
      jsonGenerator.writeFieldName("groups");
      jsonGenerator.writeStartArray();
      for (GroupDetails lstItem : lst) {
        // Null entries are skipped, so the three-entry list from the example above is written back
        // with only two objects. The true argument makes each element write its own braces.
        if (lstItem != null) {
          TO_GO_GROUP_BUSINESSOBJECTS_GROUPDETAILS__JSONOBJECTMAPPER.serialize(lstItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
