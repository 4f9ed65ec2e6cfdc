/*
 * Reads and writes one entry of a profile's emails array. The key email maps to _emailId and
 * verified maps to _verified, and parse uses the same object check and field loop as the
 * CompleteProfile mapper.
 */
package olympus.clients.zeus.api.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;

public final class CompleteProfile$VerifiableEmail$$JsonObjectMapper extends JsonMapper<CompleteProfile.VerifiableEmail> {

  @Override
  public CompleteProfile.VerifiableEmail parse(JsonParser jsonParser) throws IOException {
    CompleteProfile.VerifiableEmail instance = new CompleteProfile.VerifiableEmail();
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
  public void parseField(CompleteProfile.VerifiableEmail instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("email".equals(fieldName)) {
      instance._emailId = jsonParser.getValueAsString(null);
    } else if ("verified".equals(fieldName)) {
      // getValueAsBoolean falls back to false for a JSON null, and a missing key leaves the
      // primitive at false, so unverified is the default.
      instance._verified = jsonParser.getValueAsBoolean();
    }
  }

  @Override
  public void serialize(CompleteProfile.VerifiableEmail object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object._emailId != null) {
      jsonGenerator.writeStringField("email", object._emailId);
    }
    // Written even when false, because a primitive has no absent state; _emailId is written only
    // when it is non-null.
    jsonGenerator.writeBooleanField("verified", object._verified);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
