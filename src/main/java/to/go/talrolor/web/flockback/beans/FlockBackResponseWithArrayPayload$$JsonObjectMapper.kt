/*
 * Reads and writes FlockBackResponseWithArrayPayload as JSON for LoganSquare. The "payload" field
 * is handed to the PayloadForArray mapper and all other fields go to the FlockBackResponse mapper.
 * When serializing, the payload is written first and the parent's fields follow in the same
 * object.
 */
package to.go.talrolor.web.flockback.beans

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare finds this mapper by the "$$JsonObjectMapper" class name suffix.
class `FlockBackResponseWithArrayPayload$$JsonObjectMapper` : JsonMapper<FlockBackResponseWithArrayPayload>() {
    override fun parse(jsonParser: JsonParser): FlockBackResponseWithArrayPayload? {
        val instance = FlockBackResponseWithArrayPayload()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // A value that is not an object is skipped, and the result is null.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Skips any structured value that the field parsers left unread, which keeps the loop
            // on field-name boundaries.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: FlockBackResponseWithArrayPayload, fieldName: String?, jsonParser: JsonParser) {
        if ("payload".equals(fieldName)) {
            // The nested mapper returns null when the payload is not a JSON object, for example a
            // JSON null, and the non-null assertion then throws, so the whole parse ends there.
            instance.responsePayload = TO_GO_APP_WEB_FLOCKBACK_BEANS_FLOCKBACKRESPONSEWITHARRAYPAYLOAD_PAYLOADFORARRAY__JSONOBJECTMAPPER.parse(jsonParser)!!
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    override fun serialize(`object`: FlockBackResponseWithArrayPayload, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (`object`.responsePayload != null) {
            jsonGenerator.writeFieldName("payload")
            TO_GO_APP_WEB_FLOCKBACK_BEANS_FLOCKBACKRESPONSEWITHARRAYPAYLOAD_PAYLOADFORARRAY__JSONOBJECTMAPPER.serialize(`object`.responsePayload, jsonGenerator, true)
        }
        // With false, the parent adds its fields without opening or closing another object.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(FlockBackResponse::class.java!!)
        private val TO_GO_APP_WEB_FLOCKBACK_BEANS_FLOCKBACKRESPONSEWITHARRAYPAYLOAD_PAYLOADFORARRAY__JSONOBJECTMAPPER = LoganSquare.mapperFor(
                FlockBackResponseWithArrayPayload.PayloadForArray::class.java!!
        )
    }
}
