/*
 * Reads and writes FetchGroupListRequestPayload as JSON. parse loops over an object's fields and
 * routes each through parseField, which handles filter and timestamp and passes every other name
 * to the OMSPayload mapper. serialize writes the filter array, then the timestamp, then the
 * parent's fields, all inside one object, and a non-object input parses to null.
 */
package to.go.pellevio.requests;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class FetchGroupListRequest$FetchGroupListRequestPayload$$JsonObjectMapper extends JsonMapper<FetchGroupListRequest.FetchGroupListRequestPayload> {
  private static final JsonMapper<olympus.clients.commons.oms.OMSPayload> parentObjectMapper = LoganSquare.mapperFor(olympus.clients.commons.oms.OMSPayload.class);

  @Override
  public FetchGroupListRequest.FetchGroupListRequestPayload parse(JsonParser jsonParser) throws IOException {
    FetchGroupListRequest.FetchGroupListRequestPayload instance = new FetchGroupListRequest.FetchGroupListRequestPayload();
    if (jsonParser.getCurrentToken() == null) {
      // Advances only when the parser is not yet on a token, so a position set by an outer mapper
      // is kept.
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
  public void parseField(FetchGroupListRequest.FetchGroupListRequestPayload instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("filter".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<String> collection1 = new java.util.ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A JSON null entry is stored as null, while numbers and booleans come back as their
          // text form.
          collection1.add(jsonParser.getValueAsString(null));
        }
        instance._filters = collection1;
      } else {
        // A non-array filter value such as null leaves the list null.
        instance._filters = null;
      }
    } else if ("timestamp".equals(fieldName)) {
      // Jackson coerces the value, so the string "42" gives 42 and a value it cannot read as a
      // number gives 0.
      instance._timestamp = jsonParser.getValueAsLong();
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(FetchGroupListRequest.FetchGroupListRequestPayload object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    java.util.List<String> lganSquare$Filters = object._filters;
    if (lganSquare$Filters != null) {
      jsonGenerator.writeFieldName("filter");
      jsonGenerator.writeStartArray();

      for (String lganSquare$Filters$element : lganSquare$Filters) {
        // Null filter strings are skipped, so the written array can be shorter than the list.
        if (lganSquare$Filters$element != null) {
          jsonGenerator.writeString(lganSquare$Filters$element);
        }
      }

      jsonGenerator.writeEndArray();
    }

    // The timestamp is a primitive, so it is always written, even when it is 0.
    jsonGenerator.writeNumberField("timestamp", object._timestamp);
    // Passing false keeps the parent from opening a second object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
