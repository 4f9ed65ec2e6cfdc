/*
 * Reads and writes the request payload of FullChannelInfoMethodHandler, a JSON object with one
 * "channelId" string. Parsing creates a fresh payload, hands each field value to parseField and
 * skips what is left of nested values. Keys other than "channelId" are ignored.
 */
package to.go.talrolor.web.flockback.methods

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare resolves mappers by this exact class name
class `FullChannelInfoMethodHandler$FullChannelInfoRequestPayload$$JsonObjectMapper`:
        JsonMapper<FullChannelInfoMethodHandler.FullChannelInfoRequestPayload>() {
    override fun parse(parser: JsonParser): FullChannelInfoMethodHandler.FullChannelInfoRequestPayload? {
        val instance = FullChannelInfoMethodHandler.FullChannelInfoRequestPayload()
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            // Anything that is not an object, such as an array, parses to null.
            return null
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()
            parseField(instance, fieldName, parser)
            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: FullChannelInfoMethodHandler.FullChannelInfoRequestPayload?, fieldName: String?, parser: JsonParser) {
        if ("channelId" == fieldName) {
            // A number is kept as its text, so "channelId": 12 gives "12". An object, array or
            // JSON null gives null. parseField and serialize expect a non-null instance, and parse
            // always passes its own.
            instance!!.channelId = parser.getValueAsString(null)
        }
    }

    override fun serialize(payload: FullChannelInfoMethodHandler.FullChannelInfoRequestPayload?, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // A null channelId is left out, so the payload writes as {}.
        if (payload!!.channelId != null) {
            jsonGenerator.writeStringField("channelId", payload.channelId)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
