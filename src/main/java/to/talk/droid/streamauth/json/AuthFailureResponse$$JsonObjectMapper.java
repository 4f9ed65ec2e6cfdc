/*
 * Converts between AuthFailureResponse and JSON using Jackson's streaming parser and generator.
 * parse walks the object's fields and writes errorCause, errorCode and errorMessage straight into
 * the response's package-private fields. Any other key, such as responseType, goes to the
 * JsonValidator mapper, and parse then calls onParseComplete. serialize writes the three fields
 * when they are non-null, then adds the parent's fields inside the same object.
 */
package to.talk.droid.streamauth.json;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

import to.talk.droid.json.util.JsonValidator;

public final class AuthFailureResponse$$JsonObjectMapper extends JsonMapper<AuthFailureResponse> {
  private static final JsonMapper<JsonValidator> parentObjectMapper = LoganSquare.mapperFor(JsonValidator.class);

  @Override
  public AuthFailureResponse parse(JsonParser jsonParser) throws IOException {
    AuthFailureResponse object = new AuthFailureResponse();
    // A fresh parser has no current token yet, so it is advanced once to reach the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as an array or a scalar, is skipped whole and returns null
    // instead of throwing.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Steps from the field name to its value before parseField reads it.
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      // If the value was an object or array that parseField did not consume, this skips to its
      // end, so the loop resumes at the next field name.
      jsonParser.skipChildren();
    }
    object.onParseComplete();
    return object;
  }

  @Override
  public void parseField(AuthFailureResponse object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("errorCause".equals(fieldName)) {
      object._errorCause = jsonParser.getValueAsString(null);
    } else if ("errorCode".equals(fieldName)) {
      // A JSON null stays null. Otherwise Jackson converts numbers and numeric strings, so "406"
      // becomes 406, and values it cannot convert become 0, which getAuthError maps to UNKNOWN.
      object._errorCode = (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null);
    } else if ("errorMessage".equals(fieldName)) {
      object._errorMessage = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(object, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(AuthFailureResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    
    if (object._errorCause != null) {
      jsonGenerator.writeStringField("errorCause", object._errorCause);
    }

    if (object._errorCode != null) {
      jsonGenerator.writeNumberField("errorCode", object._errorCode);
    }

    if (object._errorMessage != null) {
      jsonGenerator.writeStringField("errorMessage", object._errorMessage);
    }

    // Passing false keeps the parent's fields inside the object already opened here instead of
    // starting a nested one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
