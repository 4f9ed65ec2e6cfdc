/*
 * Converts ImageAttachmentView to and from JSON with a streaming Jackson parser and generator.
 * parse walks the object field by field and hands each field to parseField. parseField sets
 * filename directly, builds original and thumbnail through the shared Image mapper, and passes any
 * other name to the JsonValidator mapper. After the closing brace, onParseComplete runs the view's
 * validation. serialize writes the same three names, skips nulls, and lets the JsonValidator
 * mapper add its fields inside the same object.
 */
package olympus.clients.messaging.businessObjects.message.attachment.views;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

import to.talk.droid.json.util.JsonValidator;

public final class ImageAttachmentView$$JsonObjectMapper extends JsonMapper<ImageAttachmentView> {
  private static final JsonMapper<JsonValidator> parentObjectMapper = LoganSquare.mapperFor(JsonValidator.class);
  private static final JsonMapper<Image> OLYMPUS_CLIENTS_MESSAGING_BUSINESSOBJECTS_MESSAGE_ATTACHMENT_VIEWS_IMAGE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Image.class);

  @Override
  public ImageAttachmentView parse(JsonParser jsonParser) throws IOException {
    ImageAttachmentView instance = new ImageAttachmentView();
    // A parser that has not been advanced yet has no current token, so it steps once to reach the
    // opening brace.
    if (jsonParser.getCurrentToken() == null){
      jsonParser.nextToken();
    }
    // Any non-object value, such as JSON null or an array, is skipped whole and yields null
    // instead of a view.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips whatever part of a value parseField left unread, e.g. an unknown nested object, so
      // the next nextToken lands on a field name.
      jsonParser.skipChildren();
    }
    // Runs only after the whole object is read, so a missing original is caught even when it would
    // have come last.
    instance.onParseComplete();
    return instance;
  }

  @Override
  public void parseField(ImageAttachmentView instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("filename".equals(fieldName)) {
      // Stays null when the value is an object, array or JSON null.
      instance._filename = jsonParser.getValueAsString(null);
    }
    else if ("original".equals(fieldName)) {
      instance._originalImage = OLYMPUS_CLIENTS_MESSAGING_BUSINESSOBJECTS_MESSAGE_ATTACHMENT_VIEWS_IMAGE__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("thumbnail".equals(fieldName)) {
      instance._thumbnailImage = OLYMPUS_CLIENTS_MESSAGING_BUSINESSOBJECTS_MESSAGE_ATTACHMENT_VIEWS_IMAGE__JSONOBJECTMAPPER.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ImageAttachmentView object, JsonGenerator jsonGenerator, boolean writeStartAndEndObject) throws IOException {
    if (writeStartAndEndObject) {
      jsonGenerator.writeStartObject();
    }

    if (object._filename != null) {
      jsonGenerator.writeStringField("filename", object._filename);
    }
    if (object._originalImage != null) {
      jsonGenerator.writeFieldName("original");
      // true makes the Image mapper wrap each nested image in its own braces; the parent call
      // below passes false so its fields join this object.
      OLYMPUS_CLIENTS_MESSAGING_BUSINESSOBJECTS_MESSAGE_ATTACHMENT_VIEWS_IMAGE__JSONOBJECTMAPPER.serialize(object._originalImage, jsonGenerator, true);
    }
    if (object._thumbnailImage != null) {
      jsonGenerator.writeFieldName("thumbnail");
      OLYMPUS_CLIENTS_MESSAGING_BUSINESSOBJECTS_MESSAGE_ATTACHMENT_VIEWS_IMAGE__JSONOBJECTMAPPER.serialize(object._thumbnailImage, jsonGenerator, true);
    }
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEndObject) {
      jsonGenerator.writeEndObject();
    }
  }
}
