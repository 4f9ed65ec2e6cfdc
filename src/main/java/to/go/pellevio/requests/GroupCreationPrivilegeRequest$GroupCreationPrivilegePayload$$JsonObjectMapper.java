/*
 * Converts GroupCreationPrivilegePayload to and from JSON with Jackson's streaming API. It reads
 * and writes its one "from" string and passes every other field name to the OMSPayload mapper.
 * parse loops over the object's fields through parseField. serialize writes "from" and then lets
 * the parent mapper add its fields into the same object.
 */
package to.go.pellevio.requests;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

import olympus.clients.commons.oms.OMSPayload;

public final class GroupCreationPrivilegeRequest$GroupCreationPrivilegePayload$$JsonObjectMapper extends JsonMapper<GroupCreationPrivilegeRequest.GroupCreationPrivilegePayload> {
  private static final JsonMapper<OMSPayload> parentObjectMapper = LoganSquare.mapperFor(OMSPayload.class);

  public GroupCreationPrivilegeRequest.GroupCreationPrivilegePayload parse(JsonParser jn) throws IOException {
    GroupCreationPrivilegeRequest.GroupCreationPrivilegePayload instance = new GroupCreationPrivilegeRequest.GroupCreationPrivilegePayload();
    // A parser not yet started has no current token, so advance once first.
    if (jn.getCurrentToken() == null) {
      jn.nextToken();
    }
    // Input that is not a JSON object is skipped and gives null, not an empty payload.
    if (jn.getCurrentToken() != JsonToken.START_OBJECT) {
      jn.skipChildren();
      return null;
    }
    while (jn.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jn.getCurrentName();
      jn.nextToken();
      parseField(instance, fieldName, jn);
      // Moves past any nested structure the field handler did not consume.
      jn.skipChildren();
    }
    return instance;
  }

  public void parseField(GroupCreationPrivilegeRequest.GroupCreationPrivilegePayload instance, String fieldName, JsonParser jn) throws IOException {
    if ("from".equals(fieldName)) {
      // A JSON null value sets _from to null.
      instance._from = jn.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jn);
    }
  }

  public void serialize(GroupCreationPrivilegeRequest.GroupCreationPrivilegePayload object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    String lslocal = object._from;
    // A null sender leaves "from" out of the output rather than writing JSON null.
    if (lslocal != null) {
      jgen.writeStringField("from", lslocal);
    }
    // Passing false makes the parent write only its fields, inside this object.
    parentObjectMapper.serialize(object, jgen, false);

    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
