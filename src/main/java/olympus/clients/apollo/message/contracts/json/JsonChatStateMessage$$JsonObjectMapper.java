/*
 * Reads and writes a chat state message as a JSON object. parse follows the same field loop as the
 * receipt mapper. It sends chatState through a ChatState converter, gives all other names to the
 * OMessage mapper, and then calls onParseComplete to validate the result. serialize writes the
 * chat state first and the parent's fields after it, inside one object.
 */
package olympus.clients.apollo.message.contracts.json;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

public final class JsonChatStateMessage$$JsonObjectMapper extends JsonMapper<JsonChatStateMessage> {
  private static final JsonMapper<olympus.clients.messaging.oms.OMessage> parentObjectMapper = LoganSquare.mapperFor(olympus.clients.messaging.oms.OMessage.class);
  /**
   * Created eagerly and shared by all parse and serialize calls, with no lookup through
   * LoganSquare.
   */
  protected static final olympus.clients.apollo.message.contracts.ChatState.JsonChatStateConverter chatStateConverter = new olympus.clients.apollo.message.contracts.ChatState.JsonChatStateConverter();

  @Override
  public JsonChatStateMessage parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    JsonChatStateMessage instance = new JsonChatStateMessage();
    // Advances a parser that has no current token yet onto the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value is skipped and gives null.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Drops any nested value parseField left unread, keeping the loop aligned on field names.
      jsonParser.skipChildren();
    }
    // Throws if the parsed state is missing or unknown.
    instance.onParseComplete();
    return instance;
  }

  @Override
  public void parseField(JsonChatStateMessage instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    if ("chatState".equals(fieldName)) {
      instance._chatState = chatStateConverter.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(JsonChatStateMessage object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Called with no null check; what is written for a null state is left to the converter.
    chatStateConverter.serialize(object._chatState, "chatState", true, jsonGenerator);
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
