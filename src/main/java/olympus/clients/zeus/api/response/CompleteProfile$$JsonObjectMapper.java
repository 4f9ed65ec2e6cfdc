/*
 * Turns CompleteProfile JSON into objects and back with Jackson's streaming parser and generator.
 * parse checks that the value is an object, then hands each key to parseField with the parser
 * sitting on that key's value. parseField fills the matching field, and the nested name and each
 * array element go to the mappers held in the static fields. serialize writes the same keys in a
 * fixed order and leaves out any field that is null.
 */
package olympus.clients.zeus.api.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import olympus.clients.zeus.api.ZeusApi;

public final class CompleteProfile$$JsonObjectMapper extends JsonMapper<CompleteProfile> {
  /**
   * Looked up once when the class loads and shared by every call.
   */
  private static final JsonMapper<ZeusApi.Name> NAME_MAPPER = LoganSquare.mapperFor(ZeusApi.Name.class);
  private static final JsonMapper<CompleteProfile.VerifiableEmail> VERIFIABLEEMAILS_MAPPER = LoganSquare.mapperFor(CompleteProfile.VerifiableEmail.class);
  private static final JsonMapper<CompleteProfile.VerifiableMobile> VERIFIABLEMOBILES_MAPPER = LoganSquare.mapperFor(CompleteProfile.VerifiableMobile.class);

  @Override
  public CompleteProfile parse(JsonParser jsonParser) throws IOException {
    CompleteProfile instance = new CompleteProfile();
    // A parser that has not been advanced yet has no current token, so step onto the first one
    // before checking for an object.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, including a JSON null, is skipped whole and yields null
    // instead of an empty profile.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a field name: advance to its value, let parseField read it, then call
    // skipChildren. For keys that parseField ignores, skipChildren jumps over a nested object or
    // array. For values already read, the parser is on their closing token, where skipChildren
    // does nothing.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CompleteProfile instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("guid".equals(fieldName)) {
      instance._guid = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      // NAME_MAPPER returns null when the value is not an object, so "name": null leaves _name
      // null.
      instance._name = NAME_MAPPER.parse(jsonParser);
    } else if ("imageUri".equals(fieldName)) {
      instance._imageUri = jsonParser.getValueAsString(null);
    } else if ("emails".equals(fieldName)) {
      // A JSON null or any non-array value sets the field to null, which getVerifiableEmails turns
      // into an empty array. Elements that are not objects parse to null and stay in the array as
      // null entries.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<CompleteProfile.VerifiableEmail> items = new ArrayList<>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          items.add(VERIFIABLEEMAILS_MAPPER.parse(jsonParser));
        }
        instance._verifiableEmails = items.toArray(new CompleteProfile.VerifiableEmail[0]);
      } else {
        instance._verifiableEmails = null;
      }
    } else if ("mobiles".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<CompleteProfile.VerifiableMobile> items = new ArrayList<>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          items.add(VERIFIABLEMOBILES_MAPPER.parse(jsonParser));
        }
        instance._verifiableMobiles = items.toArray(new CompleteProfile.VerifiableMobile[0]);
      } else {
        instance._verifiableMobiles = null;
      }
    }
  }

  @Override
  public void serialize(CompleteProfile object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out rather than written as JSON null, so a key missing from the
    // response is missing again when the profile is written back.
    if (object._guid != null) {
      jsonGenerator.writeStringField("guid", object._guid);
    }
    if (object._name != null) {
      jsonGenerator.writeFieldName("name");
      NAME_MAPPER.serialize(object._name, jsonGenerator, true);
    }
    if (object._imageUri != null) {
      jsonGenerator.writeStringField("imageUri", object._imageUri);
    }
    if (object._verifiableEmails != null) {
      jsonGenerator.writeFieldName("emails");
      jsonGenerator.writeStartArray();
      // Null entries are dropped, so an array parsed with a null element writes back one entry
      // shorter.
      for (CompleteProfile.VerifiableEmail item : object._verifiableEmails) {
        if (item != null) {
          VERIFIABLEEMAILS_MAPPER.serialize(item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object._verifiableMobiles != null) {
      jsonGenerator.writeFieldName("mobiles");
      jsonGenerator.writeStartArray();
      for (CompleteProfile.VerifiableMobile item : object._verifiableMobiles) {
        if (item != null) {
          VERIFIABLEMOBILES_MAPPER.serialize(item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
