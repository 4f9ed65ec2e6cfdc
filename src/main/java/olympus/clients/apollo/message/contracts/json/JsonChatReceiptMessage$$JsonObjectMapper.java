/*
 * Reads and writes a chat receipt message as a JSON object through LoganSquare mappers on top of
 * Jackson's streaming parser and generator. parse walks the object one field at a time. It handles
 * the receipt type and the marked message sid itself and hands every other name to the OMessage
 * mapper on the same instance. It then calls onParseComplete so the finished message is validated
 * before it is returned. serialize writes its own two fields only when they are non-null, then
 * lets the parent mapper add base fields inside the same object.
 */
package olympus.clients.apollo.message.contracts.json;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;

public final class JsonChatReceiptMessage$$JsonObjectMapper extends JsonMapper<JsonChatReceiptMessage> {
  private static final JsonMapper<olympus.clients.messaging.oms.OMessage> parentObjectMapper = LoganSquare.mapperFor(olympus.clients.messaging.oms.OMessage.class);
  /**
   * Filled by getApolloReceiptTypeConverter on first use, then reused by every parse and serialize
   * call of this mapper.
   */
  private static TypeConverter<olympus.clients.apollo.message.contracts.ApolloReceiptType> apolloReceiptTypeConverter;

  @Override
  public JsonChatReceiptMessage parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    JsonChatReceiptMessage instance = new JsonChatReceiptMessage();
    // A parser that has not been advanced yet has no current token, so it is moved once to reach
    // the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value, such as a JSON null or an array, is skipped whole and yields null
    // instead of a half-filled message.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name onto its value so parseField reads the value token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Discards any nested object or array that parseField did not consume, so the loop's next
      // token is the next field name; it has no effect on scalar values.
      jsonParser.skipChildren();
    }
    // Validation runs here, so an invalid receipt makes parse throw instead of returning an
    // instance.
    instance.onParseComplete();
    return instance;
  }

  @Override
  public void parseField(JsonChatReceiptMessage instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    if ("receiptType".equals(fieldName)) {
      instance._apolloReceiptType = getApolloReceiptTypeConverter().parse(jsonParser);
    } else if ("forMessage".equals(fieldName)) {
      instance._markedMessageSid = jsonParser.getValueAsString(null);
    } else {
      // Unrecognised names go to the OMessage mapper, which fills base-class fields on this same
      // instance.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(JsonChatReceiptMessage object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object._apolloReceiptType != null) {
      getApolloReceiptTypeConverter().serialize(object._apolloReceiptType, "receiptType", true, jsonGenerator);
    }
    java.lang.String lmarkedMessageSid = object._markedMessageSid;
    if (lmarkedMessageSid != null) {
      jsonGenerator.writeStringField("forMessage", lmarkedMessageSid);
    }
    // false keeps the parent's fields inside the object opened above instead of wrapping them in a
    // new one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

  private static final TypeConverter<olympus.clients.apollo.message.contracts.ApolloReceiptType> getApolloReceiptTypeConverter() {
    if (apolloReceiptTypeConverter == null) {
      apolloReceiptTypeConverter = LoganSquare.typeConverterFor(olympus.clients.apollo.message.contracts.ApolloReceiptType.class);
    }
    return apolloReceiptTypeConverter;
  }
}
