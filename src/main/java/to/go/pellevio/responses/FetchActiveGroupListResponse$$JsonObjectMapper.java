/*
 * Converts FetchActiveGroupListResponse to and from JSON: a "groups" array whose elements go
 * through the LastActiveGroupInfo mapper, and a "serverTime" number. parse walks the object's
 * fields through parseField, skips whatever a handler leaves unread, and returns null when the
 * input is not an object. Field names other than these two are ignored.
 */
package to.go.pellevio.responses;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import to.go.pellevio.responses.businessObjects.LastActiveGroupInfo;

public final class FetchActiveGroupListResponse$$JsonObjectMapper extends JsonMapper<FetchActiveGroupListResponse> {
  private static final JsonMapper<LastActiveGroupInfo> TO_GO_GROUP_RESPONSES_BUSINESSOBJECTS_LASTACTIVEGROUPINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(LastActiveGroupInfo.class);

  @Override
  public FetchActiveGroupListResponse parse(JsonParser jsonParser) throws IOException {
    FetchActiveGroupListResponse instance = new FetchActiveGroupListResponse();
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
  public void parseField(FetchActiveGroupListResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("groups".equals(fieldName)) {
      // Only an array builds a list. null or any other value leaves the list null, while [] gives
      // an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<LastActiveGroupInfo> collection = new ArrayList<LastActiveGroupInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element is handed to the element mapper with the parser on that element's first
          // token.
          collection.add(TO_GO_GROUP_RESPONSES_BUSINESSOBJECTS_LASTACTIVEGROUPINFO__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance._lastActiveGroupInfos = collection;
      } else {
        instance._lastActiveGroupInfos = null;
      }
    } else if ("serverTime".equals(fieldName)) {
      // serverTime is a primitive, so a missing field stays 0. getValueAsLong also yields 0 for a
      // JSON null or a value that cannot be converted.
      instance._serverTime = jsonParser.getValueAsLong();
    }
  }

  @Override
  public void serialize(FetchActiveGroupListResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<LastActiveGroupInfo> lslastActiveGroupInfos = object._lastActiveGroupInfos;
    if (lslastActiveGroupInfos != null) {
      jsonGenerator.writeFieldName("groups");
      jsonGenerator.writeStartArray();
      for (LastActiveGroupInfo item : lslastActiveGroupInfos) {
        // Null entries are dropped on write. A list of 3 holding one null writes only 2 elements.
        if (item != null) {
          TO_GO_GROUP_RESPONSES_BUSINESSOBJECTS_LASTACTIVEGROUPINFO__JSONOBJECTMAPPER.serialize(item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Unlike the list, serverTime is always written, even when it is 0.
    jsonGenerator.writeNumberField("serverTime", object._serverTime);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
