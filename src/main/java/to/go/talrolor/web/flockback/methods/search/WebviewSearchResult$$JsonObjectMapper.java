/*
 * Converts a WebviewSearchResult to and from a JSON object whose type key holds the kind of hit,
 * whose score key holds the weight, and whose bot, contact, channel, imported and me keys hold
 * nested objects. parse reads the outer object, and parseField hands each nested value to the
 * mapper for that payload and the type value to a SearchType converter. serialize writes the same
 * keys in a fixed order and skips null members. The nested mappers are looked up from LoganSquare
 * once, when the class loads; the converter is looked up on first use and then reused.
 */
package to.go.talrolor.web.flockback.methods.search;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

import to.go.ui.integrations.businessObjects.WebviewContactInfo;

public final class WebviewSearchResult$$JsonObjectMapper extends JsonMapper<WebviewSearchResult> {
  /**
   * Filled lazily by the getter at the bottom; stays null until the first type value is read or
   * written.
   */
  private static TypeConverter<SearchType> to_go_talrolor_web_flockback_methods_search_SearchType_type_converter;
  /**
   * Each nested mapper reads and writes one payload object on the same parser or generator as this
   * mapper, so the stream position is shared between them.
   */
  private static final JsonMapper<WebviewMeInfo> TO_GO_APP_WEB_FLOCKBACK_METHODS_SEARCH_WEBVIEWMEINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(WebviewMeInfo.class);
  private static final JsonMapper<WebviewBotInfo> TO_GO_APP_WEB_FLOCKBACK_METHODS_SEARCH_WEBVIEWBOTINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(WebviewBotInfo.class);
  private static final JsonMapper<WebviewContactInfo> TO_GO_UI_INTEGRATIONS_BUSINESSOBJECTS_WEBVIEWCONTACTINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(WebviewContactInfo.class);
  private static final JsonMapper<WebviewGroupInfo> TO_GO_APP_WEB_FLOCKBACK_METHODS_SEARCH_WEBVIEWGROUPINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(WebviewGroupInfo.class);
  private static final JsonMapper<WebviewImportedContactInfo> TO_GO_APP_WEB_FLOCKBACK_METHODS_SEARCH_WEBVIEWIMPORTEDCONTACTINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(WebviewImportedContactInfo.class);

  @Override
  public WebviewSearchResult parse(JsonParser jsonParser) throws IOException {
    WebviewSearchResult instance = new WebviewSearchResult();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // After a nested mapper returns, the parser sits on the child's closing brace, so the
    // skipChildren below does nothing; for an unknown key with an object or array value it skips
    // the whole value.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(WebviewSearchResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bot".equals(fieldName)) {
      // A nested value that is JSON null or not an object makes the child mapper return null, so
      // {"bot": null} leaves _botInfo null.
      instance._botInfo = TO_GO_APP_WEB_FLOCKBACK_METHODS_SEARCH_WEBVIEWBOTINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("contact".equals(fieldName)) {
      instance._contactInfo = TO_GO_UI_INTEGRATIONS_BUSINESSOBJECTS_WEBVIEWCONTACTINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("score".equals(fieldName)) {
      // getValueAsDouble falls back to 0.0 for null or non-numeric text, and the cast narrows to
      // float, so 0.75 becomes 0.75f and "abc" becomes 0.
      instance._frequencyWeight = (float)jsonParser.getValueAsDouble();
    }
    else if ("channel".equals(fieldName)) {
      instance._groupInfo = TO_GO_APP_WEB_FLOCKBACK_METHODS_SEARCH_WEBVIEWGROUPINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("imported".equals(fieldName)) {
      instance._importedContactInfo = TO_GO_APP_WEB_FLOCKBACK_METHODS_SEARCH_WEBVIEWIMPORTEDCONTACTINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("me".equals(fieldName)) {
      instance._meInfo = TO_GO_APP_WEB_FLOCKBACK_METHODS_SEARCH_WEBVIEWMEINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("type".equals(fieldName)) {
      // The type is read on its own; nothing here checks that it matches the payload key present,
      // so a parsed result can hold any mix of payloads.
      instance._searchType = getto_go_app_web_flockback_methods_search_SearchType_type_converter().parse(jsonParser);
    }
  }

  @Override
  public void serialize(WebviewSearchResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object._botInfo != null) {
      // The key is written first and the child mapper is asked to write its own braces, giving
      // "bot": {...}.
      jsonGenerator.writeFieldName("bot");
      TO_GO_APP_WEB_FLOCKBACK_METHODS_SEARCH_WEBVIEWBOTINFO__JSONOBJECTMAPPER.serialize(object._botInfo, jsonGenerator, true);
    }
    if (object._contactInfo != null) {
      jsonGenerator.writeFieldName("contact");
      TO_GO_UI_INTEGRATIONS_BUSINESSOBJECTS_WEBVIEWCONTACTINFO__JSONOBJECTMAPPER.serialize(object._contactInfo, jsonGenerator, true);
    }
    // A primitive float, so score is written for every result, as 0.0 when never set.
    jsonGenerator.writeNumberField("score", object._frequencyWeight);
    if (object._groupInfo != null) {
      jsonGenerator.writeFieldName("channel");
      TO_GO_APP_WEB_FLOCKBACK_METHODS_SEARCH_WEBVIEWGROUPINFO__JSONOBJECTMAPPER.serialize(object._groupInfo, jsonGenerator, true);
    }
    if (object._importedContactInfo != null) {
      jsonGenerator.writeFieldName("imported");
      TO_GO_APP_WEB_FLOCKBACK_METHODS_SEARCH_WEBVIEWIMPORTEDCONTACTINFO__JSONOBJECTMAPPER.serialize(object._importedContactInfo, jsonGenerator, true);
    }
    if (object._meInfo != null) {
      jsonGenerator.writeFieldName("me");
      TO_GO_APP_WEB_FLOCKBACK_METHODS_SEARCH_WEBVIEWMEINFO__JSONOBJECTMAPPER.serialize(object._meInfo, jsonGenerator, true);
    }
    if (object._searchType != null) {
      // The converter is passed the key with its flag set, so it writes the type key itself before
      // the value.
      getto_go_app_web_flockback_methods_search_SearchType_type_converter().serialize(object._searchType, "type", true, jsonGenerator);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

  /**
   * Caches the converter on the first call so later reads and writes skip the LoganSquare lookup.
   */
  private static final TypeConverter<SearchType> getto_go_app_web_flockback_methods_search_SearchType_type_converter() {
    if (to_go_talrolor_web_flockback_methods_search_SearchType_type_converter == null) {
      to_go_talrolor_web_flockback_methods_search_SearchType_type_converter = LoganSquare.typeConverterFor(SearchType.class);
    }
    return to_go_talrolor_web_flockback_methods_search_SearchType_type_converter;
  }
}
