/*
 * Reads and writes Sticker objects as JSON objects with the keys _name, _url and _thumbUrl, using
 * Jackson's streaming parser and generator under LoganSquare's JsonMapper contract. parse walks
 * one object field by field and hands each value to parseField, which fills the matching field and
 * ignores unknown keys, while serialize writes only the fields that are not null.
 */
package to.go.elrivik;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Sticker$$JsonObjectMapper extends JsonMapper<Sticker> {

  @Override
  public Sticker parse(final JsonParser jsonParser) throws IOException {
    final Sticker instance = new Sticker();
    // A parser that has not been read yet has no current token, so it is advanced once to reach
    // the object's opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Any other value, such as an array or a JSON null, is skipped whole and yields null rather
      // than an empty Sticker.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      final String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // For an unknown key holding a nested object or array, this steps over its contents so the
      // next nextToken lands on a field name; for scalar values it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(final Sticker instance, final String fieldName, final JsonParser jsonParser) throws IOException {
    if ("_name".equals(fieldName)) {
      // A JSON null here gives a null field rather than an exception.
      instance._name = jsonParser.getValueAsString(null);
    } else if ("_thumbUrl".equals(fieldName)) {
      instance._thumbUrl = jsonParser.getValueAsString(null);
    } else if ("_url".equals(fieldName)) {
      instance._url = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(final Sticker object, final JsonGenerator generator, final boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false the fields go into an object the caller has already opened and
    // must close itself.
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    if (object._name != null) {
      generator.writeStringField("_name", object._name);
    }
    if (object._thumbUrl != null) {
      generator.writeStringField("_thumbUrl", object._thumbUrl);
    }
    if (object._url != null) {
      generator.writeStringField("_url", object._url);
    }
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }

}
