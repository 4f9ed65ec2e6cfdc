/*
 * Reads and writes a NetworkUsage as a flat JSON object. parse walks the object's fields and hands
 * each one to parseField, which sets the matching counter, while serialize writes both counters.
 */
package to.talk.droid.analyzer

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

/**
 * Used by LoganSquare to serialize/deserialize a [NetworkUsage].
 */
class `NetworkUsage$$JsonObjectMapper` : JsonMapper<NetworkUsage>() {
    override fun parse(parser: JsonParser): NetworkUsage? {
        val instance = NetworkUsage()
        // A fresh parser has no current token yet, so it is advanced once before checking for the
        // opening brace.
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        // Each pass reads a field name and steps onto its value; skipChildren then drops any
        // nested object or array left unread, such as the value of an unknown field.
        while (parser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()
            parseField(instance, fieldName, parser)
            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: NetworkUsage, fieldName: String?, parser: JsonParser) {
        if ("receivedBytes" == fieldName) {
            // getValueAsLong converts the value, so the text "12" gives 12, and a JSON null or
            // non-numeric text gives 0.
            instance.receivedBytes = parser.getValueAsLong()
        } else if ("sentBytes" == fieldName) {
            instance.sentBytes = parser.getValueAsLong()
        }
    }

    override fun serialize(
        instance: NetworkUsage, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // Both fields are always written, receivedBytes first, so a default instance serializes as
        // {"receivedBytes":0,"sentBytes":0}.
        jsonGenerator.writeNumberField("receivedBytes", instance.receivedBytes)
        jsonGenerator.writeNumberField("sentBytes", instance.sentBytes)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
