/*
 * Maps GetCriteriaResponse to and from JSON, covering only the "timestamp" number. parse requires
 * a JSON object, feeds each field to parseField, and returns null for any other value. serialize
 * writes "timestamp" and, when writeStartAndEnd is true, the surrounding braces.
 */
package to.go.pellevio.responses;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public final class GetCriteriaResponse$$JsonObjectMapper extends JsonMapper<GetCriteriaResponse> {
  @Override
  public GetCriteriaResponse parse(JsonParser jsonParser) throws IOException {
    GetCriteriaResponse instance = new GetCriteriaResponse();
    if ((jsonParser.getCurrentToken() == null)){
      jsonParser.nextToken();
    }
    // skipChildren consumes a non-object value fully, so the caller's parser stays aligned after
    // the null return.
    if ((jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT)) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Keeps the loop aligned when an unknown field holds an object or array.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GetCriteriaResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("timestamp".equals(fieldName)) {
      // getValueAsLong turns "1500" into 1500 and gives 0 for null or non-numeric values.
      instance._timestamp = jsonParser.getValueAsLong();
    }
  }

  @Override
  public void serialize(GetCriteriaResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets an outer writer place this field inside an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("timestamp", object._timestamp);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
