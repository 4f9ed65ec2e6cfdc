/*
 * Reads and writes AddAttachmentMessage as a JSON object with the fields "attachments",
 * "forMessage" and "messageUid", and passes any other field name to the OMessage mapper. parse
 * reads the object one field at a time through parseField, then calls onParseComplete so the
 * message validates itself. serialize writes this class's fields first and then the parent's
 * fields inside the same object.
 */
package olympus.clients.apollo.message.contracts.json;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

import olympus.clients.messaging.businessObjects.message.AttachmentsAttribute;
import olympus.clients.messaging.oms.OMessage;

public final class AddAttachmentMessage$$JsonObjectMapper extends JsonMapper<AddAttachmentMessage> {
  /**
   * Shared mapper for the OMessage part: on read it handles unknown field names, and on write it
   * adds the inherited fields.
   */
  private static final JsonMapper<OMessage> parentObjectMapper = LoganSquare.mapperFor(OMessage.class);
  protected static final AttachmentsAttribute.JsonProcessor OLYMPUS_CLIENTS_MESSAGING_BUSINESSOBJECTS_MESSAGE_ATTACHMENTSATTRIBUTE_JSONPROCESSOR = new AttachmentsAttribute.JsonProcessor();

  @Override
  public AddAttachmentMessage parse(JsonParser jsonParser) throws IOException {
    AddAttachmentMessage instance = new AddAttachmentMessage();
    // A fresh parser has no current token yet, so advance once to reach the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as an array or a bare string, is skipped and yields null
    // instead of a message.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Steps from the field name onto its value before handing off.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips whatever part of a nested object or array the field handler left unread, so the
      // loop's next token is the next field name.
      jsonParser.skipChildren();
    }
    // Validation runs only after every field is read, and its exception propagates out of parse.
    instance.onParseComplete();
    return instance;
  }

  @Override
  public void parseField(AddAttachmentMessage instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("attachments".equals(fieldName)) {
      instance._attachmentsAttribute = OLYMPUS_CLIENTS_MESSAGING_BUSINESSOBJECTS_MESSAGE_ATTACHMENTSATTRIBUTE_JSONPROCESSOR.parse(jsonParser);
    } else if ("forMessage".equals(fieldName)) {
      instance._messageCid = jsonParser.getValueAsString(null);
    } else if ("messageUid".equals(fieldName)) {
      instance._messageUid = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(AddAttachmentMessage object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    OLYMPUS_CLIENTS_MESSAGING_BUSINESSOBJECTS_MESSAGE_ATTACHMENTSATTRIBUTE_JSONPROCESSOR.serialize(object._attachmentsAttribute, "attachments", true, jsonGenerator);

    if (object._messageCid != null) {
      jsonGenerator.writeStringField("forMessage", object._messageCid);
    }
    if (object._messageUid != null) {
      jsonGenerator.writeStringField("messageUid", object._messageUid);
    }
    // Passing false makes the parent add its fields to the object already opened here rather than
    // opening its own.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
