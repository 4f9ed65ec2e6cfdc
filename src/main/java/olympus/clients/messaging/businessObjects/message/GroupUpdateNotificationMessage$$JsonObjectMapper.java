/*
 * Converts GroupUpdateNotificationMessage to and from JSON with Jackson's streaming parser and
 * generator. It handles the five group fields itself and hands every other field to the OMessage
 * mapper, so the inherited fields share one JSON object. Nested config, profile and member entries
 * go to the mappers looked up once in the static fields. Parsing walks the object field by field
 * into a fresh instance and then runs the message's parse-complete hook. Serializing writes this
 * class's fields first, then the parent's fields, into the same open object.
 */
package olympus.clients.messaging.businessObjects.message;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import olympus.clients.messaging.oms.OMessage;

import to.go.pellevio.businessObjects.GroupConfig;
import to.go.pellevio.businessObjects.GroupProfile;

public final class GroupUpdateNotificationMessage$$JsonObjectMapper extends JsonMapper<GroupUpdateNotificationMessage> {
  /**
   * Resolved once, when the class loads. parseField falls through to it for any field name not
   * listed here, and serialize calls it with writeStartAndEnd false so its fields land inside this
   * object rather than in a nested one.
   */
  private static final JsonMapper<OMessage> parentObjectMapper = LoganSquare.mapperFor(OMessage.class);
  private static final JsonMapper<GroupProfile> TO_GO_GROUP_BUSINESSOBJECTS_GROUPPROFILE__JSONOBJECTMAPPER = LoganSquare.mapperFor(GroupProfile.class);
  private static final JsonMapper<GroupUpdateNotificationMessage.GroupMemberInfo> OLYMPUS_CLIENTS_MESSAGING_BUSINESSOBJECTS_MESSAGE_GROUPUPDATENOTIFICATIONMESSAGE_GROUPMEMBERINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(GroupUpdateNotificationMessage.GroupMemberInfo.class);
  private static final JsonMapper<GroupConfig> TO_GO_GROUP_BUSINESSOBJECTS_GROUPCONFIG__JSONOBJECTMAPPER = LoganSquare.mapperFor(GroupConfig.class);
  
  @Override
  public GroupUpdateNotificationMessage parse(JsonParser jsonParser) throws IOException {
    // The no-argument constructor starts _groupMemberInfos as an empty list, so a payload without
    // "members" yields an empty list, not null.
    GroupUpdateNotificationMessage instance = new GroupUpdateNotificationMessage();
    // Advances only when the parser has not started yet. This lets the method work both on a fresh
    // parser and on one that an enclosing mapper has already placed at the object's start.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null or a number, is skipped whole, and the
    // result is null rather than a partly filled instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name onto its value; parseField expects the parser to sit on that
      // value.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If the handler left the parser on the start of an object or array it did not consume, such
      // as the value of an unknown field, this skips to the matching end. The loop then resumes at
      // the next field name. On scalars it does nothing.
      jsonParser.skipChildren();
    }
    // Runs after all fields are set, so validation sees the complete message, including the fields
    // the parent mapper filled.
    instance.onParseComplete();
    return instance;
  }

  @Override
  public void parseField(GroupUpdateNotificationMessage instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("config".equals(fieldName)) {
      instance._groupConfig = TO_GO_GROUP_BUSINESSOBJECTS_GROUPCONFIG__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("members".equals(fieldName)) {
      // Each element goes through the member mapper, which returns null for non-object elements,
      // so the list can hold null entries. A non-array value, such as JSON null, sets the list to
      // null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<GroupUpdateNotificationMessage.GroupMemberInfo> collection = new ArrayList<GroupUpdateNotificationMessage.GroupMemberInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          GroupUpdateNotificationMessage.GroupMemberInfo item;
          item = OLYMPUS_CLIENTS_MESSAGING_BUSINESSOBJECTS_MESSAGE_GROUPUPDATENOTIFICATIONMESSAGE_GROUPMEMBERINFO__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(item);
        }
        instance._groupMemberInfos = collection;
      } else {
        instance._groupMemberInfos = null;
      }
    } else if ("groupVersion".equals(fieldName)) {
      // Jackson's getValueAsLong yields 0 for a JSON null or a non-numeric value, the same value
      // an absent field leaves in the primitive.
      instance._groupVersion = jsonParser.getValueAsLong();
    } else if ("memberCount".equals(fieldName)) {
      // JSON null is kept as null rather than coerced to 0, so getMemberCount can report it as
      // absent.
      instance._memberCount = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsInt();
    } else if ("profile".equals(fieldName)) {
      instance._profile = TO_GO_GROUP_BUSINESSOBJECTS_GROUPPROFILE__JSONOBJECTMAPPER.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(GroupUpdateNotificationMessage object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    
    // Null nested values are left out entirely rather than written as JSON null.
    if (object._groupConfig != null) {
      jsonGenerator.writeFieldName("config");
      TO_GO_GROUP_BUSINESSOBJECTS_GROUPCONFIG__JSONOBJECTMAPPER.serialize(object._groupConfig, jsonGenerator, true);
    }
    
    List<GroupUpdateNotificationMessage.GroupMemberInfo> lslocal = object._groupMemberInfos;
    if (lslocal != null) {
      jsonGenerator.writeFieldName("members");
      jsonGenerator.writeStartArray();
      for (GroupUpdateNotificationMessage.GroupMemberInfo groupmemberinfosElement : lslocal) {
        // Null entries are dropped. For example, [a, null, b] is written as two members and reads
        // back as a two-element list.
        if (groupmemberinfosElement != null) {
          OLYMPUS_CLIENTS_MESSAGING_BUSINESSOBJECTS_MESSAGE_GROUPUPDATENOTIFICATIONMESSAGE_GROUPMEMBERINFO__JSONOBJECTMAPPER.serialize(groupmemberinfosElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    
    // Always written because the field is a primitive; an unset version appears as 0.
    jsonGenerator.writeNumberField("groupVersion", object._groupVersion);
    if (object._memberCount != null) {
      jsonGenerator.writeNumberField("memberCount", object._memberCount);
    }
    
    if (object._profile != null) {
      jsonGenerator.writeFieldName("profile");
      TO_GO_GROUP_BUSINESSOBJECTS_GROUPPROFILE__JSONOBJECTMAPPER.serialize(object._profile, jsonGenerator, true);
    }
    
    // The parent's fields follow this class's fields within the same object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

}
