/*
 * Reads and writes UsedEmoji as a flat JSON object with LoganSquare over a Jackson streaming
 * parser and generator. parse walks the object's fields and hands each name and value to
 * parseField; serialize writes the same four keys back.
 */
package to.go.dalnevan.store;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class UsedEmoji$$JsonObjectMapper extends JsonMapper<UsedEmoji> {
  @Override
  public UsedEmoji parse(JsonParser jsonParser) throws IOException {
    UsedEmoji instance = new UsedEmoji();
    // A fresh parser has no current token yet, so step onto the first one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as null or an array, is skipped whole and yields null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If a value was an object or array, skip its contents so the loop lands on the next field
      // name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UsedEmoji instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Unknown keys are ignored, and fields missing from the JSON keep their Java defaults of zero
    // or false.
    if ("_justForInit".equals(fieldName)) {
      instance._justForInit = jsonParser.getValueAsBoolean();
    } else if ("_lastUsed".equals(fieldName)) {
      instance._lastUsed = jsonParser.getValueAsLong();
    } else if ("_unicode".equals(fieldName)) {
      instance._unicode = jsonParser.getValueAsInt();
    } else if ("_usageFrequency".equals(fieldName)) {
      instance._usageFrequency = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(UsedEmoji object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When false, the caller writes the enclosing braces, so these fields can sit inside another
    // object.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeBooleanField("_justForInit", object._justForInit);
    jsonGenerator.writeNumberField("_lastUsed", object._lastUsed);
    jsonGenerator.writeNumberField("_unicode", object._unicode);
    jsonGenerator.writeNumberField("_usageFrequency", object._usageFrequency);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
