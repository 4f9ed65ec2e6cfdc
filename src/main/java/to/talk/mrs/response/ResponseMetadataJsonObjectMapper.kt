/*
 * Reads and writes a ResponseMetadata from a JSON object, keeping only "responseType" and
 * "isWeightFragment". Any other key reaches parseField, matches neither name, and its nested value
 * is skipped by the loop.
 */
package to.talk.mrs.response

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

/**
 * Used by LoganSquare to serialize/deserialize a [ResponseMetadata].
 */
class `ResponseMetadata$$JsonObjectMapper` : JsonMapper<ResponseMetadata>() {
    override fun parse(parser: JsonParser): ResponseMetadata? {
        val instance = ResponseMetadata()
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()
            parseField(instance, fieldName, parser)
            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: ResponseMetadata, fieldName: String?, parser: JsonParser) {
        if ("responseType" == fieldName) {
            // A JSON null or missing text keeps the empty-string default.
            instance.type = parser.getValueAsString(null) ?: instance.type
        } else if ("isWeightFragment" == fieldName) {
            // Converts the value: true, the text "true" or a non-zero integer gives true, and a
            // JSON null gives false.
            instance.weightFragment = parser.getValueAsBoolean()
        }
    }

    override fun serialize(
        instance: ResponseMetadata, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (instance.type != null) {
            jsonGenerator.writeStringField("responseType", instance.type)
        }
        // Written on every call, unlike responseType, so a default instance serializes as
        // {"responseType":"","isWeightFragment":false}.
        jsonGenerator.writeBooleanField("isWeightFragment", instance.weightFragment)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
