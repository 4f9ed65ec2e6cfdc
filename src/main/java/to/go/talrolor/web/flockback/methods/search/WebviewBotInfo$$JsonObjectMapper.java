/*
 * Converts a WebviewBotInfo to and from a flat JSON object with the string keys appId, id, name
 * and profileImage. parse walks the object's tokens and passes each key's value to parseField,
 * which writes the matching package-private field directly. serialize writes back only the fields
 * that are not null, so a null field comes out as an absent key and reads back as null.
 */
package to.go.talrolor.web.flockback.methods.search;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class WebviewBotInfo$$JsonObjectMapper extends JsonMapper<WebviewBotInfo> {
  @Override
  public WebviewBotInfo parse(JsonParser jsonParser) throws IOException {
    WebviewBotInfo instance = new WebviewBotInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object start, such as a JSON null or an array, is skipped whole and
    // yields null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // A value under an unknown key may be an object or array; skipping its children leaves the
      // loop on the next key. A repeated key just overwrites the earlier value.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(WebviewBotInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("appId".equals(fieldName)) {
      // getValueAsString returns the text of any scalar and the null default for a JSON null,
      // object or array, so {"appId": 5} stores "5".
      instance._appId = jsonParser.getValueAsString(null);
    }
    else if ("id".equals(fieldName)) {
      instance._id = jsonParser.getValueAsString(null);
    }
    else if ("name".equals(fieldName)) {
      instance._name = jsonParser.getValueAsString(null);
    }
    else if ("profileImage".equals(fieldName)) {
      instance._profileImage = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(WebviewBotInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false only the key/value pairs are written, for a caller that has
    // opened the enclosing object itself.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object._appId != null) {
      jsonGenerator.writeStringField("appId", object._appId);
    }
    if (object._id != null) {
      jsonGenerator.writeStringField("id", object._id);
    }
    if (object._name != null) {
      jsonGenerator.writeStringField("name", object._name);
    }
    if (object._profileImage != null) {
      jsonGenerator.writeStringField("profileImage", object._profileImage);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
