/*
 * Converts FetchGroupMembersRequestPayload to and from JSON. parse walks an object's fields, and
 * parseField reads groupVersion as a long and passes every other name to the OMSPayload mapper.
 * serialize writes groupVersion followed by the parent's fields inside one object, and a
 * non-object input parses to null instead of an instance.
 */
package to.go.pellevio.requests;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class FetchGroupMembersRequest$FetchGroupMembersRequestPayload$$JsonObjectMapper extends JsonMapper<FetchGroupMembersRequest.FetchGroupMembersRequestPayload> {
  private static final JsonMapper<olympus.clients.commons.oms.OMSPayload> parentObjectMapper = LoganSquare.mapperFor(olympus.clients.commons.oms.OMSPayload.class);

  @Override
  public FetchGroupMembersRequest.FetchGroupMembersRequestPayload parse(JsonParser jsonParser) throws IOException {
    FetchGroupMembersRequest.FetchGroupMembersRequestPayload instance = new FetchGroupMembersRequest.FetchGroupMembersRequestPayload();
    // Advances only when the parser has not yet moved to a token, so a position set by an outer
    // mapper is kept.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value that parseField did not consume, keeping the loop on field-name
      // tokens.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FetchGroupMembersRequest.FetchGroupMembersRequestPayload instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("groupVersion".equals(fieldName)) {
      // A string such as "42" is converted to 42, and a value Jackson cannot read as a number
      // gives 0.
      instance._groupVersion = jsonParser.getValueAsLong();
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(FetchGroupMembersRequest.FetchGroupMembersRequestPayload object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Always written, since a primitive long has no absent state and defaults to 0.
    jsonGenerator.writeNumberField("groupVersion", object._groupVersion);
    // Passing false lets the parent add its fields here without opening a second object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
