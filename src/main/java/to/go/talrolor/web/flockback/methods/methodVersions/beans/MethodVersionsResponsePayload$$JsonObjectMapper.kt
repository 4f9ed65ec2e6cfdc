/*
 * Converts MethodVersionsResponsePayload to and from JSON. parse walks the top-level object one
 * field at a time and passes each name to parseField, which acts only on "result" and builds
 * methods through the Method mapper. serialize writes "result" back as an array, and the Method
 * mapper held in the companion object serves both directions.
 */
package to.go.talrolor.web.flockback.methods.methodVersions.beans

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare resolves mappers by the "$$JsonObjectMapper" class name suffix
class `MethodVersionsResponsePayload$$JsonObjectMapper` : JsonMapper<MethodVersionsResponsePayload>() {
    override fun parse(jsonParser: JsonParser): MethodVersionsResponsePayload? {
        val instance = MethodVersionsResponsePayload()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        // Each pass stops on a field name, steps onto its value and lets parseField read it.
        // skipChildren then jumps past any object or array left unread, so unknown fields are
        // ignored and the next nextToken lands on the following name.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: MethodVersionsResponsePayload, fieldName: String?, jsonParser: JsonParser) {
        if ("result" == fieldName) {
            // A "result" that is not an array still replaces methods, with an empty list.
            val methods = ArrayList<Method>()
            if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // An element for which the Method mapper returns null is left out, so the list
                    // can be shorter than the array.
                    METHOD_MAPPER.parse(jsonParser)?.let { methods.add(it) }
                }
            }
            instance.methods = methods
        }
    }

    override fun serialize(`object`: MethodVersionsResponsePayload, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        jsonGenerator.writeFieldName("result")
        jsonGenerator.writeStartArray()
        for (method in `object`.methods) {
            METHOD_MAPPER.serialize(method, jsonGenerator, true)
        }
        jsonGenerator.writeEndArray()
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {
        private val METHOD_MAPPER = LoganSquare.mapperFor(Method::class.java)
    }
}
