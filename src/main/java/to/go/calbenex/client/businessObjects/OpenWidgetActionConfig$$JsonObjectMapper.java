/*
 * Reads and writes OpenWidgetActionConfig as JSON. The "url" key goes to _url and every other key
 * goes to the ActionConfig mapper, so the shared fields parse the same way as for any action
 * config. parse consumes one object, skipping nested content a field left unread, and calls
 * onParseComplete before returning, so the url check in validateApartFromType runs on every parsed
 * config.
 */
package to.go.calbenex.client.businessObjects;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class OpenWidgetActionConfig$$JsonObjectMapper extends JsonMapper<OpenWidgetActionConfig> {
  private static final JsonMapper<ActionConfig> parentObjectMapper = LoganSquare.mapperFor(ActionConfig.class);

  public OpenWidgetActionConfig parse(JsonParser jsonParser) throws IOException {
    OpenWidgetActionConfig instance = new OpenWidgetActionConfig();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object is skipped and yields null, not a config without a url.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    instance.onParseComplete();
    return instance;
  }

  public void parseField(OpenWidgetActionConfig instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("url".equals(fieldName)) {
      // A JSON null gives null rather than the text "null"; a number or boolean is turned into its
      // text, and an object or array gives null.
      instance._url = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  public void serialize(OpenWidgetActionConfig object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null url is left out of the output altogether, not written as null.
    if (object._url != null) {
      jsonGenerator.writeStringField("url", object._url);
    }
    // false: the parent adds its fields inside the braces this method writes.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
