/*
 * Reads and writes SearchChannelMembersRequestPayload as JSON with Jackson's streaming API,
 * setting the payload's package-private fields directly. parse walks one JSON object and hands
 * each key to parseField, and serialize writes the fields back out.
 */
package to.go.talrolor.web.flockback.methods.searchChannelMembers;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SearchChannelMembersRequestPayload$$JsonObjectMapper extends JsonMapper<SearchChannelMembersRequestPayload> {
  @Override
  public SearchChannelMembersRequestPayload parse(JsonParser jsonParser) throws IOException {
    SearchChannelMembersRequestPayload instance = new SearchChannelMembersRequestPayload();
    // Advances only when the parser has not started yet; a parser that a caller already positioned
    // keeps its current token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as JSON null or an array, is skipped whole and yields
    // null rather than an empty payload.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // For an unrecognised key whose value is an object or array, this jumps to its end so the
      // loop resumes at the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SearchChannelMembersRequestPayload instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Unknown keys are ignored; a missing addSelf stays false and missing strings stay null.
    if ("addSelf".equals(fieldName)) {
      instance._addSelf = jsonParser.getValueAsBoolean();
    } else if ("channelId".equals(fieldName)) {
      instance._channelId = jsonParser.getValueAsString(null);
    } else if ("query".equals(fieldName)) {
      instance._query = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SearchChannelMembersRequestPayload object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // addSelf is always written, but null strings are left out, so they read back as null.
    jsonGenerator.writeBooleanField("addSelf", object._addSelf);
    if (object._channelId != null) {
      jsonGenerator.writeStringField("channelId", object._channelId);
    }
    if (object._query != null) {
      jsonGenerator.writeStringField("query", object._query);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
