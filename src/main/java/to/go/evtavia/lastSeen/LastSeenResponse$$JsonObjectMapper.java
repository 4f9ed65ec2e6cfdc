/*
 * Reads and writes LastSeenResponse as JSON, one key per field. The time and the two strings are
 * read directly, deviceType and presence go through their type converters, and muteStatus goes
 * through the nested MuteStatus mapper. Unknown keys are ignored, because parseField has no
 * fallback branch and the loop skips their content. Unlike the action-config mappers, nothing is
 * validated after parsing, so any field may be left unset.
 */
package to.go.evtavia.lastSeen;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

import to.go.obvelix.client.response.Presence;

public final class LastSeenResponse$$JsonObjectMapper extends JsonMapper<LastSeenResponse> {
  /**
   * Converters and the nested mapper are created once and shared by every parse and serialize
   * call; the MuteStatus mapper is looked up from LoganSquare.
   */
  protected static final DeviceType.DeviceTypeConverter TO_GO_EVTAVIA_LASTSEEN_DEVICETYPE_DEVICETYPECONVERTER = new DeviceType.DeviceTypeConverter();
  protected static final Presence.PresenceTypeConverter TO_GO_OBVELIX_CLIENT_RESPONSE_PRESENCE_PRESENCETYPECONVERTER = new Presence.PresenceTypeConverter();
  private static final JsonMapper<LastSeenResponse.MuteStatus> TO_GO_EVTAVIA_LASTSEEN_LASTSEENRESPONSE_MUTESTATUS__JSONOBJECTMAPPER = LoganSquare.mapperFor(LastSeenResponse.MuteStatus.class);

  @Override
  public LastSeenResponse parse(JsonParser jsonParser) throws IOException {
    LastSeenResponse instance = new LastSeenResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object is skipped and yields null instead of an empty response.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass steps to a field name, steps to its value, parses it, and then skips the children
    // of any object or array the field left unread, so the next token is the next field name.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LastSeenResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("lastSeenTime".equals(fieldName)) {
      // A JSON null keeps the time null. Otherwise getValueAsLong converts the value, giving 0 for
      // text it cannot read.
      instance._lastSeenTime = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.valueOf(jsonParser.getValueAsLong());
    } else if ("deviceType".equals(fieldName)) {
      // The converter reads the current token itself, so it alone decides what a null or unknown
      // device value becomes.
      instance._deviceType = TO_GO_EVTAVIA_LASTSEEN_DEVICETYPE_DEVICETYPECONVERTER.parse(jsonParser);
    } else if ("deviceVersion".equals(fieldName)) {
      instance._deviceVersion = jsonParser.getValueAsString(null);
    } else if ("userStatus".equals(fieldName)) {
      instance._userStatus = jsonParser.getValueAsString(null);
    } else if ("muteStatus".equals(fieldName)) {
      // A null or non-object value yields null here, because the nested parse returns null for it.
      instance._muteStatus = TO_GO_EVTAVIA_LASTSEEN_LASTSEENRESPONSE_MUTESTATUS__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("presence".equals(fieldName)) {
      instance._presence = TO_GO_OBVELIX_CLIENT_RESPONSE_PRESENCE_PRESENCETYPECONVERTER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(LastSeenResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object._lastSeenTime != null) {
      jsonGenerator.writeNumberField("lastSeenTime", object._lastSeenTime);
    }
    // Written without a null check: the converter receives even a null value, together with the
    // field name and true to write that name, and decides what is written.
    TO_GO_EVTAVIA_LASTSEEN_DEVICETYPE_DEVICETYPECONVERTER.serialize(object._deviceType, "deviceType", true, jsonGenerator);
    if (object._deviceVersion != null) {
      jsonGenerator.writeStringField("deviceVersion", object._deviceVersion);
    }
    if (object._userStatus != null) {
      jsonGenerator.writeStringField("userStatus", object._userStatus);
    }
    if (object._muteStatus != null) {
      // The field name is written here, and the nested mapper writes its own braces because it is
      // passed true.
      jsonGenerator.writeFieldName("muteStatus");
      TO_GO_EVTAVIA_LASTSEEN_LASTSEENRESPONSE_MUTESTATUS__JSONOBJECTMAPPER.serialize(object._muteStatus, jsonGenerator, true);
    }
    TO_GO_OBVELIX_CLIENT_RESPONSE_PRESENCE_PRESENCETYPECONVERTER.serialize(object._presence, "presence", true, jsonGenerator);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
