/*
 * Maps SearchContactsCallbackResponsePayload to and from JSON, with the contacts under "result".
 * parse walks the top-level object and passes each field to parseField, which builds the list
 * through the WebviewContactInfo mapper held in a static field. serialize writes the list back
 * through that same mapper, so contacts keep one shape in both directions.
 */
package to.go.talrolor.web.flockback.methods.searchContacts;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import to.go.ui.integrations.businessObjects.WebviewContactInfo;

public final class SearchContactsCallbackResponsePayload$$JsonObjectMapper extends JsonMapper<SearchContactsCallbackResponsePayload> {
  private static final JsonMapper<WebviewContactInfo> CONTACT_INFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(WebviewContactInfo.class);

  @Override
  public SearchContactsCallbackResponsePayload parse(JsonParser jsonParser) throws IOException {
    SearchContactsCallbackResponsePayload instance = new SearchContactsCallbackResponsePayload();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Anything but an object gives null; an array is skipped whole first, and a scalar needs no
      // skipping.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Fields other than "result" are dropped here: an object or array value is skipped to its
      // end, and a scalar is simply passed over.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SearchContactsCallbackResponsePayload instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("result".equals(fieldName)) {
      // A non-array "result" clears _contacts to null instead of leaving the previous value.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<WebviewContactInfo> collection = new ArrayList<WebviewContactInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(CONTACT_INFO__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance._contacts = collection;
      } else {
        instance._contacts = null;
      }
    }
  }

  @Override
  public void serialize(SearchContactsCallbackResponsePayload object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<WebviewContactInfo> list = object._contacts;
    // With a null list, no "result" key is written at all, and null contacts inside the list are
    // skipped.
    if (list != null) {
      jsonGenerator.writeFieldName("result");
      jsonGenerator.writeStartArray();
      for (WebviewContactInfo item : list) {
        if (item != null) {
          CONTACT_INFO__JSONOBJECTMAPPER.serialize(item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
