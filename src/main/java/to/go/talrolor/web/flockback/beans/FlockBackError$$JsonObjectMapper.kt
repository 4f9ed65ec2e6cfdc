/*
 * Reads and writes FlockBackError for LoganSquare as a JSON object with optional name and message
 * string fields.
 */
package to.go.talrolor.web.flockback.beans

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare finds this mapper by the "$$JsonObjectMapper" class name suffix.
class `FlockBackError$$JsonObjectMapper` : JsonMapper<FlockBackError>() {
    override fun parse(jsonParser: JsonParser): FlockBackError? {
        val instance = FlockBackError()
        // A parser that has not started yet is moved to its first token.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            // Anything other than an object, such as an array or a null, is skipped whole and
            // gives null.
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Skips the rest of a nested object or array, so unknown fields of any shape are
            // passed over; for a plain value it does nothing.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: FlockBackError, fieldName: String?, jsonParser: JsonParser) {
        if ("name" == fieldName) {
            // getValueAsString(null) gives null for a value that is not a scalar.
            instance.name = jsonParser.getValueAsString(null)
        } else if ("message" == fieldName) {
            instance.message = jsonParser.getValueAsString(null)
        }
    }

    override fun serialize(`object`: FlockBackError, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        // False when the caller writes the enclosing braces itself.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // A null field is left out rather than written as a JSON null.
        `object`.name?.let { jsonGenerator.writeStringField("name", it) }
        `object`.message?.let { jsonGenerator.writeStringField("message", it) }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
