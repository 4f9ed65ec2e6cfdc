/*
 * Converts a PresenceInfo to and from JSON. Each field is delegated to a type converter: "jid"
 * through the Jid converter and "presence" through the Presence converter. parse walks the object
 * field by field and hands each value to parseField. serialize writes both fields through the same
 * converters, optionally without the enclosing braces.
 */
package to.go.obvelix.client.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

import olympus.clients.commons.businessObjects.Jid;

public final class PresenceInfo$$JsonObjectMapper extends JsonMapper<PresenceInfo> {
  /**
   * One converter instance per type is shared by every parse and serialize call on this mapper.
   */
  protected static final Presence.PresenceTypeConverter PRESENCE_TYPE_CONVERTER = new Presence.PresenceTypeConverter();
  protected static final Jid.JidTypeConverter JID_TYPE_CONVERTER = new Jid.JidTypeConverter();

  public PresenceInfo parse(JsonParser jsonParser) throws IOException {
    PresenceInfo instance = new PresenceInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Non-object input, such as a string inside a presence array, yields null.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the rest of an unknown field's nested value so the loop stays aligned on keys.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(PresenceInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("jid".equals(fieldName)) {
      instance._jid = JID_TYPE_CONVERTER.parse(jsonParser);
    } else if ("presence".equals(fieldName)) {
      // An unrecognised presence string becomes UNKNOWN through getPresenceType.
      instance._presence = PRESENCE_TYPE_CONVERTER.parse(jsonParser);
    }
  }

  public void serialize(PresenceInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    JID_TYPE_CONVERTER.serialize(object._jid, "jid", true, jsonGenerator);
    PRESENCE_TYPE_CONVERTER.serialize(object._presence, "presence", true, jsonGenerator);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
