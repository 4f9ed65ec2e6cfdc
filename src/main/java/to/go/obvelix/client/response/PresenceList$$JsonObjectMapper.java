/*
 * Reads and writes the JSON form of a PresenceList with a streaming Jackson parser and generator.
 * parse walks the fields of one object and passes each to parseField, which fills only the
 * presenceInfo list. Every element of that list is handed to the PresenceInfo mapper. serialize
 * writes the same field back. All calls share one static PresenceInfo mapper.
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

public final class PresenceList$$JsonObjectMapper extends JsonMapper<PresenceList> {
  /**
   * Looked up once when the class loads, then reused for every element in both directions.
   */
  private static final JsonMapper<PresenceInfo> PRESENCE_INFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(PresenceInfo.class);

  public PresenceList parse(JsonParser jsonParser) throws IOException {
    PresenceList instance = new PresenceList();
    // A fresh parser has no current token yet, so it is advanced once. A parser that an enclosing
    // mapper has already positioned is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as a JSON null or an array, is skipped whole and
    // returns null rather than an empty PresenceList.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name onto its value, so parseField starts on the value token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the value of an unknown field, such as a nested object, so the loop resumes at the
      // next field name. After a scalar it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(PresenceList instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("presenceInfo".equals(fieldName)) {
      ArrayList<PresenceInfo> collection = null;
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        collection = new ArrayList<PresenceInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Whatever the PresenceInfo mapper returns is added without a null check.
          PresenceInfo item = PRESENCE_INFO__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(item);
        }
      }
      // A value that is not an array, including JSON null, leaves the field null. getPresenceInfos
      // turns that into an empty list.
      instance._presenceInfos = collection;
    }
  }

  public void serialize(PresenceList object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<PresenceInfo> lslist = object._presenceInfos;
    // A null list writes no field at all, so it reads back as null. Null elements are dropped from
    // the written array.
    if (lslist != null) {
      jsonGenerator.writeFieldName("presenceInfo");
      jsonGenerator.writeStartArray();
      for (PresenceInfo lslistItem : lslist) {
        if (lslistItem != null) {
          PRESENCE_INFO__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
