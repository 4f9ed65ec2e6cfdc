/*
 * Converts a WebviewMeInfo to and from a JSON object with the string keys id, name and
 * profileImage. parse walks the object and passes each value to parseField, which assigns the
 * matching package-private field and ignores unknown keys. serialize writes only non-null fields,
 * so an unset field is absent in the output.
 */
package to.go.talrolor.web.flockback.methods.search;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class WebviewMeInfo$$JsonObjectMapper extends JsonMapper<WebviewMeInfo> {
  @Override
  public WebviewMeInfo parse(JsonParser jsonParser) throws IOException {
    WebviewMeInfo instance = new WebviewMeInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or non-object value returns null instead of an instance, after skipping any
    // array it holds.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips an object or array under an unknown key so the loop resumes at the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(WebviewMeInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      // Non-string scalars are kept as text; null, object and array values give null.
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
  public void serialize(WebviewMeInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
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
