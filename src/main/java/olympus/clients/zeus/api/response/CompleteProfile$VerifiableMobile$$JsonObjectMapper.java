/*
 * Reads and writes one entry of a profile's mobiles array. The key countryCode fills _countryCode,
 * number fills _localMobileNumber and verified fills _verified. parse uses the same object check
 * and field loop as the other mappers here.
 */
package olympus.clients.zeus.api.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;

public final class CompleteProfile$VerifiableMobile$$JsonObjectMapper extends JsonMapper<CompleteProfile.VerifiableMobile> {

  @Override
  public CompleteProfile.VerifiableMobile parse(JsonParser jsonParser) throws IOException {
    CompleteProfile.VerifiableMobile instance = new CompleteProfile.VerifiableMobile();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CompleteProfile.VerifiableMobile instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("countryCode".equals(fieldName)) {
      instance._countryCode = jsonParser.getValueAsString(null);
    } else if ("number".equals(fieldName)) {
      // The JSON key is number, not the field's name. Any change to this string must match the
      // JsonField name in VerifiableMobile and the key written in serialize.
      instance._localMobileNumber = jsonParser.getValueAsString(null);
    } else if ("verified".equals(fieldName)) {
      // A JSON null or a missing key leaves verified false.
      instance._verified = jsonParser.getValueAsBoolean();
    }
  }

  @Override
  public void serialize(CompleteProfile.VerifiableMobile object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object._countryCode != null) {
      jsonGenerator.writeStringField("countryCode", object._countryCode);
    }
    if (object._localMobileNumber != null) {
      jsonGenerator.writeStringField("number", object._localMobileNumber);
    }
    // Always written, while the two strings are written only when non-null, so a mobile with
    // neither string writes only verified.
    jsonGenerator.writeBooleanField("verified", object._verified);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
