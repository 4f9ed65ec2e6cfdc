/*
 * Maps SearchCallbackResponsePayload to and from JSON; its only field is the list of search hits
 * under "result". parse reads field by field through parseField, and each hit goes through the
 * WebviewSearchResult mapper, which is looked up once and held in a static field. serialize writes
 * the list back in the same order.
 */
package to.go.talrolor.web.flockback.methods.search;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SearchCallbackResponsePayload$$JsonObjectMapper extends JsonMapper<SearchCallbackResponsePayload> {
  private static final JsonMapper<WebviewSearchResult> WEBVIEW_SEARCH_RESULT__JSONOBJECTMAPPER = LoganSquare.mapperFor(WebviewSearchResult.class);

  @Override
  public SearchCallbackResponsePayload parse(JsonParser jsonParser) throws IOException {
    SearchCallbackResponsePayload instance = new SearchCallbackResponsePayload();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // After parseField, skipChildren passes over any object or array it did not consume, so
    // unknown nested fields are ignored.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SearchCallbackResponsePayload instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("result".equals(fieldName)) {
      // Only an array fills _results, element by element in array order; any other value, such as
      // "result": null, sets it to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<WebviewSearchResult> collection = new ArrayList<WebviewSearchResult>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(WEBVIEW_SEARCH_RESULT__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance._results = collection;
      } else {
        instance._results = null;
      }
    }
  }

  @Override
  public void serialize(SearchCallbackResponsePayload object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<WebviewSearchResult> list = object._results;
    // A null list leaves "result" out entirely, and null entries are skipped, so a list of a,
    // null, b is written as [a, b].
    if (list != null) {
      jsonGenerator.writeFieldName("result");
      jsonGenerator.writeStartArray();
      for (WebviewSearchResult item : list) {
        if (item != null) {
          WEBVIEW_SEARCH_RESULT__JSONOBJECTMAPPER.serialize(item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
