/*
 * Maps a TeamProfile to and from JSON with LoganSquare over a Jackson streaming parser and
 * generator. Parsing walks one JSON object key by key and hands each value to parseField, which
 * either stores a scalar directly or delegates to a shared nested mapper or the role converter.
 * Serializing writes the same keys in alphabetical order and uses those same helpers for the
 * nested values. The only state is the static helper instances, created once and shared by every
 * call.
 */
package olympus.clients.zeus.api.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

import olympus.clients.zeus.api.ZeusApi;

public final class TeamProfile$$JsonObjectMapper extends JsonMapper<TeamProfile> {
  /**
   * A single role converter is shared by every parse and serialize call; role is read and written
   * through it instead of a nested object mapper.
   */
  protected static final Role.RoleEnumConverter OLYMPUS_CLIENTS_ZEUS_API_RESPONSE_ROLE_ROLEENUMCONVERTER = new Role.RoleEnumConverter();
  /**
   * Each nested mapper is looked up once through LoganSquare.mapperFor when the class is
   * initialised, not on every call.
   */
  private static final JsonMapper<ProfilePreferences> OLYMPUS_CLIENTS_ZEUS_API_RESPONSE_PROFILEPREFERENCES__JSONOBJECTMAPPER = LoganSquare.mapperFor(ProfilePreferences.class);
  private static final JsonMapper<LicenseInfo> OLYMPUS_CLIENTS_ZEUS_API_RESPONSE_LICENSEINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(LicenseInfo.class);
  private static final JsonMapper<ZeusApi.Name> OLYMPUS_CLIENTS_ZEUS_API_ZEUSAPI_NAME__JSONOBJECTMAPPER = LoganSquare.mapperFor(ZeusApi.Name.class);
  private static final JsonMapper<TeamInfo.Preferences> OLYMPUS_CLIENTS_ZEUS_API_RESPONSE_TEAMINFO_PREFERENCES__JSONOBJECTMAPPER = LoganSquare.mapperFor(TeamInfo.Preferences.class);

  @Override
  public TeamProfile parse(JsonParser jsonParser) throws IOException {
    TeamProfile instance = new TeamProfile();
    // A fresh parser has no current token yet, so it is stepped onto the first one; a nested call
    // already sits on START_OBJECT and is left where it is.
    if (jsonParser.getCurrentToken() == null)jsonParser.nextToken();
    // Any value that is not an object, such as a JSON null or an array, is skipped whole and
    // yields null, so the matching field stays null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Steps from the FIELD_NAME token to its value, so parseField always starts on the value
      // itself.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // For a key nobody handles whose value is an object or array, this skips its contents. A
      // nested mapper leaves the parser on its END_OBJECT, and scalars have no children, so in
      // those cases this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(TeamProfile instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys that match no branch are ignored. If a key appears twice, the later value overwrites
    // the earlier one.
    if ("domain".equals(fieldName)) {
      // getValueAsString(null) turns a JSON null into a Java null rather than the text "null".
      instance._domain = jsonParser.getValueAsString(null);
    } else if ("guid".equals(fieldName)) {
      instance._guid = jsonParser.getValueAsString(null);
    } else if ("imageUri".equals(fieldName)) {
      instance._imageUri = jsonParser.getValueAsString(null);
    } else if ("isAdmin".equals(fieldName)) {
      // getValueAsBoolean gives false for a JSON null or for any value it cannot read as a
      // boolean.
      instance._isAdmin = jsonParser.getValueAsBoolean();
    } else if ("isFileSharingEnabled".equals(fieldName)) {
      instance._isFileSharingEnabled = jsonParser.getValueAsBoolean();
    } else if ("licenseInfo".equals(fieldName)) {
      instance._licenseInfo = OLYMPUS_CLIENTS_ZEUS_API_RESPONSE_LICENSEINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("name".equals(fieldName)) {
      instance._name = OLYMPUS_CLIENTS_ZEUS_API_ZEUSAPI_NAME__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("profilePreferences".equals(fieldName)) {
      instance._profilePreferences = OLYMPUS_CLIENTS_ZEUS_API_RESPONSE_PROFILEPREFERENCES__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("role".equals(fieldName)) {
      instance._role = OLYMPUS_CLIENTS_ZEUS_API_RESPONSE_ROLE_ROLEENUMCONVERTER.parse(jsonParser);
    } else if ("teamId".equals(fieldName)) {
      // getValueAsLong gives 0 for a JSON null, so a missing teamId and a null teamId both end up
      // as 0.
      instance._teamId = jsonParser.getValueAsLong();
    } else if ("teamName".equals(fieldName)) {
      instance._teamName = jsonParser.getValueAsString(null);
    } else if ("teamPreferences".equals(fieldName)) {
      instance._teamPreferences = OLYMPUS_CLIENTS_ZEUS_API_RESPONSE_TEAMINFO_PREFERENCES__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("teamUrl".equals(fieldName)) {
      instance._teamUrl = jsonParser.getValueAsString(null);
    } else if ("version".equals(fieldName)) {
      instance._version = jsonParser.getValueAsLong();
    }
  }

  @Override
  public void serialize(TeamProfile object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened; nested
    // values below are always written with true, so each one becomes its own object.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Null strings and objects are left out, but booleans and numbers are always written, so a
    // default profile still emits isAdmin:false, teamId:0 and version:0.
    if (object._domain != null) {
      jsonGenerator.writeStringField("domain", object._domain);
    }
    if (object._guid != null) {
      jsonGenerator.writeStringField("guid", object._guid);
    }
    if (object._imageUri != null) {
      jsonGenerator.writeStringField("imageUri", object._imageUri);
    }
    jsonGenerator.writeBooleanField("isAdmin", object._isAdmin);
    jsonGenerator.writeBooleanField("isFileSharingEnabled", object._isFileSharingEnabled);
    if (object._licenseInfo != null) {
      jsonGenerator.writeFieldName("licenseInfo");
      OLYMPUS_CLIENTS_ZEUS_API_RESPONSE_LICENSEINFO__JSONOBJECTMAPPER.serialize(object._licenseInfo, jsonGenerator, true);
    }
    if (object._name != null) {
      jsonGenerator.writeFieldName("name");
      OLYMPUS_CLIENTS_ZEUS_API_ZEUSAPI_NAME__JSONOBJECTMAPPER.serialize(object._name, jsonGenerator, true);
    }
    if (object._profilePreferences != null) {
      jsonGenerator.writeFieldName("profilePreferences");
      OLYMPUS_CLIENTS_ZEUS_API_RESPONSE_PROFILEPREFERENCES__JSONOBJECTMAPPER.serialize(object._profilePreferences, jsonGenerator, true);
    }
    // The converter is given the key "role" and writes the field name itself, which is why no
    // writeFieldName call comes before it.
    OLYMPUS_CLIENTS_ZEUS_API_RESPONSE_ROLE_ROLEENUMCONVERTER.serialize(object._role, "role", true, jsonGenerator);
    jsonGenerator.writeNumberField("teamId", object._teamId);
    if (object._teamName != null) {
      jsonGenerator.writeStringField("teamName", object._teamName);
    }
    if (object._teamPreferences != null) {
      jsonGenerator.writeFieldName("teamPreferences");
      OLYMPUS_CLIENTS_ZEUS_API_RESPONSE_TEAMINFO_PREFERENCES__JSONOBJECTMAPPER.serialize(object._teamPreferences, jsonGenerator, true);
    }
    if (object._teamUrl != null) {
      jsonGenerator.writeStringField("teamUrl", object._teamUrl);
    }
    jsonGenerator.writeNumberField("version", object._version);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
