package to.talk.droid.json.util;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;

/**
 * For enums that have semantic values associated with them in a JSON context.
 */
public class EnumGetValueTypeConverter<T extends Enum<T> & JsonEnum<T>> extends StringBasedTypeConverter<T> {
    private final JsonEnum<T> _jsonEnum;

    /**
     * The converter needs an instance to reach getEnumFromJson, since that method is not static.
     */
    public EnumGetValueTypeConverter(JsonEnum<T> jsonEnum) {
        _jsonEnum = jsonEnum;
    }

    @Override
    public T getFromString(String value) {
        // Null stays null in both directions; non-null lookups are delegated to the enum.
        return value == null ? null : _jsonEnum.getEnumFromJson(value);
    }

    @Override
    public String convertToString(T object) {
        return object == null ? null : object.getJsonString();
    }
}
