/*
 * Maps GroupPrivileges.GroupAffiliate to and from a JSON object whose fourteen keys each hold an
 * affiliation value. One shared Affiliation.AffiliationTypeConverter converts every value. parse
 * checks that the parser sits on an object, then walks its keys and hands each value to
 * parseField, which matches the key and stores the converted value in the matching underscore
 * field. serialize writes the same fourteen keys in the same order through the same converter. It
 * can wrap them in braces, or write them into an object the caller has already opened.
 */
package to.go.pellevio.businessObjects;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class GroupPrivileges$GroupAffiliate$$JsonObjectMapper extends JsonMapper<GroupPrivileges.GroupAffiliate> {
  /**
   * Created once with the class and reused for all fourteen fields in both parse and serialize.
   */
  protected static final Affiliation.AffiliationTypeConverter TO_GO_GROUP_BUSINESSOBJECTS_AFFILIATION_AFFILIATIONTYPECONVERTER = new Affiliation.AffiliationTypeConverter();

  @Override
  public GroupPrivileges.GroupAffiliate parse(JsonParser jsonParser) throws IOException {
    // The instance is built before the token check, so a non-object input still constructs it but
    // then returns null instead.
    GroupPrivileges.GroupAffiliate instance = new GroupPrivileges.GroupAffiliate();
    // A fresh parser has no current token yet. Advancing once puts it on the first token, so the
    // method works both at the start of a stream and when called with the parser already on an
    // object.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null or a string, is skipped whole and yields
    // null rather than a half-filled instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each turn reads a key, moves to its value and lets parseField consume it. The loop ends on
    // this object's closing brace.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves past any array or object value that parseField left unread, such as one under an
      // unknown key, so the next nextToken lands on a key. On a scalar value it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GroupPrivileges.GroupAffiliate instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys not matched below are ignored and leave their field at its default. The parser must
    // already be on the value token when this runs.
    if ("addAffiliate".equals(fieldName)) {
      instance._addAffiliate = TO_GO_GROUP_BUSINESSOBJECTS_AFFILIATION_AFFILIATIONTYPECONVERTER.parse(jsonParser);
    } else if ("affiliationChange".equals(fieldName)) {
      instance._affiliationChange = TO_GO_GROUP_BUSINESSOBJECTS_AFFILIATION_AFFILIATIONTYPECONVERTER.parse(jsonParser);
    } else if ("appInstall".equals(fieldName)) {
      instance._appInstall = TO_GO_GROUP_BUSINESSOBJECTS_AFFILIATION_AFFILIATIONTYPECONVERTER.parse(jsonParser);
    } else if ("appUsage".equals(fieldName)) {
      instance._appUsage = TO_GO_GROUP_BUSINESSOBJECTS_AFFILIATION_AFFILIATIONTYPECONVERTER.parse(jsonParser);
    } else if ("configChange".equals(fieldName)) {
      instance._configChange = TO_GO_GROUP_BUSINESSOBJECTS_AFFILIATION_AFFILIATIONTYPECONVERTER.parse(jsonParser);
    } else if ("deleteOthersPost".equals(fieldName)) {
      instance._deleteOthersPost = TO_GO_GROUP_BUSINESSOBJECTS_AFFILIATION_AFFILIATIONTYPECONVERTER.parse(jsonParser);
    } else if ("deleteSelfPost".equals(fieldName)) {
      instance._deleteSelfPost = TO_GO_GROUP_BUSINESSOBJECTS_AFFILIATION_AFFILIATIONTYPECONVERTER.parse(jsonParser);
    } else if ("leave".equals(fieldName)) {
      instance._leaveGroup = TO_GO_GROUP_BUSINESSOBJECTS_AFFILIATION_AFFILIATIONTYPECONVERTER.parse(jsonParser);
    } else if ("muteGroup".equals(fieldName)) {
      instance._muteGroup = TO_GO_GROUP_BUSINESSOBJECTS_AFFILIATION_AFFILIATIONTYPECONVERTER.parse(jsonParser);
    } else if ("post".equals(fieldName)) {
      instance._post = TO_GO_GROUP_BUSINESSOBJECTS_AFFILIATION_AFFILIATIONTYPECONVERTER.parse(jsonParser);
    } else if ("profileChange".equals(fieldName)) {
      instance._profileChange = TO_GO_GROUP_BUSINESSOBJECTS_AFFILIATION_AFFILIATIONTYPECONVERTER.parse(jsonParser);
    } else if ("removeAffiliate".equals(fieldName)) {
      instance._removeAffiliate = TO_GO_GROUP_BUSINESSOBJECTS_AFFILIATION_AFFILIATIONTYPECONVERTER.parse(jsonParser);
    } else if ("viewMemberList".equals(fieldName)) {
      instance._viewMemberList = TO_GO_GROUP_BUSINESSOBJECTS_AFFILIATION_AFFILIATIONTYPECONVERTER.parse(jsonParser);
    } else if ("viewModeratorList".equals(fieldName)) {
      instance._viewModeratorList = TO_GO_GROUP_BUSINESSOBJECTS_AFFILIATION_AFFILIATIONTYPECONVERTER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(GroupPrivileges.GroupAffiliate object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With false the caller has already opened an object, and these fields are written straight
    // into it.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The true argument asks the converter to write the key name before the value. How a null
    // field is written is left to the converter.
    TO_GO_GROUP_BUSINESSOBJECTS_AFFILIATION_AFFILIATIONTYPECONVERTER.serialize(object._addAffiliate, "addAffiliate", true, jsonGenerator);
    TO_GO_GROUP_BUSINESSOBJECTS_AFFILIATION_AFFILIATIONTYPECONVERTER.serialize(object._affiliationChange, "affiliationChange", true, jsonGenerator);
    TO_GO_GROUP_BUSINESSOBJECTS_AFFILIATION_AFFILIATIONTYPECONVERTER.serialize(object._appInstall, "appInstall", true, jsonGenerator);
    TO_GO_GROUP_BUSINESSOBJECTS_AFFILIATION_AFFILIATIONTYPECONVERTER.serialize(object._appUsage, "appUsage", true, jsonGenerator);
    TO_GO_GROUP_BUSINESSOBJECTS_AFFILIATION_AFFILIATIONTYPECONVERTER.serialize(object._configChange, "configChange", true, jsonGenerator);
    TO_GO_GROUP_BUSINESSOBJECTS_AFFILIATION_AFFILIATIONTYPECONVERTER.serialize(object._deleteOthersPost, "deleteOthersPost", true, jsonGenerator);
    TO_GO_GROUP_BUSINESSOBJECTS_AFFILIATION_AFFILIATIONTYPECONVERTER.serialize(object._deleteSelfPost, "deleteSelfPost", true, jsonGenerator);
    TO_GO_GROUP_BUSINESSOBJECTS_AFFILIATION_AFFILIATIONTYPECONVERTER.serialize(object._leaveGroup, "leave", true, jsonGenerator);
    TO_GO_GROUP_BUSINESSOBJECTS_AFFILIATION_AFFILIATIONTYPECONVERTER.serialize(object._muteGroup, "muteGroup", true, jsonGenerator);
    TO_GO_GROUP_BUSINESSOBJECTS_AFFILIATION_AFFILIATIONTYPECONVERTER.serialize(object._post, "post", true, jsonGenerator);
    TO_GO_GROUP_BUSINESSOBJECTS_AFFILIATION_AFFILIATIONTYPECONVERTER.serialize(object._profileChange, "profileChange", true, jsonGenerator);
    TO_GO_GROUP_BUSINESSOBJECTS_AFFILIATION_AFFILIATIONTYPECONVERTER.serialize(object._removeAffiliate, "removeAffiliate", true, jsonGenerator);
    TO_GO_GROUP_BUSINESSOBJECTS_AFFILIATION_AFFILIATIONTYPECONVERTER.serialize(object._viewMemberList, "viewMemberList", true, jsonGenerator);
    TO_GO_GROUP_BUSINESSOBJECTS_AFFILIATION_AFFILIATIONTYPECONVERTER.serialize(object._viewModeratorList, "viewModeratorList", true, jsonGenerator);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
