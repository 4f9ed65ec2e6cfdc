/*
 * Maps a reply whose payload is a JSON object. Its own code handles only "payload", through the
 * PayloadForObject mapper. Every other field goes to the FlockBackResponse mapper, which fills
 * name and request and ignores the rest. Writing is split the same way, so both mappers must stay
 * in step with the classes' fields.
 */
package to.go.talrolor.web.flockback.beans

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare finds this mapper by the "$$JsonObjectMapper" class name suffix.
class `FlockBackResponseWithObjectPayload$$JsonObjectMapper` : JsonMapper<FlockBackResponseWithObjectPayload>() {
    override fun parse(jsonParser: JsonParser): FlockBackResponseWithObjectPayload? {
        val instance = FlockBackResponseWithObjectPayload()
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

    override fun parseField(instance: FlockBackResponseWithObjectPayload, fieldName: String?, jsonParser: JsonParser) {
        if ("payload" == fieldName) {
            // A payload that is not an object makes the payload mapper return null, and the
            // default empty PayloadForObject stays in place.
            PAYLOAD_MAPPER.parse(jsonParser)?.let { instance.responsePayload = it }
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    override fun serialize(`object`: FlockBackResponseWithObjectPayload, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // The payload is written first and the base fields follow inside the same braces, for
        // example {"payload":{"result":{}},"name":"teamProfile","request":"7"}. Name and request
        // are left out when null.
        jsonGenerator.writeFieldName("payload")
        PAYLOAD_MAPPER.serialize(`object`.responsePayload, jsonGenerator, true)
        parentObjectMapper.serialize(`object`, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {
        /**
         * Both mappers are looked up once and shared by every call.
         */
        private val parentObjectMapper = LoganSquare.mapperFor(FlockBackResponse::class.java)
        private val PAYLOAD_MAPPER = LoganSquare.mapperFor(FlockBackResponseWithObjectPayload.PayloadForObject::class.java)
    }
}
