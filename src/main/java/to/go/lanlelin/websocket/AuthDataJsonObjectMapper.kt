/*
 * Converts AuthData to and from JSON with Jackson's streaming parser and generator, handling only
 * the eventToken field.
 */
package to.go.lanlelin.websocket

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `AuthData$$JsonObjectMapper` : JsonMapper<AuthData>() {

    override fun parse(parser: JsonParser): AuthData? {
        val data = AuthData()
        // If the parser has not started reading yet, it is advanced once; a value that is not an
        // object is skipped and the method returns null.
        if (parser.currentToken == null) {
            parser.nextToken()
        }

        if (parser.currentToken !== JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        // Each pass moves to a field name and then to its value. skipChildren steps over nested
        // objects or arrays left unread, so in {"eventToken":"a","x":{"y":1}} only eventToken is
        // kept.
        while (parser.nextToken() !== JsonToken.END_OBJECT) {
            val field = parser.currentName
            parser.nextToken()
            parseField(data, field, parser)
            parser.skipChildren()
        }
        return data
    }

    @Throws(IOException::class)
    override fun parseField(data: AuthData?, fieldName: String?, parser: JsonParser) {
        if ("eventToken" == fieldName) {
            data!!.eventToken = parser.getValueAsString(null)
        }
    }

    @Throws(IOException::class)
    override fun serialize(data: AuthData, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        // When writeStartAndEnd is false, the field is written into an object the caller has
        // already opened.
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        if (data.eventToken != null) {
            generator.writeStringField("eventToken", data.eventToken)
        }
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
