/*
 * Reads and writes LicenseInfo: isLicensed fills the boxed _licenseStatus and teamPlan fills
 * _teamPlan. parse does the same object check and field loop as the other mappers.
 */
package olympus.clients.zeus.api.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;

public final class LicenseInfo$$JsonObjectMapper extends JsonMapper<LicenseInfo> {

  @Override
  public LicenseInfo parse(JsonParser jsonParser) throws IOException {
    LicenseInfo instance = new LicenseInfo();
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
  public void parseField(LicenseInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("isLicensed".equals(fieldName)) {
      // A JSON null is kept as null rather than read as false, and a key that never appears also
      // leaves the field null. Any other value is converted by getValueAsBoolean and boxed.
      instance._licenseStatus = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Boolean.valueOf(jsonParser.getValueAsBoolean());
    } else if ("teamPlan".equals(fieldName)) {
      instance._teamPlan = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(LicenseInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Both fields are left out when null, so an unknown status writes no isLicensed key instead of
    // false.
    if (object._licenseStatus != null) {
      jsonGenerator.writeBooleanField("isLicensed", object._licenseStatus);
    }
    if (object._teamPlan != null) {
      jsonGenerator.writeStringField("teamPlan", object._teamPlan);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
