/*
 * Converts FetchGroupListResponse to and from JSON with the streaming Jackson parser and
 * generator, and only the "timestamp" number is read or written. parse walks the fields of one
 * JSON object and hands each name and value to parseField, which fills _timestamp and ignores
 * every other name. serialize writes that one field and adds the enclosing braces only when the
 * caller asks for them.
 */
package to.go.pellevio.responses;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public final class FetchGroupListResponse$$JsonObjectMapper extends JsonMapper<FetchGroupListResponse> {
  @Override
  public FetchGroupListResponse parse(JsonParser jsonParser) throws IOException {
    // The empty constructor leaves _timestamp at 0, so a body with no "timestamp" field yields 0.
    FetchGroupListResponse instance = new FetchGroupListResponse();
    if ((jsonParser.getCurrentToken() == null)){
      jsonParser.nextToken();
    }
    // Anything other than an object, such as an array or a bare number, is stepped over whole and
    // reported as null rather than as an empty instance.
    if ((jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT)) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField left a nested object or array unread, skipChildren moves past it so that the
      // next nextToken lands on the following field name. On a scalar value it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FetchGroupListResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("timestamp".equals(fieldName)) {
      // getValueAsLong also converts numeric text, so "42" gives 42. A JSON null or non-numeric
      // text gives 0.
      instance._timestamp = jsonParser.getValueAsLong();
    }
  }

  @Override
  public void serialize(FetchGroupListResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("timestamp", object._timestamp);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
