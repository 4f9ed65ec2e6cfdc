/*
 * Reads and writes SidDetails with Jackson streaming. parse loops over one JSON object, letting
 * parseField set uid and deleted and skipping nested values, and returns null when the input is
 * not an object.
 */
package to.go.lorbelix.client.responses

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `SidDetails$$JsonObjectMapper` : JsonMapper<SidDetails>() {
    override fun parse(varJsonParser: JsonParser): SidDetails? {
        var instance: SidDetails? = SidDetails()
        // Advance once when the parser has not yet read a token.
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
            varJsonParser.skipChildren()
        }
        return instance
    }

    /**
     * Keys other than deleted and uid are ignored, leaving the defaults. A deleted value that
     * Jackson cannot read as a boolean becomes false.
     */
    override fun parseField(instance: SidDetails, fieldName: String, varJsonParser: JsonParser) {
        when (fieldName) {
            "deleted" -> instance.deleted = varJsonParser.valueAsBoolean
            "uid" -> instance.sid = varJsonParser.getValueAsString(null)
        }
    }

    override fun serialize(`object`: SidDetails, varJsonGen: JsonGenerator, writeStartAndEndObject: Boolean) {
        if (writeStartAndEndObject) {
            varJsonGen.writeStartObject()
        }
        // Output always has deleted first, then uid.
        varJsonGen.writeBooleanField("deleted", `object`.deleted)
        if (`object`.sid != null) {
            varJsonGen.writeStringField("uid", `object`.sid)
        }
        if (writeStartAndEndObject) {
            varJsonGen.writeEndObject()
        }
    }
}
