/*
 * Converts GroupProfile to and from JSON using four optional keys: "avatar", "description", "name"
 * and the boolean "unnamed". parse expects one JSON object, routes each key through parseField and
 * skips anything unread, so unrecognised keys are dropped. serialize writes only the fields that
 * are non-null, so absent and null values look the same after a round trip.
 */
package to.go.pellevio.businessObjects;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Knows how to serialize/deserialize json for this object.
 */
public final class GroupProfile$$JsonObjectMapper extends JsonMapper<GroupProfile> {

  @Override
  public GroupProfile parse(JsonParser jsonParser) throws IOException {
    GroupProfile instance = new GroupProfile();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object input gives null instead of an empty profile; skipChildren moves past an array
    // or object so the caller can keep reading.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips a nested value that parseField ignored. For example, an unknown "extra": {"a":1} is
      // passed over in one step and the loop resumes at the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GroupProfile instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("avatar".equals(fieldName)) {
      // getValueAsString(null) turns a JSON null into a null field instead of a text value.
      instance._avatar = jsonParser.getValueAsString(null);
    }
    else if ("description".equals(fieldName)) {
      instance._description = jsonParser.getValueAsString(null);
    }
    else if ("name".equals(fieldName)) {
      instance._name = jsonParser.getValueAsString(null);
    }
    else if ("unnamed".equals(fieldName)) {
      // A JSON null keeps the Boolean null. Any other token goes through getValueAsBoolean, which
      // returns false for tokens it cannot read as true.
      instance._unnamed = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsBoolean() : null;
    }
  }

  @Override
  public void serialize(GroupProfile object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, the caller must already have opened an object, and these fields
    // are written into it.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Each field is guarded separately, so a profile with only a name serializes as
    // {"name":"..."}.
    if (object._avatar != null) {
      jsonGenerator.writeStringField("avatar", object._avatar);
    }
    if (object._description != null) {
      jsonGenerator.writeStringField("description", object._description);
    }
    if (object._name != null) {
      jsonGenerator.writeStringField("name", object._name);
    }
    if (object._unnamed != null) {
      jsonGenerator.writeBooleanField("unnamed", object._unnamed);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
