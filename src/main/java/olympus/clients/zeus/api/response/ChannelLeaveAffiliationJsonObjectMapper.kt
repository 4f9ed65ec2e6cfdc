/*
 * Reads and writes ChannelLeaveAffiliation through the Jackson streaming API, handing the nested
 * "value" object to the Value mapper held in the companion. parse walks the top-level object key
 * by key and passes each key to parseField. serialize writes the outer braces only when
 * writeStartAndEnd is true, but the nested call always passes true, so "value" is written as its
 * own object.
 */
package olympus.clients.zeus.api.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `ChannelLeaveAffiliation$$JsonObjectMapper` : JsonMapper<ChannelLeaveAffiliation>() {

    @Throws(IOException::class)
    override fun parse(parser: JsonParser): ChannelLeaveAffiliation? {
        val instance = ChannelLeaveAffiliation()
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        // Any input that is not an object, such as a bare string or an array, is skipped past and
        // gives null instead of an instance.
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()
            parseField(instance, fieldName, parser)
            // When parseField ignores a key whose value is an object or array, this skips to its
            // matching end. After a nested parse, the parser already sits on an END token, so this
            // does nothing.
            parser.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: ChannelLeaveAffiliation, fieldName: String?, parser: JsonParser) {
        // If the nested mapper returns null because "value" was not an object, the default Value()
        // stays in place. Unknown keys are ignored.
        when (fieldName) {
            "value" -> OLYMPUS_CLIENTS_ZEUS_API_RESPONSE_CHANNELLEAVEAFFILIATION_VALUE__JSONOBJECTMAPPER.parse(
                parser
            )?.let { instance.value = it }
        }
    }

    @Throws(IOException::class)
    override fun serialize(`object`: ChannelLeaveAffiliation, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        if (`object`.value != null) {
            generator.writeFieldName("value")
            OLYMPUS_CLIENTS_ZEUS_API_RESPONSE_CHANNELLEAVEAFFILIATION_VALUE__JSONOBJECTMAPPER.serialize(
                `object`.value,
                generator,
                true
            )
        }
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }

    companion object {
        /**
         * The mapper is looked up once and shared by every instance of this class.
         */
        private val OLYMPUS_CLIENTS_ZEUS_API_RESPONSE_CHANNELLEAVEAFFILIATION_VALUE__JSONOBJECTMAPPER =
            LoganSquare.mapperFor(ChannelLeaveAffiliation.Value::class.java)
    }
}
