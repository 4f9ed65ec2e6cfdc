/*
 * Reads and writes AlphaTestResponseV1 as JSON with the streaming parser. The payload key is
 * handled by the PayloadV1 mapper, and every other key is handled by the FlockBackResponse mapper,
 * both when parsing and when writing. Both helper mappers are looked up once in the companion and
 * shared by all instances.
 */
package to.go.talrolor.web.flockback.methods.alphaTest

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import to.go.talrolor.web.flockback.beans.FlockBackResponse

class `AlphaTestResponseV1$$JsonObjectMapper` : JsonMapper<AlphaTestResponseV1>() {
    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(FlockBackResponse::class.java)
        private val payloadV1Mapper = LoganSquare.mapperFor(AlphaTestResponseV1.PayloadV1::class.java)
    }

    override fun parse(parser: JsonParser): AlphaTestResponseV1? {
        val instance = AlphaTestResponseV1()
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        // If the value is not an object start, for example a JSON null or a scalar, it is skipped
        // and parse returns null instead of an instance.
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        // Each pass reads a field name, moves onto its value and lets parseField consume it.
        // skipChildren then passes over any nested structure left unread, which keeps the parser
        // aligned on the next field name.
        while (parser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()
            parseField(instance, fieldName, parser)
            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: AlphaTestResponseV1, fieldName: String?, parser: JsonParser) {
        // A payload that parses to null, such as a JSON null, keeps the default payload instead of
        // clearing it.
        when (fieldName) {
            "payload" -> instance.payload = payloadV1Mapper.parse(parser) ?: instance.payload
            else -> parentObjectMapper.parseField(instance, fieldName, parser)
        }
    }

    override fun serialize(`object`: AlphaTestResponseV1, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        if (`object`.payload != null) {
            generator.writeFieldName("payload")
            payloadV1Mapper.serialize(`object`.payload, generator, true)
        }
        // The parent's fields go into the same object after payload, so writeStartAndEnd is false
        // here to avoid opening a second object.
        parentObjectMapper.serialize(`object`, generator, false)
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
