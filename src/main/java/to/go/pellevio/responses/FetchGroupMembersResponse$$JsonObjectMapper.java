/*
 * Reads and writes FetchGroupMembersResponse as JSON, handling only the "groupVersion" number.
 * parse checks that the stream is at an object, then loops field by field and lets parseField pick
 * out "groupVersion". Unknown fields are skipped along with any nested content. serialize emits
 * the same single field, optionally wrapped in its own object.
 */
package to.go.pellevio.responses;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public final class FetchGroupMembersResponse$$JsonObjectMapper extends JsonMapper<FetchGroupMembersResponse> {
  @Override
  public FetchGroupMembersResponse parse(JsonParser jsonParser) throws IOException {
    FetchGroupMembersResponse instance = new FetchGroupMembersResponse();
    // A fresh parser has no current token yet, so it is advanced once. A parser already positioned
    // by an outer mapper keeps its token.
    if ((jsonParser.getCurrentToken() == null)){
      jsonParser.nextToken();
    }
    if ((jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT)) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a field name: the name is read, then the parser steps to the value
    // before parseField sees it.
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FetchGroupMembersResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("groupVersion".equals(fieldName)) {
      // For example "groupVersion": 7 sets 7. A missing field keeps the default 0, and null or
      // non-numeric text also gives 0.
      instance._groupVersion = jsonParser.getValueAsLong();
    }
  }

  @Override
  public void serialize(FetchGroupMembersResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The field is always written, so a default instance serializes as "groupVersion": 0.
    jsonGenerator.writeNumberField("groupVersion", object._groupVersion);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
