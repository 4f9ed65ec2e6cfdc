/*
 * Reads and writes TeamInfo as JSON for LoganSquare, on top of Jackson's streaming parser and
 * generator. parse walks one JSON object token by token and hands each key to parseField, with the
 * parser sitting on that key's value; parseField fills the matching TeamInfo field. serialize
 * writes the fields back out in a fixed order. The nested "preferences" and "call" objects go to
 * the mappers for TeamInfo.Preferences and VideoCallInfo, and "guestInvite" goes through
 * GuestInvite's converter; all three are static and shared by every call. TeamInfo's fields are
 * assigned directly, so this class only compiles inside TeamInfo's package.
 */
package olympus.clients.zeus.api.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class TeamInfo$$JsonObjectMapper extends JsonMapper<TeamInfo> {
    /**
     * One converter instance turns the "guestInvite" value into a GuestInvite while parsing and
     * back into JSON while serializing.
     */
    protected static final GuestInvite.GuestInviteEnumConverter
            GUEST_INVITE_CONVERTER =
            new GuestInvite.GuestInviteEnumConverter();
    /**
     * Looked up once from LoganSquare when the class loads, then reused for every nested
     * "preferences" object in both directions.
     */
    private static final JsonMapper<TeamInfo.Preferences> PREFERENCES_MAPPER =
            LoganSquare.mapperFor
                    (TeamInfo.Preferences.class);
    /**
     * Looked up once when the class loads and reused for the nested "call" object, which fills and
     * writes _videoCallInfo.
     */
    private static final JsonMapper<VideoCallInfo> VIDEO_CALL_INFO_MAPPER =
            LoganSquare.mapperFor
                    (VideoCallInfo.class);

    /**
     * Returns a filled TeamInfo, or null when the current value is not a JSON object. Keys that
     * are absent leave their fields at Java defaults: null, 0 or false.
     */
    public TeamInfo parse(JsonParser jsonParser) throws IOException {
        TeamInfo instance = new TeamInfo();
        // A parser that has not been advanced yet has no current token, so it is moved onto the
        // first one before the object check.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A JSON null, scalar or array here yields null rather than an empty TeamInfo.
        // skipChildren steps past an array so the caller's parser is left after this value.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each pass starts on a FIELD_NAME token and moves to its value before dispatching. For
        // {"id":5,"name":"x"}, the first pass sets _id to 5, the second sets _teamName to "x", and
        // the next token is END_OBJECT, which ends the loop.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // For a key that parseField does not know whose value is an object or array, this
            // jumps to the matching end token, so the next pass lands on a key and not inside the
            // skipped value. For scalars, and for values a nested mapper already read to their
            // end, it does nothing.
            jsonParser.skipChildren();
        }
        return instance;
    }

    /**
     * Expects the parser on the value for fieldName. Keys with no branch are ignored without
     * error, and a repeated key overwrites the earlier value.
     */
    public void parseField(TeamInfo instance, String fieldName, JsonParser
            jsonParser) throws IOException {
        if ("avatar".equals(fieldName)) {
            instance._avatarUrl = jsonParser.getValueAsString(null);
        } else if ("createdOn".equals(fieldName)) {
            // getValueAsLong gives 0 for a JSON null, so a null "createdOn" reads the same as a
            // missing one.
            instance._createdOn = jsonParser.getValueAsLong();
        } else if ("isScreenshotDisabled".equals(fieldName)) {
            // Every primitive boolean key reads a JSON null as false, the same as when the key is
            // absent.
            instance._disableScreenshot = jsonParser.getValueAsBoolean();
        } else if ("domain".equals(fieldName)) {
            instance._domain = jsonParser.getValueAsString(null);
        } else if ("guestInvite".equals(fieldName)) {
            // The converter reads the current value token itself; what it yields for unknown or
            // null values depends on GuestInvite.GuestInviteEnumConverter.
            instance._guestInvite = GUEST_INVITE_CONVERTER.parse(jsonParser);
        } else if ("id".equals(fieldName)) {
            instance._id = jsonParser.getValueAsLong();
        } else if ("isAutoJoin".equals(fieldName)) {
            instance._isAutoJoin = jsonParser.getValueAsBoolean();
        } else if ("isCanJoin".equals(fieldName)) {
            instance._isCanJoin = jsonParser.getValueAsBoolean();
        } else if ("isCrossDomainDisabled".equals(fieldName)) {
            instance._isCrossDomainDisabled = jsonParser.getValueAsBoolean();
        } else if ("isDMBlocked".equals(fieldName)) {
            instance._isDmBlocked = jsonParser.getValueAsBoolean();
        } else if ("isDomainTeam".equals(fieldName)) {
            instance._isDomainTeam = jsonParser.getValueAsBoolean();
        } else if ("isEmailAddressMasked".equals(fieldName)) {
            instance._isEmailAddressMasked = jsonParser.getValueAsBoolean();
        } else if ("isFileSharingDisabled".equals(fieldName)) {
            instance._isFileSharingDisabled = jsonParser.getValueAsBoolean();
        } else if ("isFlockViewerEnabled".equals(fieldName)) {
            instance._isFlockViewerEnabled = jsonParser.getValueAsBoolean();
        } else if ("isHardPaywall".equals(fieldName)) {
            instance._isHardPaywall = jsonParser.getValueAsBoolean();
        } else if ("isIPWhitelistingEnabled".equals(fieldName)) {
            instance._isIpWhitelistingEnabled = jsonParser.getValueAsBoolean();
        } else if ("isMobileFileSharingDisabled".equals(fieldName)) {
            instance._isMobileFileSharingDisabled = jsonParser.getValueAsBoolean();
        } else if ("isOpenTeam".equals(fieldName)) {
            instance._isOpenTeam = jsonParser.getValueAsBoolean();
        } else if ("isPaid".equals(fieldName)) {
            // Unlike the primitive booleans, "isPaid" keeps three states: a JSON null or a missing
            // key leaves null, and only an actual value becomes TRUE or FALSE.
            instance._isPaid = (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Boolean
                    .valueOf
                            (jsonParser.getValueAsBoolean()) : null);
        } else if ("isPhoneMasked".equals(fieldName)) {
            instance._isPhoneMasked = jsonParser.getValueAsBoolean();
        } else if ("isSegmented".equals(fieldName)) {
            instance._isSegmented = jsonParser.getValueAsBoolean();
        } else if ("plan".equals(fieldName)) {
            instance._plan = jsonParser.getValueAsString(null);
        } else if ("preferences".equals(fieldName)) {
            // The nested mapper returns null for a non-object value, leaving _preferences null.
            // For an object it reads up to the matching END_OBJECT, so the skipChildren in parse
            // does nothing afterwards.
            instance._preferences = PREFERENCES_MAPPER.parse(jsonParser);
        } else if ("showPresence".equals(fieldName)) {
            instance._showPresence = jsonParser.getValueAsBoolean();
        } else if ("name".equals(fieldName)) {
            instance._teamName = jsonParser.getValueAsString(null);
        } else if ("url".equals(fieldName)) {
            instance._teamUrl = jsonParser.getValueAsString(null);
        } else if ("type".equals(fieldName)) {
            instance._type = jsonParser.getValueAsString(null);
        } else if ("call".equals(fieldName)) {
            instance._videoCallInfo = VIDEO_CALL_INFO_MAPPER.parse(jsonParser);
        }
    }

    /**
     * When writeStartAndEnd is false the caller must already have opened an object, and these
     * fields are written into it without braces.
     */
    public void serialize(TeamInfo object, JsonGenerator jsonGenerator, boolean
            writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // String and object fields that are null are left out entirely rather than written as JSON
        // null.
        if (object._avatarUrl != null) {
            jsonGenerator.writeStringField("avatar", object._avatarUrl);
        }
        // Primitive fields are always written, so a TeamInfo parsed without "createdOn" serializes
        // with "createdOn":0.
        jsonGenerator.writeNumberField("createdOn", object._createdOn);
        jsonGenerator.writeBooleanField("isScreenshotDisabled", object._disableScreenshot);
        if (object._domain != null) {
            jsonGenerator.writeStringField("domain", object._domain);
        }
        // Unlike the other fields, the key is passed to the converter, which writes the field name
        // along with the value.
        GUEST_INVITE_CONVERTER.serialize(object._guestInvite, "guestInvite", true, jsonGenerator);
        jsonGenerator.writeNumberField("id", object._id);
        jsonGenerator.writeBooleanField("isAutoJoin", object._isAutoJoin);
        jsonGenerator.writeBooleanField("isCanJoin", object._isCanJoin);
        jsonGenerator.writeBooleanField("isCrossDomainDisabled", object._isCrossDomainDisabled);
        jsonGenerator.writeBooleanField("isDMBlocked", object._isDmBlocked);
        jsonGenerator.writeBooleanField("isDomainTeam", object._isDomainTeam);
        jsonGenerator.writeBooleanField("isEmailAddressMasked", object._isEmailAddressMasked);
        jsonGenerator.writeBooleanField("isFileSharingDisabled", object._isFileSharingDisabled);
        jsonGenerator.writeBooleanField("isFlockViewerEnabled", object._isFlockViewerEnabled);
        jsonGenerator.writeBooleanField("isHardPaywall", object._isHardPaywall);
        jsonGenerator.writeBooleanField("isIPWhitelistingEnabled", object._isIpWhitelistingEnabled);
        jsonGenerator.writeBooleanField("isMobileFileSharingDisabled", object
                ._isMobileFileSharingDisabled);
        jsonGenerator.writeBooleanField("isOpenTeam", object._isOpenTeam);
        // Written only when set, so a null isPaid is left out of the output and parses back to
        // null.
        if (object._isPaid != null) {
            jsonGenerator.writeBooleanField("isPaid", object._isPaid);
        }
        jsonGenerator.writeBooleanField("isPhoneMasked", object._isPhoneMasked);
        jsonGenerator.writeBooleanField("isSegmented", object._isSegmented);
        if (object._plan != null) {
            jsonGenerator.writeStringField("plan", object._plan);
        }
        if (object._preferences != null) {
            // The field name goes out first, and the nested mapper is told to write its own
            // braces, giving "preferences":{...}.
            jsonGenerator.writeFieldName("preferences");
            PREFERENCES_MAPPER.serialize(object._preferences, jsonGenerator, true);
        }
        jsonGenerator.writeBooleanField("showPresence", object._showPresence);
        if (object._teamName != null) {
            jsonGenerator.writeStringField("name", object._teamName);
        }
        if (object._teamUrl != null) {
            jsonGenerator.writeStringField("url", object._teamUrl);
        }
        if (object._type != null) {
            jsonGenerator.writeStringField("type", object._type);
        }
        if (object._videoCallInfo != null) {
            jsonGenerator.writeFieldName("call");
            VIDEO_CALL_INFO_MAPPER.serialize(object._videoCallInfo, jsonGenerator, true);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
