/*
 * Converts CreateGroupPayload to and from JSON using Jackson streaming. parse walks an object's
 * fields and hands each one to parseField, which fills profile, config and members through the
 * mappers for their own types and passes any other name to the OMSPayload mapper. serialize writes
 * the same three fields, then lets the parent mapper add its fields to the same object without
 * opening a second one. The static mappers are looked up from LoganSquare once, when the class
 * loads, and shared by all calls.
 */
package to.go.pellevio.requests;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CreateGroupRequest$CreateGroupPayload$$JsonObjectMapper extends JsonMapper<CreateGroupRequest.CreateGroupPayload> {
  /**
   * Handles the fields inherited from OMSPayload in both directions.
   */
  private static final JsonMapper<olympus.clients.commons.oms.OMSPayload> parentObjectMapper = LoganSquare.mapperFor(olympus.clients.commons.oms.OMSPayload.class);
  private static final JsonMapper<to.go.pellevio.businessObjects.GroupMember> TO_GO_GROUP_BUSINESSOBJECTS_GROUPMEMBER__JSONOBJECTMAPPER = LoganSquare.mapperFor(to.go.pellevio.businessObjects.GroupMember.class);
  private static final JsonMapper<to.go.pellevio.businessObjects.GroupProfile> TO_GO_GROUP_BUSINESSOBJECTS_GROUPPROFILE__JSONOBJECTMAPPER = LoganSquare.mapperFor(to.go.pellevio.businessObjects.GroupProfile.class);
  private static final JsonMapper<to.go.pellevio.businessObjects.GroupConfig> TO_GO_GROUP_BUSINESSOBJECTS_GROUPCONFIG__JSONOBJECTMAPPER = LoganSquare.mapperFor(to.go.pellevio.businessObjects.GroupConfig.class);

  @Override
  public CreateGroupRequest.CreateGroupPayload parse(JsonParser jsonParser) throws IOException {
    CreateGroupRequest.CreateGroupPayload instance = new CreateGroupRequest.CreateGroupPayload();
    // A fresh parser has no current token yet, so it is advanced once; a parser that an outer
    // mapper has already positioned is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as a JSON null or an array, is skipped whole and yields
    // null rather than an empty payload.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves past any nested object or array that parseField left unconsumed, so the next
      // nextToken lands on the following field name or on the closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CreateGroupRequest.CreateGroupPayload instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("config".equals(fieldName)) {
      instance._groupConfig = TO_GO_GROUP_BUSINESSOBJECTS_GROUPCONFIG__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("members".equals(fieldName)) {
      // A non-array value such as null sets the list to null instead of failing, while an empty
      // array gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<to.go.pellevio.businessObjects.GroupMember> collection1 = new java.util.ArrayList<to.go.pellevio.businessObjects.GroupMember>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Elements are appended in array order, each parsed from its own token.
          collection1.add(TO_GO_GROUP_BUSINESSOBJECTS_GROUPMEMBER__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance._groupMembers = collection1;
      } else {
        instance._groupMembers = null;
      }
    } else if ("profile".equals(fieldName)) {
      instance._groupProfile = TO_GO_GROUP_BUSINESSOBJECTS_GROUPPROFILE__JSONOBJECTMAPPER.parse(jsonParser);
    } else {
      // Names other than config, members and profile go to the OMSPayload mapper.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(CreateGroupRequest.CreateGroupPayload object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // writeStartAndEnd is false when this object's fields are written into an enclosing object, as
    // the parent call below does for its own fields.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out entirely rather than written as JSON null, and the same holds for
    // members and profile below.
    if (object._groupConfig != null) {
      jsonGenerator.writeFieldName("config");
      TO_GO_GROUP_BUSINESSOBJECTS_GROUPCONFIG__JSONOBJECTMAPPER.serialize(object._groupConfig, jsonGenerator, true);
    }

    java.util.List<to.go.pellevio.businessObjects.GroupMember> lganSquare$GroupMembers = object._groupMembers;
    if (lganSquare$GroupMembers != null) {
      jsonGenerator.writeFieldName("members");
      jsonGenerator.writeStartArray();

      for (to.go.pellevio.businessObjects.GroupMember lganSquare$GroupMembers$element : lganSquare$GroupMembers) {
        // Null elements are dropped, so a list of [a, null, b] is written as a two-element array.
        if (lganSquare$GroupMembers$element != null) {
          TO_GO_GROUP_BUSINESSOBJECTS_GROUPMEMBER__JSONOBJECTMAPPER.serialize(lganSquare$GroupMembers$element, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    if (object._groupProfile != null) {
      jsonGenerator.writeFieldName("profile");
      TO_GO_GROUP_BUSINESSOBJECTS_GROUPPROFILE__JSONOBJECTMAPPER.serialize(object._groupProfile, jsonGenerator, true);
    }

    // Passing false makes the parent write its fields into this same object, after config, members
    // and profile.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
