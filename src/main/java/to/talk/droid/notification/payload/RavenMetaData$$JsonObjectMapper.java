/*
 * Maps a RavenMetaData to and from a JSON object with the keys collapseType, collapsible, onDND,
 * pushDataType and teamGuid. parse walks the object and passes each value to parseField, which
 * fills the package-private fields and leaves keys it does not know unset. The two enum fields go
 * through shared converter instances, both when reading and when writing.
 */
package to.talk.droid.notification.payload;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

import to.talk.droid.notification.contracts.CollapseType;
import to.talk.droid.notification.contracts.PushDataType;

public final class RavenMetaData$$JsonObjectMapper extends JsonMapper<RavenMetaData> {
  protected static final PushDataType.PushDataTypeConverter TO_TALK_DROID_NOTIFICATION_CONTRACTS_PUSHDATATYPE_PUSHDATATYPECONVERTER = new PushDataType.PushDataTypeConverter();
  protected static final CollapseType.CollapseTypeConverter TO_TALK_DROID_NOTIFICATION_CONTRACTS_COLLAPSETYPE_COLLAPSETYPECONVERTER = new CollapseType.CollapseTypeConverter();

  @Override
  public RavenMetaData parse(JsonParser jp) throws IOException {
    RavenMetaData object = new RavenMetaData();
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // A parser that has not been advanced yet is moved to its first token; a value that is not an
    // object is skipped and yields null.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(object, fieldName, jp);
      // Skips any nested value left unread, including the value of an ignored key, so the loop
      // resumes at the next key.
      jp.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(RavenMetaData object, String fieldName, JsonParser jp) throws IOException {
    if ("collapseType".equals(fieldName)) {
      object._collapseType = TO_TALK_DROID_NOTIFICATION_CONTRACTS_COLLAPSETYPE_COLLAPSETYPECONVERTER.parse(jp);
    } else if ("collapsible".equals(fieldName)) {
      // Missing keys keep the default false, and getValueAsBoolean also gives false for values it
      // cannot read as a boolean.
      object._collapsible = jp.getValueAsBoolean();
    } else if ("onDND".equals(fieldName)) {
      object._onDND = jp.getValueAsBoolean();
    } else if ("pushDataType".equals(fieldName)) {
      object._pushDataType = TO_TALK_DROID_NOTIFICATION_CONTRACTS_PUSHDATATYPE_PUSHDATATYPECONVERTER.parse(jp);
    } else if ("teamGuid".equals(fieldName)) {
      object._teamGuid = (String) jp.getValueAsString(null);
    }
  }

  @Override
  public void serialize(RavenMetaData object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    TO_TALK_DROID_NOTIFICATION_CONTRACTS_COLLAPSETYPE_COLLAPSETYPECONVERTER.serialize(object._collapseType, "collapseType", true, jgen);
    // Both booleans are written every time, teamGuid only when non-null, and the enum fields are
    // left to their converters.
    jgen.writeBooleanField("collapsible", object._collapsible);
    jgen.writeBooleanField("onDND", object._onDND);
    TO_TALK_DROID_NOTIFICATION_CONTRACTS_PUSHDATATYPE_PUSHDATATYPECONVERTER.serialize(object._pushDataType, "pushDataType", true, jgen);
    if (object._teamGuid != null) {
      jgen.writeStringField("teamGuid", object._teamGuid);
    }
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
