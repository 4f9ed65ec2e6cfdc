/*
 * Reads and writes SearchContactsCallbackResponse as JSON through LoganSquare and Jackson. parse
 * walks the object's fields and hands each one to parseField, which fills payload itself and
 * passes every other name to the FlockBackResponse mapper. serialize mirrors this, writing payload
 * first and then the parent's fields inside one shared object.
 */
package to.go.talrolor.web.flockback.methods.searchContacts;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

import to.go.talrolor.web.flockback.beans.FlockBackResponse;

public final class SearchContactsCallbackResponse$$JsonObjectMapper extends JsonMapper<SearchContactsCallbackResponse> {
  private static final JsonMapper<FlockBackResponse> parentObjectMapper = LoganSquare.mapperFor(FlockBackResponse.class);
  private static final JsonMapper<SearchContactsCallbackResponsePayload> payloadMapper = LoganSquare.mapperFor(SearchContactsCallbackResponsePayload.class);

  public SearchContactsCallbackResponse parse(JsonParser jsonParser) throws IOException {
    SearchContactsCallbackResponse object = new SearchContactsCallbackResponse();
    // A fresh parser has no current token yet, so it is advanced once before checking for the
    // opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null or an array, is skipped whole and yields
    // null rather than an empty response.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return object;
  }

  public void parseField(SearchContactsCallbackResponse object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("payload".equals(fieldName)) {
      object._payload = payloadMapper.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(object, fieldName, jsonParser);
    }
  }

  public void serialize(SearchContactsCallbackResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    
    if (object._payload != null) {
      jsonGenerator.writeFieldName("payload");
      payloadMapper.serialize(object._payload, jsonGenerator, true);
    }

    // The parent mapper is called with writeStartAndEnd false so that its fields land inside the
    // object opened here, not in a nested one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
