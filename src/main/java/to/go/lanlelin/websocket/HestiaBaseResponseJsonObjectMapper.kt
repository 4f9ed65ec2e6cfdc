/*
 * Converts HestiaBaseResponse to and from JSON, reading and writing type through a shared
 * MessageTypeConverter and reqId as a string.
 */
package to.go.lanlelin.websocket

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `HestiaBaseResponse$$JsonObjectMapper` : JsonMapper<HestiaBaseResponse>() {

    override fun parse(parser: JsonParser): HestiaBaseResponse? {
        // Missing fields keep these defaults, so a response without reqId ends up with an empty
        // requestId.
        val base = HestiaBaseResponse()
        if (parser.currentToken == null) {
            parser.nextToken()
        }

        if (parser.currentToken !== JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        // Each field name is followed by its value. skipChildren after parseField passes over
        // nested values left unread, so unknown fields do not break the loop.
        while (parser.nextToken() !== JsonToken.END_OBJECT) {
            val field = parser.currentName
            parser.nextToken()
            parseField(base, field, parser)
            parser.skipChildren()
        }
        return base
    }

    override fun parseField(base: HestiaBaseResponse, fieldName: String?, parser: JsonParser) {
        if ("type" == fieldName) {
            base.messageType = TO_GO_APPS_WEBSOCKET_MESSAGETYPE_MESSAGETYPECONVERTER.parse(parser)!!
        } else if ("reqId" == fieldName) {
            // getValueAsString returns the null default for a JSON null, object or array, and the
            // elvis operator then keeps the current requestId. A scalar value such as the number
            // 42 becomes "42".
            base.requestId = parser.getValueAsString(null) ?: base.requestId
        }
    }

    override fun serialize(base: HestiaBaseResponse, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }

        TO_GO_APPS_WEBSOCKET_MESSAGETYPE_MESSAGETYPECONVERTER.serialize(base.messageType, "type", true, generator)
        if (base.requestId != null) {
            generator.writeStringField("reqId", base.requestId)
        }

        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }

    companion object {
        @JvmField
        protected val TO_GO_APPS_WEBSOCKET_MESSAGETYPE_MESSAGETYPECONVERTER = MessageType.MessageTypeConverter()
    }
}
