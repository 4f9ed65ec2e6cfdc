/*
 * Reads and writes a Method as {"name": ..., "versions": [...]}. Parsing fills name and versions
 * on a fresh Method whose bucket keeps its constructor default. Writing always emits both keys,
 * with versions as an array of strings.
 */
package to.go.talrolor.web.flockback.methods.methodVersions.beans

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare resolves mappers by the "$$JsonObjectMapper" class name suffix. The bucket is not
// part of the JSON form.
class `Method$$JsonObjectMapper` : JsonMapper<Method>() {
    override fun parse(jsonParser: JsonParser): Method? {
        val instance = Method()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: Method, fieldName: String?, jsonParser: JsonParser) {
        if ("name" == fieldName) {
            // A JSON null or non-scalar name gives "" rather than null, which matches the non-null
            // field.
            instance.name = jsonParser.getValueAsString("")
        } else if ("versions" == fieldName) {
            if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                val versions = ArrayList<String?>()
                // Each element is read as text, so [1, "2.1"] gives ["1", "2.1"], and a JSON null
                // element is kept as null.
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    versions.add(jsonParser.getValueAsString(null))
                }
                instance.versions = versions
            } else {
                // A versions value that is not an array, such as a single "1.0" string, gives an
                // empty list.
                instance.versions = ArrayList()
            }
        }
    }

    override fun serialize(`object`: Method, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        jsonGenerator.writeStringField("name", `object`.name)
        jsonGenerator.writeFieldName("versions")
        jsonGenerator.writeStartArray()
        for (version in `object`.versions) {
            // Null entries are dropped when writing, so ["1.0", null] is written as ["1.0"].
            if (version != null) {
                jsonGenerator.writeString(version)
            }
        }
        jsonGenerator.writeEndArray()
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
