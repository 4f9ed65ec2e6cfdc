/*
 * Reads and writes BadgeUpdateNotificationMessage as JSON through Jackson's streaming API for
 * LoganSquare, mapping the key "app" to _integrationId and "badgeEnabled" to _badgeEnabled. parse
 * walks one object and passes each field to parseField, which handles these two keys and hands
 * every other key to the OMessage mapper. serialize writes the two fields and then lets the
 * OMessage mapper add its own fields to the same object. After parsing, onParseComplete runs the
 * message's validation.
 */
package to.go.calbenex.filter;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

import olympus.clients.messaging.oms.OMessage;

public final class BadgeUpdateNotificationMessage$$JsonObjectMapper extends JsonMapper<BadgeUpdateNotificationMessage> {
    /**
     * The superclass mapper, looked up once, handles keys and fields that this class does not
     * define.
     */
    private static final JsonMapper<OMessage> parentObjectMapper = LoganSquare.mapperFor(OMessage.class);

  @Override
  public BadgeUpdateNotificationMessage parse(JsonParser jsonParser) throws IOException {
    BadgeUpdateNotificationMessage instance = new BadgeUpdateNotificationMessage();
    // A parser that has not started yet has no current token, so it is first moved onto one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any input that is not an object, such as an array, is skipped and yields null instead of a
    // message.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value that parseField left unread, so the next token is the following
      // field name.
      jsonParser.skipChildren();
    }
    // Can throw JsonValidator.InvalidJsonException, so a message that fails validation is never
    // returned.
    instance.onParseComplete();
    return instance;
  }

  @Override
  public void parseField(BadgeUpdateNotificationMessage instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("badgeEnabled".equals(fieldName)) {
      instance._badgeEnabled = jsonParser.getValueAsBoolean();
    } else if ("app".equals(fieldName)) {
      instance._integrationId = jsonParser.getValueAsString(null);
    } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(BadgeUpdateNotificationMessage object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeBooleanField("badgeEnabled", object._badgeEnabled);
    String integrationId = object._integrationId;
    // A null id leaves out the "app" key rather than writing a JSON null.
    if (integrationId != null) {
      jsonGenerator.writeStringField("app", integrationId);
    }
        // Passing false stops the parent from opening a second object, so its fields land in this
        // one.
        parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
