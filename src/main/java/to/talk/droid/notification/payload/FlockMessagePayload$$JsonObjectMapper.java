/*
 * Reads and writes a FlockMessagePayload as a JSON object with the keys "flock_message" and
 * "sync_counter". parse checks for an opening object, then hands each field to parseField, which
 * fills the known keys and ignores the rest. serialize writes the counter always and the message
 * only when it is set.
 */
package to.talk.droid.notification.payload;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class FlockMessagePayload$$JsonObjectMapper extends JsonMapper<FlockMessagePayload> {
  @Override
  public FlockMessagePayload parse(JsonParser jp) throws IOException {
    FlockMessagePayload object = new FlockMessagePayload();
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(object, fieldName, jp);
      jp.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(FlockMessagePayload object, String fieldName, JsonParser jp) throws IOException {
    if ("flock_message".equals(fieldName)) {
      // getValueAsString(null) gives null for a JSON null or a nested value, which getFlockMessage
      // then reports as absent.
      object._flockMessage = jp.getValueAsString(null);
    } else if ("sync_counter".equals(fieldName)) {
      object._syncCounter = jp.getValueAsInt();
    }
  }

  @Override
  public void serialize(FlockMessagePayload object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    // A null message is left out rather than written as JSON null; parsing the result back leaves
    // the field null again.
    if (object._flockMessage != null) {
      jgen.writeStringField("flock_message", object._flockMessage);
    }
    // The counter is a primitive and is always written, as 0 when never set.
    jgen.writeNumberField("sync_counter", object._syncCounter);
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
