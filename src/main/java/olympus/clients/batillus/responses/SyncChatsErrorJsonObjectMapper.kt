/*
 * Reads and writes SyncChatsError with Jackson streaming calls. It has no parent mapper and no
 * validation step, so any key left out keeps its default.
 */
package olympus.clients.batillus.responses

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException

class `SyncChatsError$$JsonObjectMapper`: JsonMapper<SyncChatsError>() {

    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): SyncChatsError? {
        var instance: SyncChatsError? = SyncChatsError()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // A value that is not an object is skipped and yields null.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            instance = null
        } else {
            // Reads one key, moves to its value and parses it. skipChildren then clears any nested
            // container so the loop stays on keys.
            while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
                val fieldName = jsonParser.currentName

                jsonParser.nextToken()
                parseField(instance!!, fieldName, jsonParser)
                jsonParser.skipChildren()
            }
        }
        return instance
    }

    /**
     * Unknown keys are ignored and null strings keep "". For status_code, Jackson's valueAsInt
     * converts "404" to 404 but gives 0 for null or text that is not a number.
     */
    override fun parseField(instance: SyncChatsError, fieldName: String?, jsonParser: JsonParser) {
        when (fieldName) {
            "error_code" -> jsonParser.getValueAsString(null)?.let { instance.errorCode = it }
            "error_message" -> jsonParser.getValueAsString(null)?.let { instance.errorMessage = it }
            "status_code" -> instance.statusCode = jsonParser.valueAsInt
        }
    }

    /**
     * All three fields are always written, defaults included.
     */
    @Throws(IOException::class)
    override fun serialize(obj: SyncChatsError, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        jsonGenerator.writeStringField("error_code", obj.errorCode)
        jsonGenerator.writeStringField("error_message", obj.errorMessage)
        jsonGenerator.writeNumberField("status_code", obj.statusCode)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
