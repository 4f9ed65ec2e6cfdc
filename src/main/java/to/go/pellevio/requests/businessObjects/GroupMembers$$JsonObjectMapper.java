/*
 * Maps GroupMembers to and from a JSON object with a members array, handing each array element to
 * the GroupMember mapper obtained from LoganSquare. parse steps through the object's keys, and
 * parseField builds a new list from the array. serialize writes the list back as an array, leaving
 * the key out when the list is null.
 */
package to.go.pellevio.requests.businessObjects;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

import to.go.pellevio.businessObjects.GroupMember;

public final class GroupMembers$$JsonObjectMapper extends JsonMapper<GroupMembers> {
  /**
   * Looked up once when this class loads and reused for every element in both directions.
   */
  private static final JsonMapper<GroupMember> TO_GO_GROUP_BUSINESSOBJECTS_GROUPMEMBER__JSONOBJECTMAPPER = LoganSquare.mapperFor(GroupMember.class);

  @Override
  public GroupMembers parse(JsonParser jsonParser) throws IOException {
    GroupMembers instance = new GroupMembers();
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
  public void parseField(GroupMembers instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("members".equals(fieldName)) {
      // A JSON null or any other non-array value sets the list to null, replacing the empty
      // default list; a missing key keeps the default.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<GroupMember> collection1 = new ArrayList<GroupMember>();
        // nextToken moves onto each element's start token, where the element mapper expects the
        // parser to be. Whatever the mapper returns, null included, is added.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          GroupMember item1;
          item1 = TO_GO_GROUP_BUSINESSOBJECTS_GROUPMEMBER__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        // The new list replaces the field, so if members appears twice only the last array is
        // kept.
        instance._groupMembers = collection1;
      } else {
        instance._groupMembers = null;
      }
    }
  }

  @Override
  public void serialize(GroupMembers object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object._groupMembers != null) {
      jsonGenerator.writeFieldName("members");
      jsonGenerator.writeStartArray();
      for (GroupMember element1 : object._groupMembers) {
        // Null elements are dropped, so a list of a, null, b is written as an array of two
        // objects.
        if (element1 != null) {
          TO_GO_GROUP_BUSINESSOBJECTS_GROUPMEMBER__JSONOBJECTMAPPER.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
