/*
 * Maps a ResponsivenessEvent to and from a JSON object using only the fields known to its parent,
 * MedusaEvent. parse walks the object key by key and hands each value to the shared parent mapper,
 * and serialize passes the whole object to it.
 */
package olympus.clients.medusa.events;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ResponsivenessEvent$$JsonObjectMapper extends JsonMapper<ResponsivenessEvent> {
  /**
   * parse and serialize both go through this one parent mapper, so reading and writing use the
   * same field names.
   */
  private static final MedusaEvent$$JsonObjectMapper parentObjectMapper = new MedusaEvent$$JsonObjectMapper();

  @Override
  public ResponsivenessEvent parse(JsonParser jsonParser) throws IOException {
    ResponsivenessEvent instance = new ResponsivenessEvent();
    // A parser that has not started yet has no current token, so it is moved onto the first one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object (an array, a scalar or null) is skipped whole and gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // This steps past any object or array value that parseField left unread, so the loop resumes
      // at the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ResponsivenessEvent instance, String fieldName, JsonParser jsonParser) throws IOException {
    parentObjectMapper.parseField(instance, fieldName, jsonParser);
  }

  @Override
  public void serialize(ResponsivenessEvent object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    parentObjectMapper.serialize(object, jsonGenerator, writeStartAndEnd);
  }
}
