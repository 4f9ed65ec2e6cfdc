/*
 * Maps an AuthPacket to and from a flat JSON object of six string keys. parse checks for an
 * opening object, then loops over the fields, letting parseField copy each known key into the
 * matching field and ignore the rest. serialize writes only the fields that are not null. It adds
 * the braces only when writeStartAndEnd is set, so the packet's fields can also be written into an
 * object the caller has already opened.
 */
package to.talk.droid.streamauth.json;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AuthPacket$$JsonObjectMapper extends JsonMapper<AuthPacket> {
  @Override
  public AuthPacket parse(JsonParser jsonParser) throws IOException {
    AuthPacket instance = new AuthPacket();
    // A parser that has not started yet has no current token, so one step moves it to the first
    // token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Input that is not an object is consumed and produces null, not an empty packet.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name to its value before parseField reads it.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over an object or array value so that the loop's next nextToken lands on the
      // following field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AuthPacket instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("jid".equals(fieldName)) {
      // getValueAsString(null) turns JSON null or a nested value into null, so such a key leaves
      // the field null.
      instance._jid = jsonParser.getValueAsString(null);
    } else if ("authData".equals(fieldName)) {
      instance._authData = jsonParser.getValueAsString(null);
    } else if ("streamId".equals(fieldName)) {
      instance._streamId = jsonParser.getValueAsString(null);
    } else if ("appDomain".equals(fieldName)) {
      instance._appDomain = jsonParser.getValueAsString(null);
    } else if ("appVersion".equals(fieldName)) {
      instance._appVersion = jsonParser.getValueAsString(null);
    } else if ("sessionGroupId".equals(fieldName)) {
      instance._sessionGroupId = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(AuthPacket object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null field is left out rather than written as JSON null; a packet built with a null
    // sessionGroupId has no such key at all.
    if (object._jid != null) {
      jsonGenerator.writeStringField("jid", object._jid);
    }
    if (object._authData != null) {
      jsonGenerator.writeStringField("authData", object._authData);
    }
    if (object._streamId != null) {
      jsonGenerator.writeStringField("streamId", object._streamId);
    }
    if (object._appDomain != null) {
      jsonGenerator.writeStringField("appDomain", object._appDomain);
    }
    if (object._appVersion != null) {
      jsonGenerator.writeStringField("appVersion", object._appVersion);
    }
    if (object._sessionGroupId != null) {
      jsonGenerator.writeStringField("sessionGroupId", object._sessionGroupId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
