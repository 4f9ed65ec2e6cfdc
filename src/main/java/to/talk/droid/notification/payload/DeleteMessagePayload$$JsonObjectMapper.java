/*
 * Maps a DeleteMessagePayload to and from a JSON object. parse steps through the keys and passes
 * each value to parseField, which sets the four own fields and hands any other key to the
 * FlockMessagePayload mapper. serialize writes the own fields, then lets that same mapper add its
 * fields to the open object.
 */
package to.talk.droid.notification.payload;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class DeleteMessagePayload$$JsonObjectMapper extends JsonMapper<DeleteMessagePayload> {
  private static final JsonMapper<FlockMessagePayload> parentObjectMapper = LoganSquare.mapperFor(FlockMessagePayload.class);

  @Override
  public DeleteMessagePayload parse(JsonParser jp) throws IOException {
    DeleteMessagePayload object = new DeleteMessagePayload();
    // A parser that has not been advanced yet is moved to its first token; any value that is not
    // an object is skipped and gives null.
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(object, fieldName, jp);
      // Skips any nested value the handler left unread, so the next token is the following key or
      // END_OBJECT.
      jp.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(DeleteMessagePayload object, String fieldName, JsonParser jp) throws IOException {
    if ("conversation_jid".equals(fieldName)) {
      object._conversationJid = (String) jp.getValueAsString(null);
    } else if ("deleted_sids".equals(fieldName)) {
      // A non-array value such as null leaves the list null, while JSON nulls inside the array are
      // kept as null items.
      if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> _tmpDeletedSids = new ArrayList<String>();
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          String _item;
          _item = jp.getValueAsString(null);

          _tmpDeletedSids.add(_item);
        }
        object._deletedSids = _tmpDeletedSids;
      } else {
        object._deletedSids = null;
      }
    } else if ("sid".equals(fieldName)) {
      object._sid = (String) jp.getValueAsString(null);
    } else if ("stimestamp".equals(fieldName)) {
      object._timestamp = jp.getValueAsLong();
    } else {
      parentObjectMapper.parseField(object, fieldName, jp);
    }
  }

  @Override
  public void serialize(DeleteMessagePayload object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    if (object._conversationJid != null) {
      jgen.writeStringField("conversation_jid", object._conversationJid);
    }
    List<String> lslist = object._deletedSids;
    if (lslist != null) {
      jgen.writeFieldName("deleted_sids");
      jgen.writeStartArray();
      // Null items are dropped, so a list of a, null, b is written as ["a","b"].
      for (String _item : lslist) {
        if (_item != null) {
          jgen.writeString(_item);
        }
      }
      jgen.writeEndArray();
    }
    if (object._sid != null) {
      jgen.writeStringField("sid", object._sid);
    }
    // The timestamp is always written, as 0 when unset; passing false keeps the parent's fields
    // inside this object.
    jgen.writeNumberField("stimestamp", object._timestamp);
    parentObjectMapper.serialize(object, jgen, false);
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
