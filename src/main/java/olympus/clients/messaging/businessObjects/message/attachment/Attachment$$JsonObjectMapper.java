/*
 * Converts Attachment to and from JSON through LoganSquare with Jackson's streaming parser and
 * generator. parse walks the fields of one JSON object and passes each key to parseField, which
 * hands views, buttons and downloads to their own mappers and sends any other key to the
 * JsonValidator mapper. After the loop, parse calls onParseComplete, which builds the view map and
 * validates the instance. serialize writes the same keys, leaves out null fields, and then appends
 * the JsonValidator fields inside the same object.
 */
package olympus.clients.messaging.businessObjects.message.attachment;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import olympus.clients.messaging.businessObjects.message.attachment.views.AggregatedAttachmentView;

import to.talk.droid.json.util.JsonValidator;

public final class Attachment$$JsonObjectMapper extends JsonMapper<Attachment> {
  private static final JsonMapper<AttachmentButton> OLYMPUS_CLIENTS_MESSAGING_BUSINESSOBJECTS_MESSAGE_ATTACHMENT_ATTACHMENTBUTTON__JSONOBJECTMAPPER = LoganSquare.mapperFor(AttachmentButton.class);
  private static final JsonMapper<AggregatedAttachmentView> OLYMPUS_CLIENTS_MESSAGING_BUSINESSOBJECTS_MESSAGE_ATTACHMENT_VIEWS_AGGREGATEDATTACHMENTVIEW__JSONOBJECTMAPPER = LoganSquare.mapperFor(AggregatedAttachmentView.class);
  private static final JsonMapper<AttachmentDownload> OLYMPUS_CLIENTS_MESSAGING_BUSINESSOBJECTS_MESSAGE_ATTACHMENT_ATTACHMENTDOWNLOAD__JSONOBJECTMAPPER = LoganSquare.mapperFor(AttachmentDownload.class);
  /**
   * Reads and writes the fields Attachment inherits from JsonValidator; it is used for unknown
   * keys and at the end of serialize.
   */
  private static final JsonMapper<JsonValidator> parentObjectMapper = LoganSquare.mapperFor(JsonValidator.class);

  @Override
  public Attachment parse(JsonParser jsonParser) throws IOException {
    Attachment instance = new Attachment();
    // A parser that has not started yet has no current token, so it is advanced once to reach the
    // object's opening token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as a JSON null or an array, is skipped whole and
    // yields null rather than an Attachment.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // This moves from the field name onto its value, so parseField starts on the value token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // skipChildren jumps past any object or array value that parseField did not consume, so the
      // next nextToken lands on a field name. It does nothing on scalar or end tokens.
      jsonParser.skipChildren();
    }
    // Any exception from onParseComplete, including a failed validation, propagates out of parse,
    // so no invalid instance is returned.
    instance.onParseComplete();
    return instance;
  }

  @Override
  public void parseField(Attachment instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("views".equals(fieldName)) {
      instance._aggregatedAttachmentView = OLYMPUS_CLIENTS_MESSAGING_BUSINESSOBJECTS_MESSAGE_ATTACHMENT_VIEWS_AGGREGATEDATTACHMENTVIEW__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("buttons".equals(fieldName)) {
      // A non-array value, such as a JSON null, sets the list to null. The parser stays on that
      // token, and parse then skips it.
      if (jsonParser.getCurrentToken() != JsonToken.START_ARRAY) {
        instance._buttons = null;
        return;
      }
      List<AttachmentButton> list = new ArrayList<AttachmentButton>();
      // Elements are parsed and added in array order until the closing bracket.
      while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
        AttachmentButton item = OLYMPUS_CLIENTS_MESSAGING_BUSINESSOBJECTS_MESSAGE_ATTACHMENT_ATTACHMENTBUTTON__JSONOBJECTMAPPER.parse(jsonParser);
        list.add(item);
      }
      instance._buttons = list;
    }
    else if ("color".equals(fieldName)) {
      instance._color = jsonParser.getValueAsString(null);
    }
    else if ("description".equals(fieldName)) {
      instance._description = jsonParser.getValueAsString(null);
    }
    else if ("downloads".equals(fieldName)) {
      if (jsonParser.getCurrentToken() != JsonToken.START_ARRAY) {
        instance._downloads = null;
        return;
      }
      List<AttachmentDownload> list = new ArrayList<AttachmentDownload>();
      while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
        AttachmentDownload item = OLYMPUS_CLIENTS_MESSAGING_BUSINESSOBJECTS_MESSAGE_ATTACHMENT_ATTACHMENTDOWNLOAD__JSONOBJECTMAPPER.parse(jsonParser);
        list.add(item);
      }
      instance._downloads = list;
    }
    else if ("forward".equals(fieldName)) {
      // getValueAsBoolean falls back to false for values it cannot convert.
      instance._forwardEnabled = jsonParser.getValueAsBoolean();
    }
    else if ("id".equals(fieldName)) {
      instance._id = jsonParser.getValueAsString(null);
    }
    else if ("appId".equals(fieldName)) {
      instance._integrationId = jsonParser.getValueAsString(null);
    }
    else if ("title".equals(fieldName)) {
      instance._title = jsonParser.getValueAsString(null);
    }
    else if ("url".equals(fieldName)) {
      instance._url = jsonParser.getValueAsString(null);
    }
    else if ("version".equals(fieldName)) {
      // getValueAsLong gives 0 for values it cannot convert, such as a JSON null.
      instance._version = jsonParser.getValueAsLong();
    }
    else {
      // Any key not listed above goes to the JsonValidator mapper.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(Attachment object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened, as this
    // method does with the parent mapper.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object._aggregatedAttachmentView != null) {
      jsonGenerator.writeFieldName("views");
      OLYMPUS_CLIENTS_MESSAGING_BUSINESSOBJECTS_MESSAGE_ATTACHMENT_VIEWS_AGGREGATEDATTACHMENTVIEW__JSONOBJECTMAPPER.serialize(object._aggregatedAttachmentView, jsonGenerator, true);
    }
    List<AttachmentButton> lslist = object._buttons;
    if (lslist != null) {
      jsonGenerator.writeFieldName("buttons");
      jsonGenerator.writeStartArray();
      for (AttachmentButton lsElement : lslist) {
        // Null elements are dropped, so a list of [a, null, b] is written as two elements.
        if (lsElement != null) {
          OLYMPUS_CLIENTS_MESSAGING_BUSINESSOBJECTS_MESSAGE_ATTACHMENT_ATTACHMENTBUTTON__JSONOBJECTMAPPER.serialize(lsElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object._color != null) {
      jsonGenerator.writeStringField("color", object._color);
    }
    if (object._description != null) {
      jsonGenerator.writeStringField("description", object._description);
    }
    List<AttachmentDownload> l1list = object._downloads;
    if (l1list != null) {
      jsonGenerator.writeFieldName("downloads");
      jsonGenerator.writeStartArray();
      for (AttachmentDownload l1Element : l1list) {
        if (l1Element != null) {
          OLYMPUS_CLIENTS_MESSAGING_BUSINESSOBJECTS_MESSAGE_ATTACHMENT_ATTACHMENTDOWNLOAD__JSONOBJECTMAPPER.serialize(l1Element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // forward and version are primitives, so they are always written, even at their defaults of
    // false and 0.
    jsonGenerator.writeBooleanField("forward", object._forwardEnabled);
    if (object._id != null) {
      jsonGenerator.writeStringField("id", object._id);
    }
    if (object._integrationId != null) {
      jsonGenerator.writeStringField("appId", object._integrationId);
    }
    if (object._title != null) {
      jsonGenerator.writeStringField("title", object._title);
    }
    if (object._url != null) {
      jsonGenerator.writeStringField("url", object._url);
    }
    jsonGenerator.writeNumberField("version", object._version);
    // The parent's fields are written into this same object, before the closing brace.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
