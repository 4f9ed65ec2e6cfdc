/*
 * Reads and writes ChannelInfoRequestPayload, whose JSON key "channelId" maps to the id field. The
 * usual loop creates an empty payload, hands each field value to parseField and skips what remains
 * of nested values, so extra keys do no harm.
 */
package to.go.talrolor.web.flockback.methods.channelInfo.beans

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare resolves this mapper by its class name
class `ChannelInfoRequestPayload$$JsonObjectMapper` : JsonMapper<ChannelInfoRequestPayload>() {
    override fun parse(jsonParser: JsonParser): ChannelInfoRequestPayload? {
        val instance = ChannelInfoRequestPayload()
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

    override fun parseField(instance: ChannelInfoRequestPayload, fieldName: String?, jsonParser: JsonParser) {
        if ("channelId" == fieldName) {
            // Scalars come back as text, so "channelId": 5 gives "5". Objects, arrays and JSON
            // null give null.
            instance.id = jsonParser.getValueAsString(null)
        }
    }

    override fun serialize(`object`: ChannelInfoRequestPayload, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // A null id is omitted, so an empty payload writes as {}.
        `object`.id?.let { jsonGenerator.writeStringField("channelId", it) }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
