/*
 * Reads and writes a Bot as a flat JSON object with the string keys appId, avatar, category, guid
 * and name. Unknown keys are skipped, and null fields are left out of the output.
 */
package to.go.welroro.client.businessObjects;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Bot$$JsonObjectMapper extends JsonMapper<Bot> {
  @Override
  public Bot parse(JsonParser parser) throws IOException {
    Bot instance = new Bot();
    // A parser that has not been advanced yet is moved onto its first token.
    if (parser.getCurrentToken() == null) {
      parser.nextToken();
    }
    // Any non-object value is skipped whole and yields null rather than an empty Bot.
    if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
      parser.skipChildren();
      return null;
    }
    while (parser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = parser.getCurrentName();
      parser.nextToken();
      parseField(instance, fieldName, parser);
      // Consumes any nested value left under an unrecognized key, so the loop resumes at the next
      // field name.
      parser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Bot instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys are matched exactly; a JSON null gives a null field.
    if ("appId".equals(fieldName)) {
      instance._appId = jsonParser.getValueAsString(null);
    } else if ("avatar".equals(fieldName)) {
      instance._avatarUrl = jsonParser.getValueAsString(null);
    } else if ("category".equals(fieldName)) {
      instance._category = jsonParser.getValueAsString(null);
    } else if ("guid".equals(fieldName)) {
      instance._guid = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance._name = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(Bot object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false only the fields are written, so a caller can place them inside
    // an object it opened itself.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object._appId != null) {
      jsonGenerator.writeStringField("appId", object._appId);
    }
    if (object._avatarUrl != null) {
      jsonGenerator.writeStringField("avatar", object._avatarUrl);
    }
    if (object._category != null) {
      jsonGenerator.writeStringField("category", object._category);
    }
    if (object._guid != null) {
      jsonGenerator.writeStringField("guid", object._guid);
    }
    if (object._name != null) {
      jsonGenerator.writeStringField("name", object._name);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
