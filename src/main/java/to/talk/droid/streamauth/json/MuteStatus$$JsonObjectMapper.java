/*
 * Converts a mute-status JSON object to and from MuteStatus, mapping onMute to the boolean flag
 * and mutedFor to the remaining minutes. parse reads each field through parseField, which sends
 * unknown names to the JsonValidator mapper. parse then calls onParseComplete, which throws when
 * onMute was not supplied. serialize writes only the non-null fields and lets the JsonValidator
 * mapper append its own.
 */
package to.talk.droid.streamauth.json;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

import to.talk.droid.json.util.JsonValidator;

public final class MuteStatus$$JsonObjectMapper extends JsonMapper<MuteStatus> {
  private static final JsonMapper<JsonValidator> parentObjectMapper = LoganSquare.mapperFor(JsonValidator.class);

  @Override
  public MuteStatus parse(JsonParser jsonParser) throws IOException {
    MuteStatus instance = new MuteStatus();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as JSON null, produces a null MuteStatus.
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
    instance.onParseComplete();
    return instance;
  }

  @Override
  public void parseField(MuteStatus instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("onMute".equals(fieldName)) {
      // An explicit JSON null leaves the field null instead of turning it into false, so
      // validation can still tell that onMute was not given.
      instance._onDND = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsBoolean() : null;
    } else
        if ("mutedFor".equals(fieldName)) {
          // A null mutedFor likewise stays null instead of becoming 0. Other values go through
          // Jackson's getValueAsLong, so a numeric 15 becomes 15 and text that is not a number
          // falls back to 0.
          instance._remainingDNDTimeInMinutes = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null;
        } else {
          parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
  }

  @Override
  public void serialize(MuteStatus object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object._onDND != null) {
      jsonGenerator.writeBooleanField("onMute", object._onDND);
    }
    if (object._remainingDNDTimeInMinutes != null) {
      // The minutes are written as a JSON number, not a string.
      jsonGenerator.writeNumberField("mutedFor", object._remainingDNDTimeInMinutes);
    }
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
