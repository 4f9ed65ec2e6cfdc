/*
 * Maps the inner payload object, which holds one field, "result", that may be any JSON object.
 * LoganSquare's generic MapMapper reads and writes the map, so its nested values keep whatever
 * shape the JSON gave them. An object with no "result" key parses to a payload with an empty map.
 */
package to.go.talrolor.web.flockback.beans

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.internal.objectmappers.MapMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare finds this mapper by the "$$JsonObjectMapper" class name suffix.
class `FlockBackResponseWithObjectPayload$PayloadForObject$$JsonObjectMapper` : JsonMapper<FlockBackResponseWithObjectPayload.PayloadForObject>() {
    override fun parse(jsonParser: JsonParser): FlockBackResponseWithObjectPayload.PayloadForObject? {
        val instance = FlockBackResponseWithObjectPayload.PayloadForObject()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        // Keys other than "result" are passed over: parseField ignores them and skipChildren steps
        // past any nested value.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: FlockBackResponseWithObjectPayload.PayloadForObject, fieldName: String?, jsonParser: JsonParser) {
        if ("result" == fieldName) {
            // The generic map mapper keeps nested objects, arrays and values without a fixed type;
            // anything that is not an object becomes an empty map.
            if (jsonParser.currentToken == JsonToken.START_OBJECT) {
                // A null from the map mapper also becomes an empty map, so result is never null
                // after parsing.
                instance.result = MAP_MAPPER.parse(jsonParser) ?: HashMap()
            } else {
                instance.result = HashMap()
            }
        }
    }

    override fun serialize(`object`: FlockBackResponseWithObjectPayload.PayloadForObject, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // "result" is always written, as {} when the map is empty, so a payload always carries the
        // key.
        jsonGenerator.writeFieldName("result")
        MAP_MAPPER.serialize(`object`.result, jsonGenerator, true)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {
        /**
         * One MapMapper serves every call.
         */
        private val MAP_MAPPER = MapMapper()
    }
}
