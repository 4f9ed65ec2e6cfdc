/*
 * Converts TeamInfoRequestPayload to and from JSON with Jackson's streaming API. parse walks one
 * object and passes each field to parseField, which sets teamID only for "teamId", and serialize
 * writes that key only when teamID is set.
 */
package to.go.talrolor.web.flockback.methods

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

/**
 * Hand-written LoganSquare mapper for TeamInfoRequestPayload. Only "teamId" is read or written.
 */
// LoganSquare resolves mappers by this exact class name
class `FullTeamInfoMethodHandler$TeamInfoRequestPayload$$JsonObjectMapper`: JsonMapper<FullTeamInfoMethodHandler.TeamInfoRequestPayload>() {
    override fun parse(parser: JsonParser): FullTeamInfoMethodHandler.TeamInfoRequestPayload? {
        val instance = FullTeamInfoMethodHandler.TeamInfoRequestPayload()
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        // Non-object input such as [1] or 7 is skipped whole and yields null, not an empty
        // payload.
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()
            parseField(instance, fieldName, parser)
            // Skips a nested object or array under an unknown key, so the next token read is the
            // following field name.
            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: FullTeamInfoMethodHandler.TeamInfoRequestPayload?, fieldName: String?, parser: JsonParser) {
        if ("teamId".equals(fieldName)) {
            // getValueAsLong turns a numeric string such as "42" into 42 and gives 0 for a value
            // it cannot convert.
            instance!!.teamID = if (parser.currentToken == JsonToken.VALUE_NULL) null else parser.valueAsLong
        }
    }

    override fun serialize(instance: FullTeamInfoMethodHandler.TeamInfoRequestPayload, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }

        if (instance.teamID != null) {
            generator.writeNumberField("teamId", instance.teamID as Long)
        }

        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
