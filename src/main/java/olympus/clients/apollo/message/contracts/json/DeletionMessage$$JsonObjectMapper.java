/*
 * Reads and writes DeletionMessage as a JSON object whose "deleteMessages" field is an array of
 * message sids, and passes every other field to the OMessage mapper. parse reads the object field
 * by field through parseField, then calls onParseComplete so the message validates itself.
 * serialize writes the sid array first and then the parent's fields into the same object.
 */
package olympus.clients.apollo.message.contracts.json;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import olympus.clients.messaging.oms.OMessage;

public final class DeletionMessage$$JsonObjectMapper extends JsonMapper<DeletionMessage> {
  private static final JsonMapper<OMessage> parentObjectMapper = LoganSquare.mapperFor(OMessage.class);

  @Override
  public DeletionMessage parse(JsonParser jsonParser) throws IOException {
    DeletionMessage instance = new DeletionMessage();
    // Advances onto the first token when the parser has not been started.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input yields null rather than a message.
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
  public void parseField(DeletionMessage instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("deleteMessages".equals(fieldName)) {
      // Only an array is read. Any other value, including JSON null or a single string, sets the
      // list to null, which validateDeletedSids treats as invalid.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection1 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item1;

          // A JSON null entry becomes a null item in the list.
          item1 = jsonParser.getValueAsString(null);
          collection1.add(item1);
        }
        instance._deletedSids = collection1;
      } else {
        instance._deletedSids = null;
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(DeletionMessage object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object._deletedSids != null) {
      jsonGenerator.writeFieldName("deleteMessages");
      jsonGenerator.writeStartArray();
      for (String item1 : object._deletedSids) {
        // Null sids are left out, so a list holding nulls writes fewer array entries than it has
        // elements.
        if (item1 != null) {
          jsonGenerator.writeString(item1);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Passing false adds the parent's fields to the same object instead of opening a new one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
