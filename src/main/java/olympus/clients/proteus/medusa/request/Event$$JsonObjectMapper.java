/*
 * Reads and writes an Event as a JSON object with the keys name, timestamp and properties, setting
 * Event's package-private fields directly. parse walks the top-level keys and sends each one to
 * parseField. Properties are read pair by pair through readValue and written back through
 * writeValue. They therefore round-trip as long, double, boolean, null or string values.
 */
package olympus.clients.proteus.medusa.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.Map;

/**
 * Stores an event as {"name", "timestamp", "properties"}; property values are strings, numbers or
 * booleans.
 */
public final class Event$$JsonObjectMapper extends JsonMapper<Event> {
  @Override
  public Event parse(JsonParser jsonParser) throws IOException {
    Event instance = new Event();
    // A parser that has not started yet is moved onto its first token. Any value that is not an
    // object gives null.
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
      // This steps past any object or array value that parseField left unread, such as an unknown
      // key whose value is an object, so the loop lands on the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Event instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Unknown keys are ignored. getValueAsLong gives 0 for a timestamp it cannot convert.
    if (Event.KEY_NAME.equals(fieldName)) {
      instance._name = jsonParser.getValueAsString(null);
    } else if (Event.KEY_TIMESTAMP.equals(fieldName)) {
      instance._timestamp = jsonParser.getValueAsLong();
    } else if (Event.KEY_PROPERTIES.equals(fieldName) && jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
      while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
        String key = jsonParser.getCurrentName();
        jsonParser.nextToken();
        instance._properties.put(key, readValue(jsonParser));
      }
    }
  }

  @Override
  public void serialize(Event object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null name leaves its key out. timestamp and properties are always written, and properties
    // is written as {} when empty.
    if (object._name != null) {
      jsonGenerator.writeStringField(Event.KEY_NAME, object._name);
    }
    jsonGenerator.writeNumberField(Event.KEY_TIMESTAMP, object._timestamp);
    jsonGenerator.writeFieldName(Event.KEY_PROPERTIES);
    jsonGenerator.writeStartObject();
    for (Map.Entry<String, Object> entry : object._properties.entrySet()) {
      jsonGenerator.writeFieldName(entry.getKey());
      writeValue(entry.getValue(), jsonGenerator);
    }
    jsonGenerator.writeEndObject();
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

  private static Object readValue(JsonParser jsonParser) throws IOException {
    switch (jsonParser.getCurrentToken()) {
      // Integers become Long and decimals become Double; for example, 42 gives 42L and 1.5 gives
      // 1.5.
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
        // Strings come through as text. For an object or array, getValueAsString(null) gives null,
        // and skipChildren steps over the nested value so that parseField's loop stays on its
        // keys.
        String text = jsonParser.getValueAsString(null);
        jsonParser.skipChildren();
        return text;
    }
  }

  private static void writeValue(Object value, JsonGenerator jsonGenerator) throws IOException {
    if (value == null) {
      jsonGenerator.writeNull();
    } else if (value instanceof Boolean) {
      jsonGenerator.writeBoolean((Boolean) value);
    } else if (value instanceof Double || value instanceof Float) {
      jsonGenerator.writeNumber(((Number) value).doubleValue());
    } else if (value instanceof Number) {
      // Any other Number goes through longValue; for example, Integer 7 is written as 7.
      jsonGenerator.writeNumber(((Number) value).longValue());
    } else {
      // Any other type is written as its String.valueOf text, so it reads back as a string.
      jsonGenerator.writeString(String.valueOf(value));
    }
  }
}
