package to.talk.droid.notification;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;

/**
 * Allows conversions of Objects to JSON strings by converting them to string first
 * and then serializing
 */
public abstract class JsonStringBasedTypeConverter<T> extends StringBasedTypeConverter<T> {

    /**
     * Null values are skipped entirely, so the field is omitted from the output instead of being
     * written as null.
     */
    @Override
    public void serialize(T object, String fieldName, boolean writeFieldNameForObject, JsonGenerator jsonGenerator)
            throws IOException {
        if (object != null) {
            super.serialize(object, fieldName, writeFieldNameForObject, jsonGenerator);
        }
    }
}
