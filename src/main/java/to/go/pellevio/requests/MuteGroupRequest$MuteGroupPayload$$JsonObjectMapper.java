/*
 * Converts MuteGroupPayload to and from JSON. Its "notifyOn" field goes through
 * NotifyOn.NotifyOnTypeConverter, and every other field name goes to the OMSPayload mapper. parse
 * iterates the object's fields into parseField. serialize writes notifyOn first, then the parent's
 * fields into the same object.
 */
package to.go.pellevio.requests;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

import olympus.clients.commons.oms.OMSPayload;

import to.go.pellevio.businessObjects.NotifyOn;

public final class MuteGroupRequest$MuteGroupPayload$$JsonObjectMapper extends JsonMapper<MuteGroupRequest.MuteGroupPayload> {
  private static final JsonMapper<OMSPayload> parentObjectMapper = LoganSquare.mapperFor(OMSPayload.class);

  /**
   * One converter instance is shared by parse and serialize.
   */
  protected static final NotifyOn.NotifyOnTypeConverter NOTIFY_ON__TYPECONVERTER = new NotifyOn.NotifyOnTypeConverter();

  public MuteGroupRequest.MuteGroupPayload parse(JsonParser jn) throws IOException {
    MuteGroupRequest.MuteGroupPayload instance = new MuteGroupRequest.MuteGroupPayload();
    if (jn.getCurrentToken() == null) {
      jn.nextToken();
    }
    // Input that is not an object is skipped and returns null.
    if (jn.getCurrentToken() != JsonToken.START_OBJECT) {
      jn.skipChildren();
      return null;
    }
    while (jn.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jn.getCurrentName();
      jn.nextToken();
      parseField(instance, fieldName, jn);
      // Skips any nested value the field handler left unread.
      jn.skipChildren();
    }
    return instance;
  }

  public void parseField(MuteGroupRequest.MuteGroupPayload instance, String fieldName, JsonParser jn) throws IOException {
    if ("notifyOn".equals(fieldName)) {
      // The converter reads the value token the parser currently sits on.
      instance._notifyOn = NOTIFY_ON__TYPECONVERTER.parse(jn);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jn);
    }
  }

  public void serialize(MuteGroupRequest.MuteGroupPayload object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    // The true argument asks the converter to write the "notifyOn" name as well as the value. How
    // a null _notifyOn is handled is up to the converter.
    NOTIFY_ON__TYPECONVERTER.serialize(object._notifyOn, "notifyOn", true, jgen);
    // Passing false puts the parent's fields in this object instead of a new one.
    parentObjectMapper.serialize(object, jgen, false);

    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
