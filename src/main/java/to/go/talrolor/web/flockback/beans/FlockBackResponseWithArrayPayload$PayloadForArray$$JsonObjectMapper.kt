/*
 * Reads and writes the payload object that carries a "result" list of arbitrary JSON values. Each
 * element is parsed and written by the mapper LoganSquare returns for Any. Fields other than
 * "result" are neither stored nor delegated, so parsing drops them.
 */
package to.go.talrolor.web.flockback.beans

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare finds this mapper by the "$$JsonObjectMapper" class name suffix.
class `FlockBackResponseWithArrayPayload$PayloadForArray$$JsonObjectMapper` : JsonMapper<FlockBackResponseWithArrayPayload.PayloadForArray>() {
    override fun parse(jsonParser: JsonParser): FlockBackResponseWithArrayPayload.PayloadForArray? {
        val instance = FlockBackResponseWithArrayPayload.PayloadForArray()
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

    override fun parseField(instance: FlockBackResponseWithArrayPayload.PayloadForArray, fieldName: String?, jsonParser: JsonParser) {
        if ("result".equals(fieldName)) {
            // Any value for "result" that is not an array, including null, becomes an empty list
            // rather than an error.
            if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                val collection = ArrayList<Any>()
                // Example: [1, 2] adds two elements to a new list, which then replaces any earlier
                // result on the instance.
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    collection.add(COM_BLUELINELABS_LOGANSQUARE_INTERNAL_OBJECTMAPPERS_OBJECTMAPPER.parse(jsonParser))
                }
                instance.result = collection
            } else {
                instance.result = ArrayList()
            }
        }
    }

    override fun serialize(`object`: FlockBackResponseWithArrayPayload.PayloadForArray, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        val list = `object`.result
        if (list != null) {
            jsonGenerator.writeFieldName("result")
            jsonGenerator.writeStartArray()
            for (`object` in list) {
                // Null elements are left out, so a list holding 1, null and 2 is written as a
                // two-element array.
                if (`object` != null) {
                    COM_BLUELINELABS_LOGANSQUARE_INTERNAL_OBJECTMAPPERS_OBJECTMAPPER.serialize(`object`, jsonGenerator, false)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {
        private val COM_BLUELINELABS_LOGANSQUARE_INTERNAL_OBJECTMAPPERS_OBJECTMAPPER = LoganSquare.mapperFor(Any::class.java!!)
    }
}
