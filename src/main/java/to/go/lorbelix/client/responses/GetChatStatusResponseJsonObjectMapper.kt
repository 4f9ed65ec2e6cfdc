/*
 * Reads and writes GetChatStatusResponse as JSON with Jackson's streaming parser, following
 * LoganSquare's mapper contract. parse walks the top-level object and hands each field to
 * parseField, which acts only on cids and passes each map value to the SidDetails mapper.
 * serialize writes the same cids object back.
 */
package to.go.lorbelix.client.responses

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `GetChatStatusResponse$$JsonObjectMapper` : JsonMapper<GetChatStatusResponse>() {
    /**
     * Looked up once per mapper instance and reused for every map value when parsing and
     * serializing.
     */
    private val sidDetailsMapper: JsonMapper<SidDetails> = LoganSquare.mapperFor(SidDetails::class.java)

    @Throws(IOException::class)
    override fun parse(parser: JsonParser): GetChatStatusResponse? {
        val instance = GetChatStatusResponse()
        // A fresh parser has no current token yet, so it advances once; a parser already on the
        // opening brace skips this.
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        // Input that is not an object yields null rather than an empty response, after its
        // contents are skipped.
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()
            parseField(instance, fieldName, parser)
            // Drops any value parseField left unread, such as an unknown field's object or array,
            // so the next loop step lands on a field name.
            parser.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: GetChatStatusResponse, fieldName: String?, parser: JsonParser) {
        if ("cids" == fieldName) {
            // A cids value that is not an object leaves the default empty map in place.
            if (parser.currentToken != JsonToken.START_OBJECT) {
                return
            }
            val newValue = HashMap<String, SidDetails?>()
            while (parser.nextToken() != JsonToken.END_OBJECT) {
                val key = parser.text
                parser.nextToken()

                if (parser.currentToken == JsonToken.VALUE_NULL) {
                    newValue[key] = null
                } else {
                    newValue[key] = sidDetailsMapper.parse(parser)
                }
            }

            // null values from the JSON are kept in the map
            instance.cid2SidMap = newValue as HashMap<String, SidDetails>
        }
    }

    @Throws(IOException::class)
    override fun serialize(getChatStatusResponse: GetChatStatusResponse, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        // Passing false lets an enclosing mapper write these fields inside an object it opened
        // itself.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        val cidToSidDetailsMap = getChatStatusResponse.cid2SidMap
        if (cidToSidDetailsMap != null) {
            jsonGenerator.writeFieldName("cids")
            jsonGenerator.writeStartObject()

            for ((key, value) in cidToSidDetailsMap) {
                jsonGenerator.writeFieldName(key)
                if (value != null) {
                    sidDetailsMapper.serialize(value, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndObject()
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

}
