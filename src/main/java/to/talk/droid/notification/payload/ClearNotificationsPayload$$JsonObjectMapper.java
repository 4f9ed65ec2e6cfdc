/*
 * Reads and writes a ClearNotificationsPayload as a flat JSON object with the numeric keys
 * "stimestamp" and "sync_counter". parse walks the object field by field and hands each one to
 * parseField, which fills the matching field and ignores any other key. serialize always writes
 * both numbers.
 */
package to.talk.droid.notification.payload;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ClearNotificationsPayload$$JsonObjectMapper extends JsonMapper<ClearNotificationsPayload> {
  @Override
  public ClearNotificationsPayload parse(JsonParser jp) throws IOException {
    ClearNotificationsPayload object = new ClearNotificationsPayload();
    // A parser that has not started yet has no current token, so it is advanced once before the
    // object check.
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // Input that is not an object, such as JSON null or an array, is skipped whole and yields null
    // instead of a payload.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(object, fieldName, jp);
      // Steps over an object or array value that parseField left unread, so the next nextToken
      // lands on the following field name.
      jp.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(ClearNotificationsPayload object, String fieldName, JsonParser jp) throws IOException {
    if ("stimestamp".equals(fieldName)) {
      object._timestamp = jp.getValueAsLong();
    } else if ("sync_counter".equals(fieldName)) {
      object._syncCounter = jp.getValueAsInt();
    }
  }

  @Override
  public void serialize(ClearNotificationsPayload object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    jgen.writeNumberField("stimestamp", object._timestamp);
    jgen.writeNumberField("sync_counter", object._syncCounter);
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
