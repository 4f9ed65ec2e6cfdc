/*
 * Converts FetchPresenceResponse to and from JSON with Jackson streaming. The "presenceInfo" array
 * goes through the PresenceInfo mapper one element at a time, and "timestamp" is read as a long.
 * parse walks the object field by field and hands each value to parseField. serialize writes the
 * same two keys and can leave off the enclosing braces for an outer writer.
 */
package to.go.obvelix.client.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class FetchPresenceResponse$$JsonObjectMapper extends JsonMapper<FetchPresenceResponse> {
  private static final JsonMapper<PresenceInfo> PRESENCE_INFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(PresenceInfo.class);

  public FetchPresenceResponse parse(JsonParser jsonParser) throws IOException {
    FetchPresenceResponse instance = new FetchPresenceResponse();
    // A fresh parser has no current token yet, so it is moved onto the first one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A non-object value such as an array or number is skipped whole and yields null.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array that parseField left unread, such as an unknown field, so the
      // loop resumes at the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(FetchPresenceResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("presenceInfo".equals(fieldName)) {
      ArrayList<PresenceInfo> collection126 = null;
      // A non-array value, e.g. "presenceInfo": null, leaves the list null rather than empty.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        collection126 = new ArrayList<PresenceInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A non-object element makes the PresenceInfo mapper return null, and that null is still
          // added to the list.
          PresenceInfo item126 = PRESENCE_INFO__JSONOBJECTMAPPER.parse(jsonParser);
          collection126.add(item126);
        }
      }
      instance._presenceInfos = collection126;
    } else if ("timestamp".equals(fieldName)) {
      // Jackson gives 0 here for values it cannot convert to a long.
      instance._timestamp = jsonParser.getValueAsLong();
    }
  }

  public void serialize(FetchPresenceResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<PresenceInfo> lslist = object._presenceInfos;
    // A null list omits the key entirely, while an empty list writes "presenceInfo":[].
    if (lslist != null) {
      jsonGenerator.writeFieldName("presenceInfo");
      jsonGenerator.writeStartArray();

      for (PresenceInfo lslistItem : lslist) {
        // Null elements are dropped, so a list read with nulls in it serializes shorter.
        if (lslistItem != null) {
          PRESENCE_INFO__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    // Always written; an unset timestamp comes out as 0.
    jsonGenerator.writeNumberField("timestamp", object._timestamp);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
