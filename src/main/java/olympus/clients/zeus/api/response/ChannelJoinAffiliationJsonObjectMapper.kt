/*
 * Reads and writes ChannelJoinAffiliation as JSON for LoganSquare by hand. parse walks the tokens
 * of one object and passes each field to parseField. parseField hands the nested value object to
 * the Value mapper, which the companion looks up once. serialize mirrors this, writing the value
 * field through that same mapper.
 */
package olympus.clients.zeus.api.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

// LoganSquare finds this mapper by its class name
class `ChannelJoinAffiliation$$JsonObjectMapper` : JsonMapper<ChannelJoinAffiliation>() {

    companion object {
        /**
         * Looked up once and shared by every parse and serialize call.
         */
        private val OLYMPUS_CLIENTS_ZEUS_API_RESPONSE_CHANNELJOINAFFILIATION_VALUE_MAPPER = LoganSquare.mapperFor(ChannelJoinAffiliation.Value::class.java)
    }

    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser?): ChannelJoinAffiliation? {
        val instance = ChannelJoinAffiliation()
        // A parser that has not started yet has no current token, so it advances to the first one.
        if (jsonParser!!.currentToken == null) {
            jsonParser.nextToken()
        }
        // Any input other than an object, such as a JSON null or an array, is skipped and returns
        // null.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Skips whatever parseField left unread, so unknown fields are ignored and the loop
            // stays on field names.
            jsonParser.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: ChannelJoinAffiliation?, fieldName: String?, jsonParser: JsonParser) {
        if (("value" == fieldName)) {
            instance!!.value = OLYMPUS_CLIENTS_ZEUS_API_RESPONSE_CHANNELJOINAFFILIATION_VALUE_MAPPER.parse(jsonParser)
        }
    }

    @Throws(IOException::class)
    override fun serialize(
        instance: ChannelJoinAffiliation?,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (instance!!.value != null) {
            jsonGenerator.writeFieldName("value")
            OLYMPUS_CLIENTS_ZEUS_API_RESPONSE_CHANNELJOINAFFILIATION_VALUE_MAPPER.serialize(instance.value, jsonGenerator, true)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
