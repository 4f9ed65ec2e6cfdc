/*
 * Converts UpdateGroupPayload to and from JSON. "config", "members" and "profile" go through the
 * GroupConfig, GroupMember and GroupProfile mappers, and other names go to the OMSPayload mapper.
 * parse walks the top-level object's fields through parseField. serialize writes each own field
 * only when it is non-null, then appends the parent's fields into the same object. A payload with
 * only a profile set therefore yields "profile" plus the base fields.
 */
package to.go.pellevio.requests;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

import olympus.clients.commons.oms.OMSPayload;

import to.go.pellevio.businessObjects.GroupConfig;
import to.go.pellevio.businessObjects.GroupMember;
import to.go.pellevio.businessObjects.GroupProfile;

public final class UpdateGroupRequest$UpdateGroupPayload$$JsonObjectMapper extends JsonMapper<UpdateGroupRequest.UpdateGroupPayload> {
  private static final JsonMapper<OMSPayload> parentObjectMapper = LoganSquare.mapperFor(OMSPayload.class);

  /**
   * Nested mappers are looked up once and reused for every parse and serialize.
   */
  private static final JsonMapper<GroupMember> groupMemberMapper = LoganSquare.mapperFor(GroupMember.class);
  private static final JsonMapper<GroupProfile> GROUPPROFILE__JSONOBJECTMAPPER = LoganSquare.mapperFor(GroupProfile.class);
  private static final JsonMapper<GroupConfig> GROUPCONFIG__JSONOBJECTMAPPER = LoganSquare.mapperFor(GroupConfig.class);

  public UpdateGroupRequest.UpdateGroupPayload parse(JsonParser jn) throws IOException {
    UpdateGroupRequest.UpdateGroupPayload instance = new UpdateGroupRequest.UpdateGroupPayload();
    // Advance once when the parser has not yet produced a token.
    if (jn.getCurrentToken() == null) {
      jn.nextToken();
    }
    // Input that is not an object is skipped and gives null.
    if (jn.getCurrentToken() != JsonToken.START_OBJECT) {
      jn.skipChildren();
      return null;
    }
    while (jn.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jn.getCurrentName();
      jn.nextToken();
      parseField(instance, fieldName, jn);
      // Moves past any nested value that parseField left unread, such as an unknown field holding
      // an object.
      jn.skipChildren();
    }
    return instance;
  }

  public void parseField(UpdateGroupRequest.UpdateGroupPayload instance, String fieldName, JsonParser jn) throws IOException {
    if ("config".equals(fieldName)) {
      // The nested mapper starts on the value token the parser currently sits on.
      instance._groupConfig = GROUPCONFIG__JSONOBJECTMAPPER.parse(jn);
    } else if ("members".equals(fieldName)) {
      if (jn.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<GroupMember> collection0 = new java.util.ArrayList<GroupMember>();
        while (jn.nextToken() != JsonToken.END_ARRAY) {
          GroupMember item0 = groupMemberMapper.parse(jn);
          collection0.add(item0);
        }
        instance._groupMembers = collection0;
      } else {
        // A non-array value, including JSON null, leaves _groupMembers null rather than an empty
        // list.
        instance._groupMembers = null;
      }
    } else if ("profile".equals(fieldName)) {
      instance._profile = GROUPPROFILE__JSONOBJECTMAPPER.parse(jn);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jn);
    }
  }

  public void serialize(UpdateGroupRequest.UpdateGroupPayload object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    // A null config is omitted rather than written as JSON null.
    if (object._groupConfig != null) {
      jgen.writeFieldName("config");
      // True because the nested config is written as its own object after the field name.
      GROUPCONFIG__JSONOBJECTMAPPER.serialize(object._groupConfig, jgen, true);
    }
    java.util.List<GroupMember> lslocal = object._groupMembers;
    if (lslocal != null) {
      jgen.writeFieldName("members");
      jgen.writeStartArray();
      for (GroupMember group_dot_business_dot_objects_dot_GroupMember_list0 : lslocal) {
        // Null members are dropped, so a list of three with one null writes two elements.
        if (group_dot_business_dot_objects_dot_GroupMember_list0 != null) {
          groupMemberMapper.serialize(group_dot_business_dot_objects_dot_GroupMember_list0, jgen, true);
        }
      }
      jgen.writeEndArray();
    }
    // The profile, like the config, is written only when set.
    if (object._profile != null) {
      jgen.writeFieldName("profile");
      GROUPPROFILE__JSONOBJECTMAPPER.serialize(object._profile, jgen, true);
    }
    // False so the parent's fields land inside this object.
    parentObjectMapper.serialize(object, jgen, false);

    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
