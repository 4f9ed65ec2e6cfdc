/*
 * Converts MessageRequestPayload to and from JSON through Jackson's streaming parser and
 * generator. parse walks one object token by token and hands each field's value to parseField,
 * which fills chat and uids and ignores any other name. serialize writes only non-null properties.
 * It adds the surrounding braces only when writeStartAndEnd is true, so a caller can embed the
 * fields in an object it opened itself.
 */
package to.go.talrolor.web.flockback.methods.message.beans

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare resolves mappers by the "$$JsonObjectMapper" class name suffix
class `MessageRequestPayload$$JsonObjectMapper` : JsonMapper<MessageRequestPayload>() {
    public override fun parse(jsonParser: JsonParser): MessageRequestPayload? {
        val instance = MessageRequestPayload()
        // A fresh parser has no current token yet, so it advances once to reach the first one.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken()
        }
        // Anything other than an object, such as an array or a scalar, is skipped whole and yields
        // null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.getCurrentName()
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // An unknown field may hold a nested object or array, and skipping it here makes the
            // loop resume at the next field name.
            jsonParser.skipChildren()
        }
        return instance
    }

    public override fun parseField(instance: MessageRequestPayload, fieldName: String, jsonParser: JsonParser) {
        if ("chat" == fieldName) {
            instance.chat = jsonParser.getValueAsString(null)
        } else if ("uids" == fieldName) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                val arr: MutableList<String?> = ArrayList()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    arr.add(jsonParser.getValueAsString(null))
                }
                instance.uids = arr
            } else {
                // A uids value that is not an array, including JSON null, leaves uids null.
                instance.uids = null
            }
        }
    }

    public override fun serialize(
            instance: MessageRequestPayload,
            jsonGenerator: JsonGenerator,
            writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (instance.chat != null) {
            jsonGenerator.writeStringField("chat", instance.chat)
        }
        val uids = instance.uids
        if (uids != null) {
            jsonGenerator.writeFieldName("uids")
            jsonGenerator.writeStartArray()
            for (valObj in uids) {
                // Null entries are dropped on output, so ["a", null] is written as ["a"].
                if (valObj != null) {
                    jsonGenerator.writeString(valObj)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
