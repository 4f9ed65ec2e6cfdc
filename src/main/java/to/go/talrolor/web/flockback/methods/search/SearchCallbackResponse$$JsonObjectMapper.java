/*
 * LoganSquare JSON mapper for SearchCallbackResponse. It reads and writes the payload field itself
 * through the SearchCallbackResponsePayload mapper, and hands every other field to the
 * FlockBackResponse mapper. This way the subclass fields and the parent fields share one JSON
 * object.
 */
package to.go.talrolor.web.flockback.methods.search;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

import to.go.talrolor.web.flockback.beans.FlockBackResponse;

public final class SearchCallbackResponse$$JsonObjectMapper extends JsonMapper<SearchCallbackResponse> {
  private static final JsonMapper<FlockBackResponse> parentObjectMapper = LoganSquare.mapperFor(FlockBackResponse.class);
  private static final JsonMapper<SearchCallbackResponsePayload> TO_GO_APP_WEB_FLOCKBACK_METHODS_SEARCH_SEARCHCALLBACKRESPONSEPAYLOAD__JSONOBJECTMAPPER = LoganSquare.mapperFor(SearchCallbackResponsePayload.class);

  @Override
  public SearchCallbackResponse parse(JsonParser jsonParser) throws IOException {
    SearchCallbackResponse instance = new SearchCallbackResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as an array or a scalar, is skipped whole and yields null
    // instead of an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name onto its value, so parseField starts at the value token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips whatever part of a nested value parseField left unread, so the next token in the
      // loop is a field name or the closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SearchCallbackResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("payload".equals(fieldName)) {
      instance._payload = TO_GO_APP_WEB_FLOCKBACK_METHODS_SEARCH_SEARCHCALLBACKRESPONSEPAYLOAD__JSONOBJECTMAPPER.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(SearchCallbackResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // A null payload is left out of the output rather than written as a JSON null.
    if (object._payload != null) {
      jsonGenerator.writeFieldName("payload");
      TO_GO_APP_WEB_FLOCKBACK_METHODS_SEARCH_SEARCHCALLBACKRESPONSEPAYLOAD__JSONOBJECTMAPPER.serialize(object._payload, jsonGenerator, true);
    }
    // The parent fields go into the same object, so the parent mapper is told not to open or close
    // an object of its own.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
