/*
 * Base for converters that write values as JSON strings. Subclasses must supply convertToString.
 * When the value is null, serialize writes nothing, not even the field name, so the field is
 * omitted.
 */
package to.talk.droid.json.util;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;

public abstract class JsonStringTypeConverter<T> extends StringBasedTypeConverter<T> {
    @Override
    public abstract String convertToString(T object);

    @Override
    public void serialize(T object, String fieldName, boolean writeFieldNameForObject, JsonGenerator jsonGenerator)
            throws IOException {
        if (object != null) {
            super.serialize(object, fieldName, writeFieldNameForObject, jsonGenerator);
        }
    }
}
