/*
 * Converts GetCriteriaRequestPayload to and from JSON with Jackson's streaming parser and
 * generator. It handles the "filter" string array and the "timestamp" number itself, and hands
 * every other field name to the OMSPayload mapper. parse walks the object's fields and sends each
 * value to parseField. serialize writes the two own fields, then lets the parent mapper add its
 * fields into the same JSON object.
 */
package to.go.pellevio.requests;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

import olympus.clients.commons.oms.OMSPayload;

public final class GetCriteriaRequest$GetCriteriaRequestPayload$$JsonObjectMapper extends JsonMapper<GetCriteriaRequest.GetCriteriaRequestPayload> {
  /**
   * Mapper for the inherited OMSPayload fields. It takes unknown field names while parsing, and
   * writes the base fields after the own ones.
   */
  private static final JsonMapper<OMSPayload> parentObjectMapper = LoganSquare.mapperFor(OMSPayload.class);

  public GetCriteriaRequest.GetCriteriaRequestPayload parse(JsonParser jn) throws IOException {
    GetCriteriaRequest.GetCriteriaRequestPayload instance = new GetCriteriaRequest.GetCriteriaRequestPayload();
    // A fresh parser has no current token yet, so advance once to reach the first token.
    if (jn.getCurrentToken() == null) {
      jn.nextToken();
    }
    // Any value that is not an object (array, scalar or null) is skipped whole and yields null
    // rather than an empty payload.
    if (jn.getCurrentToken() != JsonToken.START_OBJECT) {
      jn.skipChildren();
      return null;
    }
    while (jn.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jn.getCurrentName();
      // Step from the field name to its value so parseField starts on the value token.
      jn.nextToken();
      parseField(instance, fieldName, jn);
      // Skips any nested object or array the handler left unread, such as an unknown field holding
      // a structure. For scalars this is a no-op.
      jn.skipChildren();
    }
    return instance;
  }

  public void parseField(GetCriteriaRequest.GetCriteriaRequestPayload instance, String fieldName, JsonParser jn) throws IOException {
    if ("filter".equals(fieldName)) {
      if (jn.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<String> collection0 = new java.util.ArrayList<String>();
        while (jn.nextToken() != JsonToken.END_ARRAY) {
          // JSON null elements come back as null entries, so the parsed list can hold nulls.
          String item0 = jn.getValueAsString(null);
          collection0.add(item0);
        }
        instance._filters = collection0;
      } else {
        // Any non-array value, including JSON null, leaves _filters null rather than an empty
        // list.
        instance._filters = null;
      }
    } else if ("timestamp".equals(fieldName)) {
      instance._timestamp = jn.getValueAsLong();
    } else {
      parentObjectMapper.parseField(instance, fieldName, jn);
    }
  }

  public void serialize(GetCriteriaRequest.GetCriteriaRequestPayload object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    java.util.List<String> lslocal = object._filters;
    // A null list omits "filter" entirely, and null entries are dropped, so ["a", null] is written
    // as ["a"].
    if (lslocal != null) {
      jgen.writeFieldName("filter");
      jgen.writeStartArray();
      for (String stringlist0 : lslocal) {
        if (stringlist0 != null) {
          jgen.writeString(stringlist0);
        }
      }
      jgen.writeEndArray();
    }
    // Timestamp is always written; it is 0 when never set.
    jgen.writeNumberField("timestamp", object._timestamp);
    // Passing false keeps the parent from opening a second object, so its fields join this one.
    parentObjectMapper.serialize(object, jgen, false);

    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
