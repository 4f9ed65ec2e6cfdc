/*
 * Reads and writes the "value" object of ChannelLeaveAffiliation. The "mode" string is turned into
 * a VisibilityMode through its enum converter, and the "restrictions" object goes to the
 * Restrictions mapper. Both helpers live in the companion, so each is created once. parse starts
 * from Value(), whose defaults are CUSTOM and Restrictions(), and overwrites only the keys it
 * finds. serialize writes mode first, then restrictions.
 */
package olympus.clients.zeus.api.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `ChannelLeaveAffiliation$Value$$JsonObjectMapper` : JsonMapper<ChannelLeaveAffiliation.Value>() {

    @Throws(IOException::class)
    override fun parse(parser: JsonParser): ChannelLeaveAffiliation.Value? {
        val instance = ChannelLeaveAffiliation.Value()
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        // The loop stops at this object's own END_OBJECT. Nested objects are consumed by their own
        // mappers or skipped below, so their closing tokens never end this loop early.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()
            parseField(instance, fieldName, parser)
            parser.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: ChannelLeaveAffiliation.Value, fieldName: String?, parser: JsonParser) {
        // The converter reads the current token as a string and maps it through
        // VisibilityModeEnumConverter. A "restrictions" value is parsed as an object by the
        // Restrictions mapper. Keys other than these two are ignored.
        when (fieldName) {
            "mode" -> instance.mode =
                OLYMPUS_CLIENTS_ZEUS_API_RESPONSE_VISIBILITYMODE_VISIBILITYMODEENUMCONVERTER.parse(parser)
            "restrictions" -> instance.restrictions =
                OLYMPUS_CLIENTS_ZEUS_API_RESPONSE_CHANNELLEAVEAFFILIATION_VALUE_RESTRICTIONS__JSONOBJECTMAPPER.parse(parser)
        }
    }

    @Throws(IOException::class)
    override fun serialize(`object`: ChannelLeaveAffiliation.Value, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        // Passing true makes the converter write the "mode" key as well as its string value, so no
        // separate writeFieldName call is needed here.
        OLYMPUS_CLIENTS_ZEUS_API_RESPONSE_VISIBILITYMODE_VISIBILITYMODEENUMCONVERTER.serialize(
            `object`.mode,
            "mode",
            true,
            generator
        )
        if (`object`.restrictions != null) {
            generator.writeFieldName("restrictions")
            OLYMPUS_CLIENTS_ZEUS_API_RESPONSE_CHANNELLEAVEAFFILIATION_VALUE_RESTRICTIONS__JSONOBJECTMAPPER.serialize(
                `object`.restrictions,
                generator,
                true
            )
        }
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }

    companion object {
        private val OLYMPUS_CLIENTS_ZEUS_API_RESPONSE_CHANNELLEAVEAFFILIATION_VALUE_RESTRICTIONS__JSONOBJECTMAPPER =
            LoganSquare.mapperFor(ChannelLeaveAffiliation.Value.Restrictions::class.java)
        /**
         * A single converter instance serves both parse and serialize.
         */
        protected val OLYMPUS_CLIENTS_ZEUS_API_RESPONSE_VISIBILITYMODE_VISIBILITYMODEENUMCONVERTER =
            VisibilityMode.VisibilityModeEnumConverter()
    }
}
