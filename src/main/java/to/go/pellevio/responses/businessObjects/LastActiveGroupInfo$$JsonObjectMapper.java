/*
 * Reads and writes LastActiveGroupInfo as a JSON object with a "groupJID" field, converted by
 * Jid.JidTypeConverter, and a "lastActiveAt" number. parse checks for an object and passes each
 * field to parseField, which matches the two names and ignores any others. serialize writes both
 * fields in a fixed order, with braces only when writeStartAndEnd is true.
 */
package to.go.pellevio.responses.businessObjects;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

import olympus.clients.commons.businessObjects.Jid;

public final class LastActiveGroupInfo$$JsonObjectMapper extends JsonMapper<LastActiveGroupInfo> {
  /**
   * A single converter instance serves both parseField and serialize.
   */
  protected static final Jid.JidTypeConverter OLYMPUS_CLIENTS_COMMONS_BUSINESSOBJECTS_JID_JIDTYPECONVERTER = new Jid.JidTypeConverter();

  @Override
  public LastActiveGroupInfo parse(JsonParser jsonParser) throws IOException {
    // A missing "lastActiveAt" leaves 0 and a missing "groupJID" leaves null, since parsing starts
    // from the empty constructor.
    LastActiveGroupInfo instance = new LastActiveGroupInfo();
    if ((jsonParser.getCurrentToken() == null)){
      jsonParser.nextToken();
    }
    if ((jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT)) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LastActiveGroupInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // The JSON name "groupJID" differs from the Java field name, so renaming either side requires
    // keeping this string in step with the @JsonField name.
    if ("groupJID".equals(fieldName)) {
      instance._groupJid = OLYMPUS_CLIENTS_COMMONS_BUSINESSOBJECTS_JID_JIDTYPECONVERTER.parse(jsonParser);
    } else if ("lastActiveAt".equals(fieldName)) {
      // getValueAsLong converts numeric text such as "1700" to 1700 and gives 0 for null or
      // non-numeric values.
      instance._lastActiveAt = jsonParser.getValueAsLong();
    }
  }

  @Override
  public void serialize(LastActiveGroupInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The true argument has the converter write the "groupJID" field name itself before the value.
    OLYMPUS_CLIENTS_COMMONS_BUSINESSOBJECTS_JID_JIDTYPECONVERTER.serialize(object._groupJid, "groupJID", true, jsonGenerator);
    // Written even when the value is the default 0.
    jsonGenerator.writeNumberField("lastActiveAt", object._lastActiveAt);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
