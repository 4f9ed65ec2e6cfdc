/*
 * Streams ChatMessagePayload to and from JSON with Jackson. parse walks each key of one object and
 * hands it to parseField. parseField fills the matching field and sends any key not declared here
 * to the FlockMessagePayload mapper. serialize writes this class's fields first, then has the
 * parent mapper append its fields into the same object. The mention and text-type fields go
 * through their own converters in both directions.
 */
package to.talk.droid.notification.payload;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

import to.talk.droid.notification.NotificationTextExtractor;

public final class ChatMessagePayload$$JsonObjectMapper extends JsonMapper<ChatMessagePayload> {
  /**
   * Handles the superclass's keys in both directions, so inherited fields share one JSON object
   * with these.
   */
  private static final JsonMapper<FlockMessagePayload> parentObjectMapper = LoganSquare.mapperFor(FlockMessagePayload.class);
  /**
   * Converter for chat_text_type; the next one handles mention_type. Both serve parse and
   * serialize.
   */
  protected static final NotificationTextExtractor.NotificationTextType.NotificationTextTypeConverter TO_TALK_DROID_NOTIFICATION_NOTIFICATIONTEXTEXTRACTOR_NOTIFICATIONTEXTTYPE_NOTIFICATIONTEXTTYPECONVERTER = new NotificationTextExtractor.NotificationTextType.NotificationTextTypeConverter();
protected static final NotificationMentionType.NotificationMentionTypeConverter TO_TALK_DROID_NOTIFICATION_PAYLOAD_NOTIFICATIONMENTIONTYPE_NOTIFICATIONMENTIONTYPECONVERTER = new NotificationMentionType.NotificationMentionTypeConverter();

  @Override
  public ChatMessagePayload parse(JsonParser jsonParser) throws IOException {
    ChatMessagePayload instance = new ChatMessagePayload();
    // At top level the parser may not have read anything yet, so it is moved onto the first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value, such as an array or a literal, is skipped whole and yields null
    // instead of an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a field name and moves onto its value. skipChildren then drops any
    // nested object or array parseField left unread, so the next pass starts on a field name
    // again.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ChatMessagePayload instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("chat_message_text".equals(fieldName)) {
      // getValueAsString(null) gives null for a JSON null, object or array, so the field stays
      // unset.
      instance._chatMessageText = jsonParser.getValueAsString(null);
    } else if ("conversation_avatar".equals(fieldName)) {
      instance._conversationAvatarUrl = jsonParser.getValueAsString(null);
    } else if ("conversation_jid".equals(fieldName)) {
      instance._conversationJid = jsonParser.getValueAsString(null);
    } else if ("conversation_name".equals(fieldName)) {
      instance._conversationName = jsonParser.getValueAsString(null);
    } else if ("group_member_count".equals(fieldName)) {
      // The explicit null check keeps a JSON null as a null Integer; getValueAsInt alone would
      // turn it into 0.
      instance._groupMemberCount = jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null;
    } else if ("id".equals(fieldName)) {
      instance._id = jsonParser.getValueAsString(null);
    } else if ("mention_type".equals(fieldName)) {
      instance._notificationMentionType = TO_TALK_DROID_NOTIFICATION_PAYLOAD_NOTIFICATIONMENTIONTYPE_NOTIFICATIONMENTIONTYPECONVERTER.parse(jsonParser);
    } else if ("chat_text_type".equals(fieldName)) {
      instance._notificationTextType = TO_TALK_DROID_NOTIFICATION_NOTIFICATIONTEXTEXTRACTOR_NOTIFICATIONTEXTTYPE_NOTIFICATIONTEXTTYPECONVERTER.parse(jsonParser);
    } else if ("sendAs_icon".equals(fieldName)) {
      instance._sendAsIcon = jsonParser.getValueAsString(null);
    } else if ("sendAs_name".equals(fieldName)) {
      instance._sendAsName = jsonParser.getValueAsString(null);
    } else if ("sender_avatar".equals(fieldName)) {
      instance._senderAvatarUrl = jsonParser.getValueAsString(null);
    } else if ("sender_jid".equals(fieldName)) {
      instance._senderJid = jsonParser.getValueAsString(null);
    } else if ("sender_name".equals(fieldName)) {
      instance._senderName = jsonParser.getValueAsString(null);
    } else if ("sid".equals(fieldName)) {
      instance._sid = jsonParser.getValueAsString(null);
    } else if ("stimestamp".equals(fieldName)) {
      // The field is a primitive, so a null or non-numeric value is stored as 0.
      instance._timestamp = jsonParser.getValueAsLong();
    } else if ("x_sender_avatar".equals(fieldName)) {
      instance._xSenderAvatarUrl = jsonParser.getValueAsString(null);
    } else if ("x_sender_jid".equals(fieldName)) {
      instance._xSenderJid = jsonParser.getValueAsString(null);
    } else if ("x_sender_name".equals(fieldName)) {
      instance._xSenderName = jsonParser.getValueAsString(null);
    } else {
      // Keys not declared in this class, including unknown ones, are left to the superclass
      // mapper.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ChatMessagePayload object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When false, the caller has already opened the object. This method relies on that for the
    // parent call at the end.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out entirely, so a round trip parses them back as null.
    if (object._chatMessageText != null) {
      jsonGenerator.writeStringField("chat_message_text", object._chatMessageText);
    }
    if (object._conversationAvatarUrl != null) {
      jsonGenerator.writeStringField("conversation_avatar", object._conversationAvatarUrl);
    }
    if (object._conversationJid != null) {
      jsonGenerator.writeStringField("conversation_jid", object._conversationJid);
    }
    if (object._conversationName != null) {
      jsonGenerator.writeStringField("conversation_name", object._conversationName);
    }
    if (object._groupMemberCount != null) {
      jsonGenerator.writeNumberField("group_member_count", object._groupMemberCount);
    }
    if (object._id != null) {
      jsonGenerator.writeStringField("id", object._id);
    }
    // The converters write the key themselves, including how a null value is handled.
    TO_TALK_DROID_NOTIFICATION_PAYLOAD_NOTIFICATIONMENTIONTYPE_NOTIFICATIONMENTIONTYPECONVERTER.serialize(object._notificationMentionType, "mention_type", true, jsonGenerator);
    TO_TALK_DROID_NOTIFICATION_NOTIFICATIONTEXTEXTRACTOR_NOTIFICATIONTEXTTYPE_NOTIFICATIONTEXTTYPECONVERTER.serialize(object._notificationTextType, "chat_text_type", true, jsonGenerator);
    if (object._sendAsIcon != null) {
      jsonGenerator.writeStringField("sendAs_icon", object._sendAsIcon);
    }
    if (object._sendAsName != null) {
      jsonGenerator.writeStringField("sendAs_name", object._sendAsName);
    }
    if (object._senderAvatarUrl != null) {
      jsonGenerator.writeStringField("sender_avatar", object._senderAvatarUrl);
    }
    if (object._senderJid != null) {
      jsonGenerator.writeStringField("sender_jid", object._senderJid);
    }
    if (object._senderName != null) {
      jsonGenerator.writeStringField("sender_name", object._senderName);
    }
    if (object._sid != null) {
      jsonGenerator.writeStringField("sid", object._sid);
    }
    // Always written because the field is primitive; an unset timestamp appears as 0.
    jsonGenerator.writeNumberField("stimestamp", object._timestamp);
    if (object._xSenderAvatarUrl != null) {
      jsonGenerator.writeStringField("x_sender_avatar", object._xSenderAvatarUrl);
    }
    if (object._xSenderJid != null) {
      jsonGenerator.writeStringField("x_sender_jid", object._xSenderJid);
    }
    if (object._xSenderName != null) {
      jsonGenerator.writeStringField("x_sender_name", object._xSenderName);
    }
    // Passing false makes the parent add its fields to this object instead of opening a nested
    // one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
