/*
 * Reads and writes the DND state object of a last-seen reply: onMute and mutedFor map straight
 * onto the two primitive fields, and any other key is ignored. Because both fields are primitives,
 * a missing key leaves false or 0, and serialize always writes both keys, even when they were
 * never present.
 */
package to.go.evtavia.lastSeen;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LastSeenResponse$MuteStatus$$JsonObjectMapper extends JsonMapper<LastSeenResponse.MuteStatus> {
  @Override
  public LastSeenResponse.MuteStatus parse(JsonParser jsonParser) throws IOException {
    LastSeenResponse.MuteStatus instance = new LastSeenResponse.MuteStatus();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LastSeenResponse.MuteStatus instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("onMute".equals(fieldName)) {
      // getValueAsBoolean gives false for a JSON null or an unreadable value, and getValueAsLong
      // below likewise gives 0. A missing or unreadable mutedFor therefore reads the same as muted
      // with no end.
      instance._onMute = jsonParser.getValueAsBoolean();
    } else if ("mutedFor".equals(fieldName)) {
      instance._mutedFor = jsonParser.getValueAsLong();
    }
  }

  @Override
  public void serialize(LastSeenResponse.MuteStatus object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeBooleanField("onMute", object._onMute);
    jsonGenerator.writeNumberField("mutedFor", object._mutedFor);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
