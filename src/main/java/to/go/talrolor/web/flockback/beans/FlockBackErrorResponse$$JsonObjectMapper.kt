/*
 * Reads and writes FlockBackErrorResponse as JSON for LoganSquare. The "error" field goes through
 * the FlockBackError mapper, and every other field is handed to the FlockBackResponse mapper. As a
 * result, inherited fields and the error share one JSON object.
 */
package to.go.talrolor.web.flockback.beans

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare finds this mapper by the "$$JsonObjectMapper" class name suffix.
class `FlockBackErrorResponse$$JsonObjectMapper` : JsonMapper<FlockBackErrorResponse>() {
    override fun parse(jsonParser: JsonParser): FlockBackErrorResponse? {
        val instance = FlockBackErrorResponse()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Any value that is not an object, such as an array or a scalar, is skipped and yields
        // null instead of an instance.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // After a nested value has been parsed, the parser sits on its end token and this call
            // does nothing. For a structured value that nobody read, it skips the whole subtree,
            // so the loop resumes at the next field name.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: FlockBackErrorResponse, fieldName: String?, jsonParser: JsonParser) {
        if ("error".equals(fieldName)) {
            instance.flockBackError = TO_GO_APP_WEB_FLOCKBACK_BEANS_FLOCKBACKERROR__JSONOBJECTMAPPER.parse(jsonParser)
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    override fun serialize(`object`: FlockBackErrorResponse, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (`object`.flockBackError != null) {
            jsonGenerator.writeFieldName("error")
            TO_GO_APP_WEB_FLOCKBACK_BEANS_FLOCKBACKERROR__JSONOBJECTMAPPER.serialize(`object`.flockBackError, jsonGenerator, true)
        }
        // Passing false makes the parent write its fields into the object opened here rather than
        // opening a second one.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(FlockBackResponse::class.java!!)
        private val TO_GO_APP_WEB_FLOCKBACK_BEANS_FLOCKBACKERROR__JSONOBJECTMAPPER = LoganSquare.mapperFor(FlockBackError::class.java!!)
    }
}
