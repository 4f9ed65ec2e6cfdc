/*
 * Reads and writes OpenBrowserActionConfig as JSON. parse walks one JSON object field by field,
 * fills url and sendContext directly and passes other fields, including "type", to the
 * ActionConfig mapper. It then calls onParseComplete so the finished object is validated.
 * serialize writes the two own fields and then the base fields inside the same object.
 */
package to.go.calbenex.client.businessObjects;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class OpenBrowserActionConfig$$JsonObjectMapper extends JsonMapper<OpenBrowserActionConfig> {
  private static final JsonMapper<ActionConfig> parentObjectMapper = LoganSquare.mapperFor(ActionConfig.class);

  public OpenBrowserActionConfig parse(JsonParser jsonParser) throws IOException {
    // The no-arg constructor presets the type to OPEN_BROWSER, so JSON without "type" still passes
    // the type check.
    OpenBrowserActionConfig instance = new OpenBrowserActionConfig();
    // A parser that has not started yet has no current token, so it is advanced once to reach the
    // object's start.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as an array or a string, is skipped and yields null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over any nested object or array the field handler did not consume, so the loop stays
      // on this object's own fields; on scalar values it does nothing.
      jsonParser.skipChildren();
    }
    instance.onParseComplete();
    return instance;
  }

  public void parseField(OpenBrowserActionConfig instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("sendContext".equals(fieldName)) {
      // Null or non-coercible values give false, as does leaving the field out, since the boolean
      // defaults to false.
      instance._sendContext = jsonParser.getValueAsBoolean();
    } else if ("url".equals(fieldName)) {
      instance._url = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  public void serialize(OpenBrowserActionConfig object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // sendContext is always written, even when false; url is written only when non-null.
    jsonGenerator.writeBooleanField("sendContext", object._sendContext);

    if (object._url != null) {
      jsonGenerator.writeStringField("url", object._url);
    }
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
