/*
 * Converts one channel member to and from JSON: affiliation goes through the Affiliation type
 * converter, score is a plain number, and user is handled by the WebviewContactInfo mapper. The
 * converter and the nested mapper are created once in static fields and reused for every member in
 * a list.
 */
package to.go.talrolor.web.flockback.methods.searchChannelMembers;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

import to.go.pellevio.businessObjects.Affiliation;
import to.go.ui.integrations.businessObjects.WebviewContactInfo;

public final class SearchChannelMembersResponsePayload$ChannelMember$$JsonObjectMapper extends JsonMapper<SearchChannelMembersResponsePayload.ChannelMember> {
  protected static final Affiliation.AffiliationTypeConverter AFFILIATION_TYPE_CONVERTER = new Affiliation.AffiliationTypeConverter();

  private static final JsonMapper<WebviewContactInfo> WEBVIEWCONTACTINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(WebviewContactInfo.class);
  @Override
  public SearchChannelMembersResponsePayload.ChannelMember parse(JsonParser jsonParser) throws IOException {
    SearchChannelMembersResponsePayload.ChannelMember instance = new SearchChannelMembersResponsePayload.ChannelMember();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returns null for an element that is not an object, and the payload mapper stores that null
    // in its list as it is.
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
  public void parseField(SearchChannelMembersResponsePayload.ChannelMember instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("affiliation".equals(fieldName)) {
      instance._affiliation = AFFILIATION_TYPE_CONVERTER.parse(jsonParser);
    } else if ("score".equals(fieldName)) {
      // Read as a double and narrowed to float, so precision is lost: 0.1 becomes the nearest
      // float, about 0.100000001. A missing score stays 0.
      instance._score = (float) jsonParser.getValueAsDouble();
    } else if ("user".equals(fieldName)) {
      // The JSON key user fills the contact info field; there is no field named user.
      instance._webviewContactInfo = WEBVIEWCONTACTINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(SearchChannelMembersResponsePayload.ChannelMember object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Affiliation is always handed to the converter, and the true flag tells the converter to
    // write the field name itself.
    AFFILIATION_TYPE_CONVERTER.serialize(object._affiliation, "affiliation", true, jsonGenerator);
    // Score is always written, as 0.0 when it was never set, while a null user is left out.
    jsonGenerator.writeNumberField("score", object._score);
    if (object._webviewContactInfo != null) {
      jsonGenerator.writeFieldName("user");
      WEBVIEWCONTACTINFO__JSONOBJECTMAPPER.serialize(object._webviewContactInfo, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
