/*
 * Base for integration actions whose JSON "type" string decides which subclass is parsed.
 * ActionConfigConverter reads that string, maps it to an ActionType and parses the full JSON again
 * into the matching subclass. The Gson serializer and deserializer and the LoganSquare type
 * converter all route through that converter. Each subclass fixes its type through getType(),
 * which the constructor copies into the serialized field. After parsing,
 * validatePostDeserialization checks that the parsed type matches and then runs the subclass's own
 * checks.
 */
package to.go.calbenex.client.businessObjects;

import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.base.Optional;
import com.google.common.base.Strings;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.io.IOException;
import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

import to.talk.droid.json.util.JsonEnum;
import to.talk.droid.json.util.JsonValidator;
import to.talk.droid.json.util.TypeRegistrar;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

/**
 * Represents an Action Config; the concrete subclass is selected by its type field
 */
@JsonObject
public abstract class ActionConfig extends JsonValidator implements Parcelable {
    public static final String FIELD_TYPE = "type";
    public static final String FIELD_URL = "url";
    public static final String FIELD_SEND_CONTEXT = "sendContext";

    private static final Logger _logger = LoggerFactory.getTrimmer(ActionConfig.class, "actionconfig");
    /**
     * Shared by the Gson adapters below; the converter has no fields of its own.
     */
    private static final ActionConfigConverter _actionConfigConverter = new ActionConfigConverter();

    /**
     * Holds the type read from JSON, or the subclass's own type when the object is built in code.
     * It is package-private so the mapper in the same package can read and write it.
     */
    @JsonField(name = FIELD_TYPE)
    ActionType _jsonDeserializedType;

    static {
        ActionType.registerTypeConverter();
    }

    protected ActionConfig() {
        // Calls the overridable getType() before any subclass field is initialised, so an override
        // must not depend on instance state; OpenBrowserActionConfig's version returns a constant.
        _jsonDeserializedType = getType();
    }

    @Override
    protected final void validatePostDeserialization() throws InvalidJsonException {
        // Example: {"type":"openWidget"} parsed as an OpenBrowserActionConfig gives actualType
        // OPEN_BROWSER against OPEN_WIDGET and is reported invalid. JSON without "type" keeps the
        // value set by the constructor and passes this check.
        ActionType actualType = getType();

        if (actualType != _jsonDeserializedType) {
            throwExceptionIfInvalid(ValidationResult.invalid("Expected " + actualType + ", found:" + _jsonDeserializedType));
        }
        ValidationResult validationResultApartFromType = validateApartFromType();
        throwExceptionIfInvalid(validationResultApartFromType);
    }

    /**
     * A Deserializer which converts a JsonElement into its derived POJO
     * ActionConfig can't be deserialized directly since we need to know which class it
     * maps to before we can do so
     *
     * @return instance of JsonDeserializer capable of deserializing a JsonElement to its expected POJO class
     */
    public static JsonDeserializer<ActionConfig> getActionConfigDeserializer() {
        return new JsonDeserializer<ActionConfig>() {
            @Override
            public ActionConfig deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                    throws JsonParseException {
                // Turns the Gson tree back into a string and dispatches on its type. Empty,
                // unparseable or unknown-type input yields null rather than an exception.
                return _actionConfigConverter.getFromString(json.toString());
            }
        };
    }

    /**
     * A Serializer which converts a POJO to a JsonElement
     *
     * @return instance of JsonSerializer capable of serializing to JsonElement
     */
    public static JsonSerializer<ActionConfig> getActionConfigSerializer() {
        return new JsonSerializer<ActionConfig>() {
            @Override
            public JsonElement serialize(ActionConfig src, Type typeOfSrc, JsonSerializationContext context) {
                // When the converter returns no string because serialization was absent, this
                // serializer returns null to Gson.
                String jsonString = _actionConfigConverter.convertToString(src);
                if (jsonString != null) {
                    return new JsonParser().parse(jsonString);
                }
                return null;
            }
        };
    }

    @Override
    public String toString() {
        return "ActionConfig{" +
                "_type=" + _jsonDeserializedType +
                '}';
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (! (o instanceof ActionConfig)) return false;
        final ActionConfig other = (ActionConfig) o;
        // Asking the other object's canEqual keeps equals symmetric: a subclass that overrides
        // canEqual refuses to compare equal with an ActionConfig of another kind.
        if (!other.canEqual((Object) this)) return false;
        final Object this$_type = this._jsonDeserializedType;
        final Object other$_type = other._jsonDeserializedType;
        if (this$_type == null ? other$_type != null : !this$_type.equals(other$_type)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof ActionConfig;
    }

    public int hashCode() {
        // Hashes only the type, matching equals. Example: a null type gives 1 * 59 + 43 = 102.
        final int PRIME = 59;
        int result = 1;
        final Object $_type = this._jsonDeserializedType;
        result = result * PRIME + ($_type == null ? 43 : $_type.hashCode());
        return result;
    }

    /**
     * Subclass-specific checks, called after the type comparison in validatePostDeserialization.
     */
    protected abstract ValidationResult validateApartFromType();

    /**
     * The fixed type of each concrete subclass, read both in the constructor and during
     * validation.
     */
    public abstract ActionType getType();

    public static class ActionConfigConverter implements TypeConverter<ActionConfig> {

        /**
         * First reads "type" with org.json, then parses the whole string again with the subclass's
         * parser. A missing "type" makes getString throw a JSONException, which is logged, and the
         * method returns null.
         */
        public ActionConfig getFromString(String jsonString) {
            if (!Strings.isNullOrEmpty(jsonString)) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonString);
                    String type = jsonObject.getString(FIELD_TYPE);
                    ActionType actionType = ActionType.getActionType(type);
                    // Matching is case-insensitive, so "SENDEVENT" selects SEND_EVENT and a
                    // DispatchEventActionConfig. Unknown strings map to UNKNOWN and reach default.
                    // Every branch whose parse comes back absent breaks out and ends at the null
                    // return.
                    switch (actionType) {
                        case OPEN_BROWSER: {
                            Optional<OpenBrowserActionConfig> openBrowserActionConfigOptional = new to.talk.droid.json.util.JsonParser<>(OpenBrowserActionConfig.class).deserialize(jsonString);
                            if (openBrowserActionConfigOptional.isPresent()) {
                                return openBrowserActionConfigOptional.get();
                            }
                            break;
                        }
                        case OPEN_WIDGET: {
                            Optional<OpenWidgetActionConfig> openWidgetActionConfigOptional = new to.talk.droid.json.util.JsonParser<>(OpenWidgetActionConfig.class).deserialize(jsonString);
                            if (openWidgetActionConfigOptional.isPresent()) {
                                return openWidgetActionConfigOptional.get();
                            }
                            break;
                        }
                        case DISPATCH_EVENT:
                        case SEND_EVENT: { // DISPATCH_EVENT and SEND_EVENT share the same response
                            Optional<DispatchEventActionConfig> sendEventActionConfigOptional = new to.talk.droid.json.util.JsonParser<>(DispatchEventActionConfig.class).deserialize(jsonString);
                            if (sendEventActionConfigOptional.isPresent()) {
                                return sendEventActionConfigOptional.get();
                            }
                            break;
                        }
                        case OPEN_SCREEN: {
                            Optional<OpenScreenActionConfig> openScreenActionConfigOptional = to.talk.droid.json.util.JsonParser.deserialize(jsonString, OpenScreenActionConfig.class);
                            if (openScreenActionConfigOptional.isPresent()) {
                                return openScreenActionConfigOptional.get();
                            }
                            break;
                        }
                        default: {
                            _logger.warn("Error parsing Action Config response. Action config of unknown type: {}", jsonString);
                            break;
                        }
                    }
                } catch (JSONException ex) {
                    _logger.warn("Error parsing Action Config response: {}", jsonString, ex);
                }
            }
            return null;
        }

        public String convertToString(ActionConfig object) {
            // Returns null when serialization yields absent; both callers in this class check for
            // that.
            return to.talk.droid.json.util.JsonParser.serialize(object).orNull();
        }

        @Override
        public ActionConfig parse(com.fasterxml.jackson.core.JsonParser jp) throws IOException {
            // Reads the current JSON value into a tree and prints it back to a string, so parsing
            // goes through the same type dispatch as getFromString.
            ObjectMapper mapper = new ObjectMapper();
            JsonNode jsonNode = mapper.readTree(jp);
            String jsonString = jsonNode.toString();
            if (jsonString != null) {
                return getFromString(jsonString);
            }
            return null;
        }

        @Override
        public void serialize(ActionConfig object, String fieldName, boolean writeFieldNameForObject, JsonGenerator jgen) throws IOException {
            // The field name is written only when the caller asks for it and supplies one; the
            // object body is written either way.
            if (writeFieldNameForObject && fieldName != null) {
                jgen.writeFieldName(fieldName);
            }
            writeObjectValue(object, jgen);
        }

        private void writeObjectValue(ActionConfig object, JsonGenerator jgen) throws IOException {
            jgen.writeStartObject();
            String jsonString = convertToString(object);
            // The length > 2 test skips "{}", leaving an empty object. Example:
            // {"type":"openBrowser","url":"u"} is written raw as "type":"openBrowser","url":"u"
            // between the start and end calls.
            if (jsonString != null && jsonString.length() > 2) {
                // Strip the outer curly brackets, the object has already been started
                jgen.writeRaw(jsonString.substring(1, jsonString.length() - 1));
            }
            jgen.writeEndObject();
        }
    }

    /**
     * Each constant carries its JSON wire string. toString and getJsonString return that string,
     * not the constant name, so DISPATCH_EVENT is written as "sendToAppService".
     */
    public enum ActionType implements JsonEnum<ActionType> {
        UNKNOWN("unknown"),
        OPEN_BROWSER("openBrowser"),
        OPEN_WIDGET("openWidget"),
        DISPATCH_EVENT("sendToAppService"),
        SEND_EVENT("sendEvent"),
        OPEN_SCREEN("openScreen");

        private final String _typeValue;

        ActionType(String typeValue) {
            _typeValue = typeValue;
        }

        public static void registerTypeConverter() {
            // UNKNOWN is handed to the registrar as the enum's fallback value.
            TypeRegistrar.registerEnumTypeConverter(ActionType.class, UNKNOWN);
        }

        @Override
        public ActionType getEnumFromJson(String typeString) {
            ActionType actionType = getActionType(typeString);
            // Unrecognised strings, and "unknown" itself, come back as null instead of UNKNOWN.
            return actionType == UNKNOWN ? null : actionType;
        }

        @Override
        public String getJsonString() {
            return toString();
        }

        public static ActionType getActionType(String typeValue) {
            // Scans the constants in declaration order and compares wire strings ignoring case.
            // Null or unmatched input returns UNKNOWN; for example, "OPENSCREEN" gives
            // OPEN_SCREEN.
            for (ActionType actionType : ActionType.values()) {
                if (actionType._typeValue.equalsIgnoreCase(typeValue)) {
                    return actionType;
                }
            }
            return UNKNOWN;
        }

        public String getActionTypeValue() {
            return _typeValue;
        }

        @Override
        public String toString() {
            return _typeValue;
        }
    }
}
