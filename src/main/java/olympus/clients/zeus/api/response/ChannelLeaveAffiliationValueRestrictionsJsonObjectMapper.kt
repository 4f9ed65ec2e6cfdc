/*
 * Reads and writes the innermost restrictions object, which holds one key, "teamLeave", bound to
 * hideOnTeamLeave. parse uses the same object walk as the outer mappers, starting from the default
 * true, and serialize always emits the flag.
 */
package olympus.clients.zeus.api.response

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `ChannelLeaveAffiliation$Value$Restrictions$$JsonObjectMapper` : JsonMapper<ChannelLeaveAffiliation.Value.Restrictions>() {

    @Throws(IOException::class)
    override fun parse(parser: JsonParser): ChannelLeaveAffiliation.Value.Restrictions? {
        val instance = ChannelLeaveAffiliation.Value.Restrictions()
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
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

    @Throws(IOException::class)
    override fun parseField(
        instance: ChannelLeaveAffiliation.Value.Restrictions,
        fieldName: String?,
        parser: JsonParser
    ) {
        // Jackson's getValueAsBoolean turns true, nonzero numbers and the string "true" into true,
        // and falls back to false for anything else. So {} keeps true, while {"teamLeave":null} or
        // {"teamLeave":"yes"} gives false.
        when (fieldName) {
            "teamLeave" -> instance.hideOnTeamLeave = parser.valueAsBoolean
        }
    }

    @Throws(IOException::class)
    override fun serialize(`object`: ChannelLeaveAffiliation.Value.Restrictions, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        // The flag is written even when it equals the default, so the output always contains
        // "teamLeave".
        generator.writeBooleanField("teamLeave", `object`.hideOnTeamLeave)
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
