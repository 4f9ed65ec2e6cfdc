/*
 * Maps ChannelJoinAffiliation.Value to and from JSON for LoganSquare by hand. It uses the same
 * token walk as the outer mapper. Its single mode field is read and written through one
 * VisibilityModeEnumConverter held in the companion.
 */
package olympus.clients.zeus.api.response

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

// LoganSquare finds this mapper by its class name
class `ChannelJoinAffiliation$Value$$JsonObjectMapper` : JsonMapper<ChannelJoinAffiliation.Value>() {

    companion object {
        protected val OLYMPUS_CLIENTS_ZEUS_API_RESPONSE_VISIBILITYMODE_VISIBILITYMODEENUMCONVERTER = VisibilityMode.VisibilityModeEnumConverter()
    }

    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser?): ChannelJoinAffiliation.Value? {
        // Starts from the default mode ALL, so an object with no mode field, such as {}, parses to
        // ALL.
        val instance = ChannelJoinAffiliation.Value()
        if (jsonParser!!.currentToken == null) {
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
            // Leaves the parser on the last token of the field, so the next nextToken reaches a
            // name or END_OBJECT.
            jsonParser.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: ChannelJoinAffiliation.Value?, fieldName: String?, jsonParser: JsonParser) {
        if (("mode" == fieldName)) {
            instance!!.mode = OLYMPUS_CLIENTS_ZEUS_API_RESPONSE_VISIBILITYMODE_VISIBILITYMODEENUMCONVERTER.parse(jsonParser)
        }
    }

    @Throws(IOException::class)
    override fun serialize(
        instance: ChannelJoinAffiliation.Value?,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // Writes mode under the key mode; the true argument tells the converter to emit the field
        // name as well.
        OLYMPUS_CLIENTS_ZEUS_API_RESPONSE_VISIBILITYMODE_VISIBILITYMODEENUMCONVERTER.serialize(instance!!.mode, "mode", true, jsonGenerator)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
