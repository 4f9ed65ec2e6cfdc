/*
 * Reads and writes StickerAttachmentView as a JSON object with two string fields, name and src,
 * using the same token walk as the other attachment mappers. parse hands each field to parseField,
 * which routes unknown names to the JsonValidator mapper. It then calls onParseComplete, so a null
 * or empty src fails validation. serialize omits null strings and appends the JsonValidator
 * mapper's fields inside the same braces.
 */
package olympus.clients.messaging.businessObjects.message.attachment.views;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

import to.talk.droid.json.util.JsonValidator;

public final class StickerAttachmentView$$JsonObjectMapper extends JsonMapper<StickerAttachmentView> {
  private static final JsonMapper<JsonValidator> parentObjectMapper = LoganSquare.mapperFor(JsonValidator.class);

  @Override
  public StickerAttachmentView parse(JsonParser jsonParser) throws IOException {
    StickerAttachmentView instance = new StickerAttachmentView();
    if (jsonParser.getCurrentToken() == null){
      jsonParser.nextToken();
    }
    // A JSON null or any other non-object value gives null, and validation is never reached.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Consumes any object or array value that parseField did not read, which keeps the loop on
      // field names.
      jsonParser.skipChildren();
    }
    instance.onParseComplete();
    return instance;
  }

  @Override
  public void parseField(StickerAttachmentView instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("name".equals(fieldName)) {
      instance._name = jsonParser.getValueAsString(null);
    }
    else if ("src".equals(fieldName)) {
      // A non-scalar src leaves null here, which then fails validation in onParseComplete.
      instance._sourceUrl = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(StickerAttachmentView object, JsonGenerator jsonGenerator, boolean writeStartAndEndObject) throws IOException {
    if (writeStartAndEndObject) {
      jsonGenerator.writeStartObject();
    }

    if (object._name != null) {
      jsonGenerator.writeStringField("name", object._name);
    }
    if (object._sourceUrl != null) {
      jsonGenerator.writeStringField("src", object._sourceUrl);
    }
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEndObject) {
      jsonGenerator.writeEndObject();
    }
  }
}
