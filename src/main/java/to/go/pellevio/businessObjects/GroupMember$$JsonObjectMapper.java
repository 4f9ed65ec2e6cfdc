/*
 * Reads and writes GroupMember objects as JSON, with exactly two keys, "jid" and "affiliation",
 * each value handled by a shared static type converter. parse walks one JSON object token by token
 * and hands each field name and its value to parseField. After each field it skips whatever
 * parseField left unread, so unknown keys are ignored. serialize writes affiliation and then jid,
 * and can optionally wrap them in braces.
 */
package to.go.pellevio.businessObjects;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

import olympus.clients.commons.businessObjects.Jid;

public final class GroupMember$$JsonObjectMapper extends JsonMapper<GroupMember> {

	/**
	 * Each converter is created once and reused by every parse and serialize call on every mapper
	 * instance.
	 */
	protected static final Affiliation.AffiliationTypeConverter TO_GO_GROUP_BUSINESSOBJECTS_AFFILIATION_AFFILIATIONTYPECONVERTER = new Affiliation.AffiliationTypeConverter();
	protected static final Jid.JidTypeConverter OLYMPUS_CLIENTS_COMMONS_BUSINESSOBJECTS_JID_JIDTYPECONVERTER = new Jid.JidTypeConverter();

  @Override
  public GroupMember parse(JsonParser jsonParser) throws IOException {
    GroupMember instance = new GroupMember();
    // A fresh parser has no current token yet, so it is advanced once. A parser that a caller has
    // already positioned is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as an array or a bare string, yields null. skipChildren
    // steps over a whole array so the caller's stream stays aligned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps past any nested object or array that parseField did not consume, so the next
      // nextToken lands on a field name or the closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GroupMember instance, String fieldName, JsonParser jsonParser) throws IOException {
	  if ("affiliation".equals(fieldName)) {
      instance._affiliation = TO_GO_GROUP_BUSINESSOBJECTS_AFFILIATION_AFFILIATIONTYPECONVERTER.parse(jsonParser);
    }
	  else if ("jid".equals(fieldName)) {
      instance._jid = OLYMPUS_CLIENTS_COMMONS_BUSINESSOBJECTS_JID_JIDTYPECONVERTER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(GroupMember object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    TO_GO_GROUP_BUSINESSOBJECTS_AFFILIATION_AFFILIATIONTYPECONVERTER.serialize(object._affiliation, "affiliation", true, jsonGenerator);
    OLYMPUS_CLIENTS_COMMONS_BUSINESSOBJECTS_JID_JIDTYPECONVERTER.serialize(object._jid, "jid", true, jsonGenerator);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
