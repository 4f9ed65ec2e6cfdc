/*
 * Reads and writes a team together with its member count by adding one key on top of TeamProfile's
 * mapper. parse runs the same object check and field loop as the other mappers. parseField and
 * serialize rely on the parent mapper in the static field for every key except memberCount.
 */
package olympus.clients.zeus.api.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * memberCount is handled here; every other key goes to TeamProfile's mapper, so a team from the
 * sign-in answer is stored with the profile fields TeamProfile's mapper reads back.
 */
public final class TeamProfileWithMemberCount$$JsonObjectMapper extends JsonMapper<TeamProfileWithMemberCount> {
  /**
   * Fetched once at class load and shared by all calls; it handles only the fields declared on
   * TeamProfile.
   */
  private static final JsonMapper<TeamProfile> parentObjectMapper = LoganSquare.mapperFor(TeamProfile.class);

  @Override
  public TeamProfileWithMemberCount parse(JsonParser jsonParser) throws IOException {
    TeamProfileWithMemberCount instance = new TeamProfileWithMemberCount();
    // The same first-token step as the other mappers, written on one line.
    if (jsonParser.getCurrentToken() == null)jsonParser.nextToken();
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
  public void parseField(TeamProfileWithMemberCount instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("memberCount".equals(fieldName)) {
      // getValueAsInt falls back to 0 for a JSON null, and an absent key leaves the int at 0, so 0
      // also means that no count was given.
      instance._memberCount = jsonParser.getValueAsInt();
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(TeamProfileWithMemberCount object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("memberCount", object._memberCount);
    // Passing false stops the parent from opening and closing its own object, so its fields land
    // in the object opened above, after memberCount. With true, the parent would start an object
    // where the generator expects a field name.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
