/*
 * Converts SearchChannelMembersResponsePayload, a wrapper around a list of channel members, to and
 * from JSON. The members array is walked element by element, and each entry is handed to the
 * shared ChannelMember mapper, which handles the per-member fields.
 */
package to.go.talrolor.web.flockback.methods.searchChannelMembers;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SearchChannelMembersResponsePayload$$JsonObjectMapper extends JsonMapper<SearchChannelMembersResponsePayload> {
  private static final JsonMapper<SearchChannelMembersResponsePayload.ChannelMember> CHANNEL_MEMBER__JSONOBJECTMAPPER = LoganSquare.mapperFor(SearchChannelMembersResponsePayload.ChannelMember.class);
  @Override
  public SearchChannelMembersResponsePayload parse(JsonParser jsonParser) throws IOException {
    SearchChannelMembersResponsePayload instance = new SearchChannelMembersResponsePayload();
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
  public void parseField(SearchChannelMembersResponsePayload instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Only members is recognised; other keys leave the instance untouched and are skipped by the
    // loop in parse.
    if ("members".equals(fieldName)) {
      // A value that is not an array, including JSON null, sets the list to null, while [] gives
      // an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SearchChannelMembersResponsePayload.ChannelMember> collection1 = new ArrayList<SearchChannelMembersResponsePayload.ChannelMember>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // An element that is not an object, such as null, comes back null from the member mapper
          // and is still added, so [{...}, null] yields a two-entry list whose second entry is
          // null.
          SearchChannelMembersResponsePayload.ChannelMember mapped1 = CHANNEL_MEMBER__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(mapped1);
        }
        instance._memberList = collection1;
      } else {
        instance._memberList = null;
      }
    }
  }

  @Override
  public void serialize(SearchChannelMembersResponsePayload object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<SearchChannelMembersResponsePayload.ChannelMember> list1 = object._memberList;
    // A null list drops the members key altogether.
    if (list1 != null) {
      jsonGenerator.writeFieldName("members");
      jsonGenerator.writeStartArray();
      for (SearchChannelMembersResponsePayload.ChannelMember listItem1 : list1) {
        // Null entries are skipped, so a list of three members with one null writes an array of
        // two.
        if (listItem1 != null) {
          CHANNEL_MEMBER__JSONOBJECTMAPPER.serialize(listItem1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
