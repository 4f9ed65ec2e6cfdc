/*
 * Reads and writes the two fields that every flockback reply shares, "name" and "request". It maps
 * plain FlockBackResponse objects, and subclass mappers also call its parseField and serialize.
 * That second use is why serialize can leave out the object braces.
 */
package to.go.talrolor.web.flockback.beans

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare finds this mapper by the "$$JsonObjectMapper" class name suffix; the subclasses'
// mappers hand it their other fields.
class `FlockBackResponse$$JsonObjectMapper` : JsonMapper<FlockBackResponse>() {
    override fun parse(jsonParser: JsonParser): FlockBackResponse? {
        val instance = FlockBackResponse()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        // Each pass reads a field name, moves to its value and hands it to parseField.
        // skipChildren then steps over any object or array value that parseField did not read, so
        // unknown nested fields cannot throw the loop off.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: FlockBackResponse, fieldName: String?, jsonParser: JsonParser) {
        if ("name" == fieldName) {
            // getValueAsString turns other scalars into text, so "request": 42 gives "42". An
            // object, array or JSON null gives null.
            instance.name = jsonParser.getValueAsString(null)
        } else if ("request" == fieldName) {
            instance.request = jsonParser.getValueAsString(null)
        }
    }

    override fun serialize(`object`: FlockBackResponse, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        `object`.name?.let { jsonGenerator.writeStringField("name", it) }
        `object`.request?.let { jsonGenerator.writeStringField("request", it) }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
