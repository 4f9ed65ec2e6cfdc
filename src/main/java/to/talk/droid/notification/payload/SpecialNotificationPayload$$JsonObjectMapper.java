/*
 * Maps a SpecialNotificationPayload to and from a flat JSON object of five string keys. parse
 * reads the object field by field through parseField and ignores unknown keys, while serialize
 * writes each field only when it is non-null.
 */
package to.talk.droid.notification.payload;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SpecialNotificationPayload$$JsonObjectMapper extends JsonMapper<SpecialNotificationPayload> {

  @Override
  public SpecialNotificationPayload parse(JsonParser jp) throws IOException {
    SpecialNotificationPayload object = new SpecialNotificationPayload();
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // A parser that has not been advanced yet is moved forward once; anything but an object is
    // skipped and gives null.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(object, fieldName, jp);
      // Skips a nested value left unread, such as an object under an ignored key.
      jp.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(SpecialNotificationPayload object, String fieldName, JsonParser jp) throws IOException {
    if ("additional_data".equals(fieldName)) {
      // A JSON null, object or array yields null here, since getValueAsString falls back to the
      // given default.
      object._additionalData = (String) jp.getValueAsString(null);
    } else if ("body".equals(fieldName)) {
      object._body = (String) jp.getValueAsString(null);
    } else if ("category".equals(fieldName)) {
      object._category = (String) jp.getValueAsString(null);
    } else if ("heading".equals(fieldName)) {
      object._heading = (String) jp.getValueAsString(null);
    } else if ("notification_type".equals(fieldName)) {
      object._notificationType = (String) jp.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SpecialNotificationPayload object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    // Fields set to "" by the public constructor are still written, as empty strings; only null
    // ones, such as an unset category, are left out.
    if (object._additionalData != null) {
      jgen.writeStringField("additional_data", object._additionalData);
    }
    if (object._body != null) {
      jgen.writeStringField("body", object._body);
    }
    if (object._category != null) {
      jgen.writeStringField("category", object._category);
    }
    if (object._heading != null) {
      jgen.writeStringField("heading", object._heading);
    }
    if (object._notificationType != null) {
      jgen.writeStringField("notification_type", object._notificationType);
    }
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
