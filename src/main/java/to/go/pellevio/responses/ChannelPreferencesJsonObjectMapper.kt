/*
 * Reads and writes ChannelPreferences as JSON by passing its single preferences field to the
 * Preferences mapper that LoganSquare provides. parse checks for an opening object, then feeds
 * each field to parseField. serialize writes the field name and lets the nested mapper write a
 * complete object.
 */
package to.go.pellevio.responses

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare finds this mapper by its class name.
class `ChannelPreferences$$JsonObjectMapper` : JsonMapper<ChannelPreferences>() {
    override fun parse(parser: JsonParser): ChannelPreferences? {
        val instance = ChannelPreferences()
        if (parser.getCurrentToken() == null) {
            parser.nextToken()
        }
        // A non-object token, such as JSON null, returns null rather than a default instance.
        if (parser.getCurrentToken() !== JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = parser.getCurrentName()
            parser.nextToken()
            parseField(instance, fieldName, parser)
            // This skips whatever the nested mapper or an unknown field left, so the loop stays on
            // field boundaries.
            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: ChannelPreferences, fieldName: String?, parser: JsonParser) {
        when (fieldName) {
            "preferences" -> instance.preferences = preferencesMapper.parse(parser)
        }
    }

    override fun serialize(instance: ChannelPreferences, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        if (instance.preferences != null) {
            generator.writeFieldName("preferences")
            // Passing true makes the nested mapper write its own braces, since only the field name
            // was written here.
            preferencesMapper.serialize(instance.preferences, generator, true)
        }
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }

    companion object {
        private val preferencesMapper = LoganSquare.mapperFor(Preferences::class.java)
    }
}
