/*
 * Maps GroupPrivileges.TeamMember to and from a JSON object carrying a single join key. Its value
 * goes through an Affiliation.AffiliationTypeConverter in both directions. parse reads the object
 * key by key and keeps only join; serialize writes join, optionally inside its own braces.
 */
package to.go.pellevio.businessObjects;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class GroupPrivileges$TeamMember$$JsonObjectMapper extends JsonMapper<GroupPrivileges.TeamMember> {
  protected static final Affiliation.AffiliationTypeConverter TO_GO_GROUP_BUSINESSOBJECTS_AFFILIATION_AFFILIATIONTYPECONVERTER = new Affiliation.AffiliationTypeConverter();

  @Override
  public GroupPrivileges.TeamMember parse(JsonParser jsonParser) throws IOException {
    GroupPrivileges.TeamMember instance = new GroupPrivileges.TeamMember();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Other keys are read and then skipped with skipChildren, so extra data in the object does not
    // disturb parsing.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GroupPrivileges.TeamMember instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("join".equals(fieldName)) {
      instance._join = TO_GO_GROUP_BUSINESSOBJECTS_AFFILIATION_AFFILIATIONTYPECONVERTER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(GroupPrivileges.TeamMember object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // join is written on every call, even when parsing left it unset; the converter decides what a
    // null value becomes.
    TO_GO_GROUP_BUSINESSOBJECTS_AFFILIATION_AFFILIATIONTYPECONVERTER.serialize(object._join, "join", true, jsonGenerator);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
