/*
 * Reads and writes SyncChatsError with Jackson streaming. parse walks one JSON object through
 * parseField, skips nested values after each key, and returns null for input that is not an
 * object.
 */
package to.go.lorbelix.client.responses

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `SyncChatsError$$JsonObjectMapper` : JsonMapper<SyncChatsError>() {

    override fun parse(varJsonParser: JsonParser): SyncChatsError? {
        var instance: SyncChatsError? = SyncChatsError()
        if (varJsonParser.currentToken == null) {
            varJsonParser.nextToken()
        }
        if (varJsonParser.currentToken != JsonToken.START_OBJECT) {
            varJsonParser.skipChildren()
            return null
        }
        while (varJsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = varJsonParser.currentName
            varJsonParser.nextToken()
            parseField(instance!!, fieldName, varJsonParser)
            // Skips any array or object value so the loop resumes at the next key.
            varJsonParser.skipChildren()
        }
        return instance
    }

    /**
     * A JSON null for either string field becomes an empty string. status_code uses Jackson's int
     * coercion, so "404" gives 404 and a value that cannot convert gives 0. Unknown keys are
     * ignored.
     */
    override fun parseField(instance: SyncChatsError, fieldName: String, varJsonParser: JsonParser) {
        when (fieldName) {
            "error_code" -> instance.errorCode = varJsonParser.getValueAsString(null) ?: ""
            "error_message" -> instance.errorMessage = varJsonParser.getValueAsString(null) ?: ""
            "status_code" -> instance.statusCode = varJsonParser.valueAsInt
        }
    }

    override fun serialize(`object`: SyncChatsError, varJsonGen: JsonGenerator, writeStartAndEndObject: Boolean) {
        if (writeStartAndEndObject) {
            varJsonGen.writeStartObject()
        }
        if (`object`.errorCode != null) {
            varJsonGen.writeStringField("error_code", `object`.errorCode)
        }
        if (`object`.errorMessage != null) {
            varJsonGen.writeStringField("error_message", `object`.errorMessage)
        }
        // The status code is written last, after both strings.
        varJsonGen.writeNumberField("status_code", `object`.statusCode)
        if (writeStartAndEndObject) {
            varJsonGen.writeEndObject()
        }
    }
}
