/*
 * Reads and writes WebViewCustomField as JSON with Jackson's streaming API. parse starts from an
 * all-default instance and loops over an object's keys, and parseField sets the matching property.
 * Keys it does not recognise are left untouched and skipped. serialize writes disambiguate, name,
 * id, priority, values and valueType, wrapping them in braces only when isChildElement is true.
 */
package to.go.talrolor.web.flockback.methods.search

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

/**
 * Json to Object and vice versa Conversion for [WebViewCustomField]
 */
class `WebViewCustomField$$JsonObjectMapper` : JsonMapper<WebViewCustomField>() {

    override fun parse(parser: JsonParser?): WebViewCustomField? {
        val instance: WebViewCustomField = WebViewCustomField();
        if (parser!!.currentToken == null) {
            parser.nextToken();
        }
        // Anything other than an object is stepped over and yields null.
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName: String = parser.currentName;
            parser.nextToken();
            parseField(instance, fieldName, parser);
            // Steps past the nested value of an unrecognised key, so the next nextToken lands on a
            // key name.
            parser.skipChildren();
        }
        return instance;
    }

    override fun parseField(instance: WebViewCustomField?, fieldName: String?, parser: JsonParser?) {
        // Jackson coerces here: valueAsBoolean and valueAsInt give false or 0 for values they
        // cannot convert. For example, "priority": "7" gives 7, and "priority": "x" gives 0.
        if ("disambiguate".equals(fieldName)) {
            instance!!.disambiguate = parser!!.valueAsBoolean;
        } else if ("name".equals(fieldName)) {
            // getValueAsString(null) returns null for a JSON null, an object or an array, so the
            // default "" is kept.
            parser!!.getValueAsString(null)?.let { instance!!.fieldName = it };
        } else if ("id".equals(fieldName)) {
            parser!!.getValueAsString(null)?.let { instance!!.id = it };
        } else if ("priority".equals(fieldName)) {
            instance!!.priority = parser!!.valueAsInt;
        } else if ("values".equals(fieldName)) {
            // A "values" key that is not an array, such as null or a single string, sets an empty
            // list.
            if (parser!!.currentToken == JsonToken.START_ARRAY) {
                val values: MutableList<String> = ArrayList<String>();
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    // Scalar elements are stored as their text, so [1, true] becomes "1" and
                    // "true".
                    values.add(parser.getValueAsString(null));
                }
                instance!!.userValues = values;
            } else {
                instance!!.userValues = ArrayList();
            }
        } else if ("valueType".equals(fieldName)) {
            parser!!.getValueAsString(null)?.let { instance!!.valueType = it };
        }
    }

    override fun serialize(instance: WebViewCustomField?, generator: JsonGenerator?, isChildElement: Boolean) {
        if (isChildElement) {
            generator!!.writeStartObject();
        }
        // disambiguate and priority are always written because they are primitives.
        generator!!.writeBooleanField("disambiguate", instance!!.disambiguate);
        if (instance!!.fieldName != null) {
            generator!!.writeStringField("name", instance!!.fieldName);
        }
        if (instance!!.id != null) {
            generator!!.writeStringField("id", instance!!.id);
        }
        generator!!.writeNumberField("priority", instance!!.priority);
        val values: List<String>? = instance!!.userValues;
        if (values != null) {
            generator.writeFieldName("values");
            generator.writeStartArray();
            // Null elements are left out of the written array.
            for (temp: String? in values) {
                if (temp != null) {
                    generator.writeString(temp);
                }
            }
            generator.writeEndArray();
        }
        if (instance!!.valueType != null) {
            generator.writeStringField("valueType", instance!!.valueType);
        }
        if (isChildElement) {
            generator!!.writeEndObject();
        }
    }

}
