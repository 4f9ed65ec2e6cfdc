/*
 * Converts SearchChannelMembersResponse to and from JSON by handling its own payload field here
 * and delegating every other field to the FlockBackResponse mapper. Both helper mappers are looked
 * up once in static fields and shared by all calls.
 */
package to.go.talrolor.web.flockback.methods.searchChannelMembers;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

import to.go.talrolor.web.flockback.beans.FlockBackResponse;

public final class SearchChannelMembersResponse$$JsonObjectMapper extends JsonMapper<SearchChannelMembersResponse> {
  private static final JsonMapper<FlockBackResponse> parentObjectMapper = LoganSquare.mapperFor(FlockBackResponse.class);
  private static final JsonMapper<SearchChannelMembersResponsePayload> PAYLOAD__JSONOBJECTMAPPER = LoganSquare.mapperFor(SearchChannelMembersResponsePayload.class);
  @Override
  public SearchChannelMembersResponse parse(JsonParser jsonParser) throws IOException {
    SearchChannelMembersResponse instance = new SearchChannelMembersResponse();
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
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SearchChannelMembersResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Only the payload key is handled here; any other key, known or not, goes to the parent mapper
    // so inherited fields are filled on the same instance.
    if ("payload".equals(fieldName)) {
      instance._payload = PAYLOAD__JSONOBJECTMAPPER.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(SearchChannelMembersResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null payload is omitted rather than written as JSON null.
    if (object._payload != null) {
      jsonGenerator.writeFieldName("payload");
      PAYLOAD__JSONOBJECTMAPPER.serialize(object._payload, jsonGenerator, true);
    }
    // Passing false makes the parent write its fields into the object already opened here instead
    // of opening a nested one, which is why the closing brace is written only after this call.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
