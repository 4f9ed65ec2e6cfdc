/*
 * Reads and writes a MedusaEvent whose only field is a parameters map. parseField copies each key
 * of the parameters object into the map through readValue, and serialize writes every entry back
 * through writeValue. Values change type only in those two helpers.
 */
package olympus.clients.medusa.events;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.Map;

/**
 * Stores an event as {"parameters": {...}}; parameter values are strings, numbers or booleans.
 */
public final class MedusaEvent$$JsonObjectMapper extends JsonMapper<MedusaEvent> {
  @Override
  public MedusaEvent parse(JsonParser jsonParser) throws IOException {
    // Uses the protected constructor, so the map holds only what the JSON gives, with no name or
    // timestamp added.
    MedusaEvent instance = new MedusaEvent();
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
  public void parseField(MedusaEvent instance, String fieldName, JsonParser jsonParser) throws IOException {
    // A parameters value that is not an object is ignored, leaving the map empty; all other keys
    // are ignored too.
    if ("parameters".equals(fieldName) && jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
      while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
        String key = jsonParser.getCurrentName();
        jsonParser.nextToken();
        // A later duplicate of a key overwrites the earlier one in the map.
        instance._parameters.put(key, readValue(jsonParser));
      }
    }
  }

  @Override
  public void serialize(MedusaEvent object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The parameters object is always written, and is empty when the map is.
    jsonGenerator.writeFieldName("parameters");
    jsonGenerator.writeStartObject();
    for (Map.Entry<String, Object> entry : object._parameters.entrySet()) {
      jsonGenerator.writeFieldName(entry.getKey());
      writeValue(entry.getValue(), jsonGenerator);
    }
    jsonGenerator.writeEndObject();
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

  static Object readValue(JsonParser jsonParser) throws IOException {
    // Integers become Long and decimals Double, so an Integer written earlier reads back as a Long
    // and compares unequal to it.
    switch (jsonParser.getCurrentToken()) {
      case VALUE_NUMBER_INT:
        return jsonParser.getLongValue();
      case VALUE_NUMBER_FLOAT:
        return jsonParser.getDoubleValue();
      case VALUE_TRUE:
        return Boolean.TRUE;
      case VALUE_FALSE:
        return Boolean.FALSE;
      case VALUE_NULL:
        return null;
      default:
        // nested values are kept as their text
        String text = jsonParser.getValueAsString(null);
        // Leaves the parser on the value's last token, so the caller's next nextToken reaches the
        // next key.
        jsonParser.skipChildren();
        return text;
    }
  }

  static void writeValue(Object value, JsonGenerator jsonGenerator) throws IOException {
    if (value == null) {
      jsonGenerator.writeNull();
    } else if (value instanceof Boolean) {
      jsonGenerator.writeBoolean((Boolean) value);
    } else if (value instanceof Double || value instanceof Float) {
      // Double and Float go out as decimals; any other Number goes through longValue.
      jsonGenerator.writeNumber(((Number) value).doubleValue());
    } else if (value instanceof Number) {
      jsonGenerator.writeNumber(((Number) value).longValue());
    } else {
      // Strings and any other object are written as their String.valueOf text.
      jsonGenerator.writeString(String.valueOf(value));
    }
  }
}
