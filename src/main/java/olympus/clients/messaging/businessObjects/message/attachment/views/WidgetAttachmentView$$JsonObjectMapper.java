/*
 * Maps WidgetAttachmentView to and from JSON: two integer fields, height and width, and the string
 * src. parse walks the fields through parseField and ends with onParseComplete, which rejects a
 * null or empty src. serialize always writes both numbers, so a view with the default 0 still
 * emits "height":0 and "width":0, while src is dropped when null. The JsonValidator mapper adds
 * its fields last inside the same object.
 */
package olympus.clients.messaging.businessObjects.message.attachment.views;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

import to.talk.droid.json.util.JsonValidator;

public final class WidgetAttachmentView$$JsonObjectMapper extends JsonMapper<WidgetAttachmentView> {
  private static final JsonMapper<JsonValidator> parentObjectMapper = LoganSquare.mapperFor(JsonValidator.class);

  @Override
  public WidgetAttachmentView parse(JsonParser jsonParser) throws IOException {
    WidgetAttachmentView instance = new WidgetAttachmentView();
    if (jsonParser.getCurrentToken() == null){
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Fields may arrive in any order; a repeated name keeps its last value.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    instance.onParseComplete();
    return instance;
  }

  @Override
  public void parseField(WidgetAttachmentView instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("height".equals(fieldName)) {
      // getValueAsInt coerces where Jackson can: 12, "12" and 12.7 all give 12, and true gives 1.
      // An object, array, JSON null or non-numeric string gives 0.
      instance._height = jsonParser.getValueAsInt();
    }
    else if ("src".equals(fieldName)) {
      instance._sourceUrl = jsonParser.getValueAsString(null);
    }
    else if ("width".equals(fieldName)) {
      instance._width = jsonParser.getValueAsInt();
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(WidgetAttachmentView object, JsonGenerator jsonGenerator, boolean writeStartAndEndObject) throws IOException {
    if (writeStartAndEndObject) {
      jsonGenerator.writeStartObject();
    }

    jsonGenerator.writeNumberField("height", object._height);
    if (object._sourceUrl != null) {
      jsonGenerator.writeStringField("src", object._sourceUrl);
    }
    jsonGenerator.writeNumberField("width", object._width);
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEndObject) {
      jsonGenerator.writeEndObject();
    }
  }
}
