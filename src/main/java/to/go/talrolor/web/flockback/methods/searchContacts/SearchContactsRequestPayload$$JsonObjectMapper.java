/*
 * Converts SearchContactsRequestPayload to and from JSON. parse opens the top-level object and
 * hands each field to parseField, which stores only "query"; serialize writes the query back when
 * one is set.
 */
package to.go.talrolor.web.flockback.methods.searchContacts;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SearchContactsRequestPayload$$JsonObjectMapper extends JsonMapper<SearchContactsRequestPayload> {
  @Override
  public SearchContactsRequestPayload parse(JsonParser jsonParser) throws IOException {
    SearchContactsRequestPayload instance = new SearchContactsRequestPayload();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A body that is not a JSON object yields null rather than an empty request.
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
  public void parseField(SearchContactsRequestPayload instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("query".equals(fieldName)) {
      // Scalars become text and anything else becomes null: "query": 42 gives "42", while "query":
      // [] or "query": null gives null.
      instance._query = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SearchContactsRequestPayload object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null query is left out rather than written as a JSON null.
    if (object._query != null) {
      jsonGenerator.writeStringField("query", object._query);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
