/*
 * Converts UpdateGroupResponse to and from JSON. It hands config, profile and each member entry to
 * their own mappers and reads groupVersion and status as nullable numbers. parse moves to the
 * opening brace, passes each field name to parseField, skips what a handler leaves unread, and
 * returns null for input that is not an object. The CreateGroupResponse mapper also calls
 * parseField for names it does not handle, and calls serialize with false to append these fields
 * inside an object it has already opened.
 */
package to.go.pellevio.responses;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import to.go.pellevio.businessObjects.GroupConfig;
import to.go.pellevio.businessObjects.GroupMemberWithStatus;
import to.go.pellevio.businessObjects.GroupProfile;

public final class UpdateGroupResponse$$JsonObjectMapper extends JsonMapper<UpdateGroupResponse> {
  private static final JsonMapper<GroupMemberWithStatus> TO_GO_GROUP_BUSINESSOBJECTS_GROUPMEMBERWITHSTATUS__JSONOBJECTMAPPER = LoganSquare.mapperFor(GroupMemberWithStatus.class);
  private static final JsonMapper<GroupProfile> TO_GO_GROUP_BUSINESSOBJECTS_GROUPPROFILE__JSONOBJECTMAPPER = LoganSquare.mapperFor(GroupProfile.class);
  private static final JsonMapper<GroupConfig> TO_GO_GROUP_BUSINESSOBJECTS_GROUPCONFIG__JSONOBJECTMAPPER = LoganSquare.mapperFor(GroupConfig.class);

  @Override
  public UpdateGroupResponse parse(JsonParser jsonParser) throws IOException {
    UpdateGroupResponse instance = new UpdateGroupResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Skips the whole non-object value, for example an entire array, so the parser ends up past
      // it.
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
  public void parseField(UpdateGroupResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("config".equals(fieldName)) {
      // The GroupConfig mapper receives the parser positioned on this field's value token.
      instance._groupConfig = TO_GO_GROUP_BUSINESSOBJECTS_GROUPCONFIG__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("members".equals(fieldName)) {
      // Only an array builds a list. null or any other value sets members to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<GroupMemberWithStatus> collection = new ArrayList<GroupMemberWithStatus>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(TO_GO_GROUP_BUSINESSOBJECTS_GROUPMEMBERWITHSTATUS__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance._groupMembers = collection;
      } else {
        instance._groupMembers = null;
      }
    } else if ("groupVersion".equals(fieldName)) {
      // A JSON null gives a null Long, so a missing field and an explicit null both leave it null.
      // A value such as 42 gives 42L.
      instance._groupVersion = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsLong();
    } else if ("profile".equals(fieldName)) {
      instance._profile = TO_GO_GROUP_BUSINESSOBJECTS_GROUPPROFILE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("status".equals(fieldName)) {
      // Names that match no branch are ignored, and skipChildren in parse then steps over their
      // content.
      instance._status = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(UpdateGroupResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Each nullable field is written only when it is set, so a null config, members, version,
    // profile or status produces no key at all.
    if (object._groupConfig != null) {
      jsonGenerator.writeFieldName("config");
      TO_GO_GROUP_BUSINESSOBJECTS_GROUPCONFIG__JSONOBJECTMAPPER.serialize(object._groupConfig, jsonGenerator, true);
    }
    List<GroupMemberWithStatus> lsgroupMembers = object._groupMembers;
    if (lsgroupMembers != null) {
      jsonGenerator.writeFieldName("members");
      jsonGenerator.writeStartArray();
      for (GroupMemberWithStatus item : lsgroupMembers) {
        // Null members are skipped, so the written array can be shorter than the list.
        if (item != null) {
          TO_GO_GROUP_BUSINESSOBJECTS_GROUPMEMBERWITHSTATUS__JSONOBJECTMAPPER.serialize(item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object._groupVersion != null) {
      jsonGenerator.writeNumberField("groupVersion", object._groupVersion);
    }
    if (object._profile != null) {
      jsonGenerator.writeFieldName("profile");
      TO_GO_GROUP_BUSINESSOBJECTS_GROUPPROFILE__JSONOBJECTMAPPER.serialize(object._profile, jsonGenerator, true);
    }
    if (object._status != null) {
      jsonGenerator.writeNumberField("status", object._status);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
