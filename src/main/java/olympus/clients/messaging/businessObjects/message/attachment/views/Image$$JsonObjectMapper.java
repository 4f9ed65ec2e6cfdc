/*
 * Reads and writes Image as a JSON object with the keys height, id, src and width, and passes any
 * other key to the mapper registered for JsonValidator. parse walks the object key by key and
 * feeds each value to parseField, then calls onParseComplete, so a parsed Image is validated
 * before it is returned. serialize writes the four fields and then lets the parent mapper append
 * its own fields inside the same object.
 */
package olympus.clients.messaging.businessObjects.message.attachment.views;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

import to.talk.droid.json.util.JsonValidator;

public final class Image$$JsonObjectMapper extends JsonMapper<Image> {
  /**
   * Handles the fields declared on the superclass; shared by all calls.
   */
  private static final JsonMapper<JsonValidator> parentObjectMapper = LoganSquare.mapperFor(JsonValidator.class);

  @Override
  public Image parse(JsonParser jsonParser) throws IOException {
    Image instance = new Image();
    // A fresh parser is advanced onto its first token; non-object input returns null, and
    // skipChildren skips an array's body.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the subtree of an object or array value that parseField left unread, so the loop
      // stays on key boundaries.
      jsonParser.skipChildren();
    }
    // Runs validation, which throws when both src and id are missing or empty, so the caller gets
    // an exception instead of a half-filled Image.
    instance.onParseComplete();
    return instance;
  }

  @Override
  public void parseField(Image instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("height".equals(fieldName)) {
      // getValueAsInt converts a number or numeric string and gives 0 for null or non-numeric
      // values.
      instance._height = jsonParser.getValueAsInt();
    } else if ("id".equals(fieldName)) {
      // A JSON null or an object value leaves the field null.
      instance._sourceId = jsonParser.getValueAsString(null);
    } else if ("src".equals(fieldName)) {
      instance._sourceUrl = jsonParser.getValueAsString(null);
    } else if ("width".equals(fieldName)) {
      instance._width = jsonParser.getValueAsInt();
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(Image object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Both ints are always written, 0 included, while id and src are written only when non-null.
    jsonGenerator.writeNumberField("height", object._height);
    if (object._sourceId != null) {
      jsonGenerator.writeStringField("id", object._sourceId);
    }
    if (object._sourceUrl != null) {
      jsonGenerator.writeStringField("src", object._sourceUrl);
    }
    jsonGenerator.writeNumberField("width", object._width);
    // false: the parent appends its fields into the object already opened here instead of starting
    // a new one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
