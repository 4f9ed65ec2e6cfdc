/*
 * Converts GroupMemberWithStatus to and from JSON with Jackson streaming. parse loops over an
 * object's fields and calls parseField, which maps statusCode directly. affiliation and jid go
 * through static type converters shared by all calls. serialize writes all three fields.
 */
package to.go.pellevio.businessObjects;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

import olympus.clients.commons.businessObjects.Jid;

public final class GroupMemberWithStatus$$JsonObjectMapper extends JsonMapper<GroupMemberWithStatus> {

  /**
   * Both converters are created once when the class loads and reused by every parse and serialize.
   */
  protected static final Affiliation.AffiliationTypeConverter TO_GO_GROUP_BUSINESSOBJECTS_AFFILIATION_AFFILIATIONTYPECONVERTER = new Affiliation.AffiliationTypeConverter();
  protected static final Jid.JidTypeConverter OLYMPUS_CLIENTS_COMMONS_BUSINESSOBJECTS_JID_JIDTYPECONVERTER = new Jid.JidTypeConverter();

  @Override
  public GroupMemberWithStatus parse(JsonParser jsonParser) throws IOException {
    GroupMemberWithStatus instance = new GroupMemberWithStatus();
    // Advances only when the parser has no current token yet. An enclosing mapper may already have
    // positioned it.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value is skipped and gives null instead of a member.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Discards the rest of an unknown nested value so the next token read is a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GroupMemberWithStatus instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("statusCode".equals(fieldName)) {
      // getValueAsInt converts a numeric string such as "200" to 200. A value it cannot convert
      // gives 0, the same as when the field is absent.
      instance._statusCode = jsonParser.getValueAsInt();
    } else if ("affiliation".equals(fieldName)) {
      instance._affiliation = TO_GO_GROUP_BUSINESSOBJECTS_AFFILIATION_AFFILIATIONTYPECONVERTER.parse(jsonParser);
    } else if ("jid".equals(fieldName)) {
      instance._jid = OLYMPUS_CLIENTS_COMMONS_BUSINESSOBJECTS_JID_JIDTYPECONVERTER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(GroupMemberWithStatus object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // statusCode is always written, as 0 when it was never set. The true passed to each converter
    // asks it to write the field name before the value.
    jsonGenerator.writeNumberField("statusCode", object._statusCode);
    TO_GO_GROUP_BUSINESSOBJECTS_AFFILIATION_AFFILIATIONTYPECONVERTER.serialize(object._affiliation, "affiliation", true, jsonGenerator);
    OLYMPUS_CLIENTS_COMMONS_BUSINESSOBJECTS_JID_JIDTYPECONVERTER.serialize(object._jid, "jid", true, jsonGenerator);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
