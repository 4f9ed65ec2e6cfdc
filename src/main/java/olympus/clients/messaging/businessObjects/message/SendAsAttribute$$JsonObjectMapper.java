/*
 * Maps SendAsAttribute to and from JSON for LoganSquare. "profileImage" maps to _iconUrl and
 * "name" to _name. Any other field is passed to the JsonValidator mapper, both when parsing and
 * when serialising. After the closing brace, parse calls onParseComplete, which validates the
 * name.
 */
package olympus.clients.messaging.businessObjects.message;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

import to.talk.droid.json.util.JsonValidator;

public final class SendAsAttribute$$JsonObjectMapper extends JsonMapper<SendAsAttribute> {
  private static final JsonMapper<JsonValidator> parentObjectMapper = LoganSquare.mapperFor(JsonValidator.class);

  @Override
  public SendAsAttribute parse(JsonParser jsonParser) throws IOException {
    SendAsAttribute instance = new SendAsAttribute();
    // At the top level the parser may not have been advanced yet, so the first token is read here.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value, such as a string or an array, is skipped and results in null rather
    // than an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested object or array value that parseField did not consume, so the loop
      // resumes at the next field name.
      jsonParser.skipChildren();
    }
    instance.onParseComplete();
    return instance;
  }

  @Override
  public void parseField(SendAsAttribute instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("profileImage".equals(fieldName)) {
      instance._iconUrl = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance._name = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(SendAsAttribute object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out of the output rather than written as JSON null.
    if (object._iconUrl != null) {
      jsonGenerator.writeStringField("profileImage", object._iconUrl);
    }
    if (object._name != null) {
      jsonGenerator.writeStringField("name", object._name);
    }
    // Passes false so the parent's fields are written inside this same object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
