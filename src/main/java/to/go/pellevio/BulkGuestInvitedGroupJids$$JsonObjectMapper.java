/*
 * Converts BulkGuestInvitedGroupJids to and from JSON through LoganSquare's mapper contract over a
 * Jackson streaming parser and generator. parse walks one JSON object token by token and hands
 * each field to parseField, which acts only on "jids" and builds a HashSet through the Jid type
 * converter. serialize writes the same key back as an array. Both directions share one Jid
 * converter, looked up on first use and cached in a static field.
 */
package to.go.pellevio;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import olympus.clients.commons.businessObjects.Jid;

public final class BulkGuestInvitedGroupJids$$JsonObjectMapper extends JsonMapper<BulkGuestInvitedGroupJids> {

private static TypeConverter<Jid> olympus_clients_commons_businessObjects_Jid_type_converter;

/**
 * Fetches the converter registered for Jid on first use. Both parse and serialize already hold a
 * BulkGuestInvitedGroupJids instance by then, so that class's static block, which registers the
 * converter, has run.
 */
private static final TypeConverter<Jid> getolympus_clients_commons_businessObjects_Jid_type_converter() {
    if (olympus_clients_commons_businessObjects_Jid_type_converter == null) { olympus_clients_commons_businessObjects_Jid_type_converter = LoganSquare.typeConverterFor(Jid.class); }
    return olympus_clients_commons_businessObjects_Jid_type_converter;
}

  @Override
  public BulkGuestInvitedGroupJids parse(JsonParser jsonParser) throws IOException {
    BulkGuestInvitedGroupJids instance = new BulkGuestInvitedGroupJids();
    // A fresh parser has no current token yet, so advance once to reach the first token of the
    // value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as JSON null or an array, is skipped as a whole and
    // yields null instead of an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After parseField reads a value, this steps over any object or array it left unread, such
      // as the nested value of an unknown key, so the next nextToken lands on a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BulkGuestInvitedGroupJids instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys other than "jids" are ignored.
    if ("jids".equals(fieldName)) {
      // A non-array value, including JSON null, sets _jids to null, replacing the empty set the
      // constructor created.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        HashSet<Jid> collection1 = new HashSet<Jid>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Jid item1;
          item1 = (Jid) getolympus_clients_commons_businessObjects_Jid_type_converter().parse(jsonParser);
          // Duplicate Jids collapse into one entry because the collection is a set.
          collection1.add(item1);
        }
        instance._jids = collection1;
      } else { instance._jids = null; }
    }
  }

  @Override
  public void serialize(BulkGuestInvitedGroupJids object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When false, the caller has opened the enclosing object itself, and only the field is written
    // into it.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    java.util.Set<Jid> lset = object._jids;
    // A null set writes no "jids" key at all, while an empty set writes an empty array; null
    // elements are left out of the array.
    if (lset != null) {
      jsonGenerator.writeFieldName("jids");
      jsonGenerator.writeStartArray();
      for (Jid lsetElement : lset) {
        if (lsetElement != null) {
          getolympus_clients_commons_businessObjects_Jid_type_converter().serialize(lsetElement, null, false, jsonGenerator);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
