/*
 * LoganSquare JSON mapper for SearchRequestPayload, reading and writing the "query" string and the
 * "types" array. Each type element goes through the SearchType converter that LoganSquare returns,
 * which is fetched on first use. After parsing, it calls the payload's completion hook, which
 * turns a missing type list into an empty one.
 */
package to.go.talrolor.web.flockback.methods.search;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SearchRequestPayload$$JsonObjectMapper extends JsonMapper<SearchRequestPayload> {
  /**
   * Cached converter; the getter below fills it on first use, and it is then reused for every
   * element.
   */
  private static TypeConverter<SearchType> to_go_talrolor_web_flockback_methods_search_SearchType_type_converter;

  private static final TypeConverter<SearchType> getto_go_app_web_flockback_methods_search_SearchType_type_converter() {
    // The lookup waits until first use. SearchRequestPayload registers the SearchType converter in
    // its static block, and parse creates a SearchRequestPayload before converting any element, so
    // registration has already run by then.
    if (to_go_talrolor_web_flockback_methods_search_SearchType_type_converter == null) {
      to_go_talrolor_web_flockback_methods_search_SearchType_type_converter = LoganSquare.typeConverterFor(SearchType.class);
    }
    return to_go_talrolor_web_flockback_methods_search_SearchType_type_converter;
  }

  @Override
  public SearchRequestPayload parse(JsonParser jsonParser) throws IOException {
    SearchRequestPayload instance = new SearchRequestPayload();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input is skipped and returns null, so the completion hook is never reached.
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
    // Runs after all fields are read, so a payload without "types" ends up with an empty list, not
    // null.
    instance.onJsonParseComplete();
    return instance;
  }

  @Override
  public void parseField(SearchRequestPayload instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("query".equals(fieldName)) {
      // A JSON null leaves the query null.
      instance._query = jsonParser.getValueAsString(null);
    } else if ("types".equals(fieldName)) {
      // Only an array is read as a type list. Any other value, including a single string such as
      // "bot", sets the list to null, which onJsonParseComplete then replaces with an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SearchType> collection1 = new ArrayList<SearchType>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // The converter turns unmatched strings into UNKNOWN, so ["bot","foo"] parses as [BOT,
          // UNKNOWN].
          collection1.add(getto_go_app_web_flockback_methods_search_SearchType_type_converter().parse(jsonParser));
        }
        instance._searchTypes = collection1;
      } else {
        instance._searchTypes = null;
      }
    }
  }

  @Override
  public void serialize(SearchRequestPayload object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object._query != null) {
      jsonGenerator.writeStringField("query", object._query);
    }
    List<SearchType> lslistSearchType = object._searchTypes;
    if (lslistSearchType != null) {
      jsonGenerator.writeFieldName("types");
      jsonGenerator.writeStartArray();

      for (SearchType lslistSearchTypeElement : lslistSearchType) {
        // Null elements are dropped, so the written array can be shorter than the list.
        if (lslistSearchTypeElement != null) {
          getto_go_app_web_flockback_methods_search_SearchType_type_converter().serialize(lslistSearchTypeElement, null, false, jsonGenerator);
        }
      }

      jsonGenerator.writeEndArray();
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
