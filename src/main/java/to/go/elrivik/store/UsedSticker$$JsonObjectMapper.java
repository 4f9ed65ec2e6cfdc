/*
 * Converts UsedSticker objects to and from JSON objects as a LoganSquare mapper built on Jackson
 * streaming calls. parse walks the object's fields and passes each name to parseField, with the
 * parser already on that field's value. parseField fills the matching field and hands the nested
 * sticker to the Sticker mapper. serialize writes the same three field names, so parse can read
 * its output back.
 */
package to.go.elrivik.store;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

import to.go.elrivik.Sticker;

public final class UsedSticker$$JsonObjectMapper extends JsonMapper<UsedSticker> {
  /**
   * Looked up once when the class loads and reused for every nested sticker, both when parsing and
   * when writing.
   */
  private static final JsonMapper<Sticker> TO_GO_STICKERS_STICKER__JSONOBJECTMAPPER = LoganSquare.mapperFor(Sticker.class);

  public UsedSticker parse(JsonParser jsonParser) throws IOException {
    UsedSticker instance = new UsedSticker();
    // A fresh parser has no current token yet, so it advances once before checking for the opening
    // brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as null or an array, is skipped whole and yields null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value that parseField left unread, such as an unknown field holding an
      // object, so the loop resumes at the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(UsedSticker instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Field names that match none of the branches are ignored.
    if ("_lastUsed".equals(fieldName)) {
      instance._lastUsed = jsonParser.getValueAsLong();
    } else if ("_sticker".equals(fieldName)) {
      instance._sticker = TO_GO_STICKERS_STICKER__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("_usageFrequency".equals(fieldName)) {
      instance._usageFrequency = jsonParser.getValueAsInt();
    }
  }

  public void serialize(UsedSticker object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("_lastUsed", object._lastUsed);
    // A null sticker is left out rather than written as null, and parsing then leaves the field
    // null.
    if (object._sticker != null) {
      jsonGenerator.writeFieldName("_sticker");
      TO_GO_STICKERS_STICKER__JSONOBJECTMAPPER.serialize(object._sticker, jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("_usageFrequency", object._usageFrequency);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
