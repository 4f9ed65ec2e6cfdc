/*
 * Converts FetchPresenceRequestPayload to and from JSON for LoganSquare. The two own fields,
 * teamId and timestamp, are handled here, and every other field is handed to the OMSPayload mapper
 * so inherited fields are read and written in the same JSON object.
 */
package to.go.obvelix.client.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;

import olympus.clients.commons.oms.OMSPayload;

public final class FetchPresenceRequest$FetchPresenceRequestPayload$$JsonObjectMapper extends JsonMapper<FetchPresenceRequest.FetchPresenceRequestPayload> {
  private static final JsonMapper<OMSPayload> parentObjectMapper = LoganSquare.mapperFor(OMSPayload.class);

  @Override
  public FetchPresenceRequest.FetchPresenceRequestPayload parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    FetchPresenceRequest.FetchPresenceRequestPayload instance = new FetchPresenceRequest.FetchPresenceRequestPayload();
    // A fresh parser has no current token yet, so it is advanced once to reach the first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name to its value before parseField reads it.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested object or array the field handler did not consume, so the loop stays
      // aligned on the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FetchPresenceRequest.FetchPresenceRequestPayload instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("teamId".equals(fieldName)) {
      // getValueAsLong converts the current value to a long; a non-numeric value yields the
      // default of 0 rather than an error.
      instance._teamId = jsonParser.getValueAsLong();
    } else if ("timestamp".equals(fieldName)) {
      instance._timestamp = jsonParser.getValueAsLong();
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(FetchPresenceRequest.FetchPresenceRequestPayload object,
      JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("teamId", object._teamId);
    jsonGenerator.writeNumberField("timestamp", object._timestamp);
    // Parent fields are written with writeStartAndEnd false so they land inside the object opened
    // above rather than in a separate one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
