/*
 * Reads and writes the handler's request payload as JSON by hand. Parsing walks the tokens of one
 * object and keeps only the teamId key; every other key is skipped along with its nested content.
 * Serializing writes teamId only when it is non-null.
 */
package to.go.talrolor.web.flockback.methods

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare resolves mappers by this exact class name
class `CustomFieldInfoMethodHandler$CustomFieldInfoRequestPayload$$JsonObjectMapper`:
        JsonMapper<CustomFieldInfoMethodHandler.CustomFieldInfoRequestPayload>() {
    override fun parse(parser: JsonParser): CustomFieldInfoMethodHandler.CustomFieldInfoRequestPayload? {
        val instance = CustomFieldInfoMethodHandler.CustomFieldInfoRequestPayload()
        // When handed a fresh parser, it advances onto the first token before checking it.
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        // Input that is not an object, such as an array or a bare number, yields null instead of
        // an empty payload.
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()
            parseField(instance, fieldName, parser)
            // Skipping the children of each value steps over nested objects or arrays under
            // unknown keys, so the loop stays at the top level.
            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: CustomFieldInfoMethodHandler.CustomFieldInfoRequestPayload?, fieldName: String?, parser: JsonParser) {
        if ("teamId" == fieldName) {
            // A JSON null keeps teamID null; otherwise the value is read as a long, so
            // {"teamId":42} gives 42.
            instance!!.teamID = if (parser.currentToken == JsonToken.VALUE_NULL) null else parser.valueAsLong
        }
    }

    override fun serialize(customFieldInfoRequestPayload: CustomFieldInfoMethodHandler.CustomFieldInfoRequestPayload?, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        // When false, the field is written into an object the caller has already opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        // A null teamID omits the key entirely, which parse reads back as null.
        if (customFieldInfoRequestPayload!!.teamID != null) {
            jsonGenerator.writeNumberField("teamId", customFieldInfoRequestPayload.teamID!!)
        }

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
