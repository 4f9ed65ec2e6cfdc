package to.talk.droid.json.util;

import com.bluelinelabs.logansquare.LoganSquare;

/**
 * Provides type converters to logan-square library
 */
public class TypeRegistrar {
    /**
     * Registers an enum type converter
     * @param clazz the Class to register the converter for
     * @param enumValues a value of the enum, used to look up constants from json strings
     * @param <T> enum
     */
    public static <T extends Enum<T> & JsonEnum<T>> void registerEnumTypeConverter(Class<T> clazz, T enumValues) {
        // Any constant works as enumValues because it is used only to call getEnumFromJson.
        // Registration is global, so a later call for the same class replaces this converter.
        LoganSquare.registerTypeConverter(clazz, new EnumGetValueTypeConverter<>(enumValues));
    }
}
