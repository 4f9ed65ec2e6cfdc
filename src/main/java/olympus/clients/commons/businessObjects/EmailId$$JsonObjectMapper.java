/*
 * Reads and writes EmailId JSON as an object with one optional "email" string field.
 */
package olympus.clients.commons.businessObjects;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class EmailId$$JsonObjectMapper extends JsonMapper<EmailId> {
  @Override
  public EmailId parse(JsonParser jsonParser) throws IOException {
    EmailId instance = new EmailId();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as a bare string, is skipped and gives null, not an EmailId.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Other keys pass through parseField untouched; skipChildren steps over any nested value
      // they hold, so the loop stays on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(EmailId instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("email".equals(fieldName)) {
      // A non-string scalar is read as its text; a JSON null sets the field to null.
      instance._email = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(EmailId object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null address writes {}, which parses back to an EmailId with a null address.
    if (object._email != null) {
      jsonGenerator.writeStringField("email", object._email);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
