/*
 * Reads and writes a GroupConfig as JSON, covering type, privileges, loudNotification, restricted,
 * restrictionCriteria and autoJoin. parse checks for an object and loops over its keys, handing
 * each value to parseField. The privileges and loudNotification values go to the mappers
 * LoganSquare holds for their classes, and type goes to a shared converter. serialize writes only
 * the non-null fields apart from type, so a partly filled config produces only the keys that are
 * set.
 */
package to.go.pellevio.businessObjects;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class GroupConfig$$JsonObjectMapper extends JsonMapper<GroupConfig> {
  protected static final GroupConfig.GroupType.GroupTypeTypeConverter TO_GO_GROUP_BUSINESSOBJECTS_GROUPCONFIG_GROUPTYPE_GROUPTYPETYPECONVERTER = new GroupConfig.GroupType.GroupTypeTypeConverter();
  private static final JsonMapper<GroupPrivileges> TO_GO_GROUP_BUSINESSOBJECTS_GROUPPRIVILEGES__JSONOBJECTMAPPER = LoganSquare.mapperFor(GroupPrivileges.class);
  private static final JsonMapper<LoudNotifications> TO_GO_GROUP_BUSINESSOBJECTS_LOUDNOTIFICATIONS__JSONOBJECTMAPPER = LoganSquare.mapperFor(LoudNotifications.class);

  @Override
  public GroupConfig parse(JsonParser jsonParser) throws IOException {
    GroupConfig instance = new GroupConfig();
    // Step onto the first token if the parser has not been advanced yet.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object yields null after its subtree is skipped.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the body of any unrecognised object or array value so the loop resumes on the next
      // key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GroupConfig instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("autoJoin".equals(fieldName)) {
      // An explicit JSON null stays null, meaning unset; other values go through
      // getValueAsBoolean, so true or a non-zero number gives true and most other values give
      // false.
      instance._autoJoin = (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) ? jsonParser.getValueAsBoolean() : null;
    } else if ("privileges".equals(fieldName)) {
      instance._groupPrivileges = TO_GO_GROUP_BUSINESSOBJECTS_GROUPPRIVILEGES__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("type".equals(fieldName)) {
      instance._groupType = TO_GO_GROUP_BUSINESSOBJECTS_GROUPCONFIG_GROUPTYPE_GROUPTYPETYPECONVERTER.parse(jsonParser);
    } else if ("loudNotification".equals(fieldName)) {
      // The JSON key is the singular loudNotification, although the field is plural.
      instance._loudNotifications = TO_GO_GROUP_BUSINESSOBJECTS_LOUDNOTIFICATIONS__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("restricted".equals(fieldName)) {
      instance._restricted = (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) ? jsonParser.getValueAsBoolean() : null;
    } else if ("restrictionCriteria".equals(fieldName)) {
      // Anything other than an array, JSON null included, sets the list to null; array items are
      // read as text, so [1,"a"] gives ["1","a"].
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection1 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String value1;
          value1 = jsonParser.getValueAsString(null);
          collection1.add(value1);
        }
        instance._restrictionCriterias = collection1;
      } else {
        instance._restrictionCriterias = null;
      }
    }
  }

  @Override
  public void serialize(GroupConfig object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null Booleans are left out rather than written as false, which keeps unset and false apart.
    if (object._autoJoin != null) {
      jsonGenerator.writeBooleanField("autoJoin", object._autoJoin);
    }
    if (object._groupPrivileges != null) {
      jsonGenerator.writeFieldName("privileges");
      TO_GO_GROUP_BUSINESSOBJECTS_GROUPPRIVILEGES__JSONOBJECTMAPPER.serialize(object._groupPrivileges, jsonGenerator, true);
    }
    TO_GO_GROUP_BUSINESSOBJECTS_GROUPCONFIG_GROUPTYPE_GROUPTYPETYPECONVERTER.serialize(object._groupType, "type", true, jsonGenerator);
    if (object._loudNotifications != null) {
      jsonGenerator.writeFieldName("loudNotification");
      TO_GO_GROUP_BUSINESSOBJECTS_LOUDNOTIFICATIONS__JSONOBJECTMAPPER.serialize(object._loudNotifications, jsonGenerator, true);
    }
    if (object._restricted != null) {
      jsonGenerator.writeBooleanField("restricted", object._restricted);
    }
    List<String> lslist1 = object._restrictionCriterias;
    if (lslist1 != null) {
      jsonGenerator.writeFieldName("restrictionCriteria");
      jsonGenerator.writeStartArray();
      // Null items are dropped, so a parse-then-write round trip can shorten the list.
      for (String lslistItem1 : lslist1) {
        if (lslistItem1 != null) {
          jsonGenerator.writeString(lslistItem1);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
