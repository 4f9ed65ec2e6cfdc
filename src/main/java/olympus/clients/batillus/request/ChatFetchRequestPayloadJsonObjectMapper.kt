/*
 * Reads and writes ChatFetchRequestPayload as a flat JSON object with keys count, latest, peer,
 * previous, user and version. Any other key is passed to the OMSPayload mapper, which also writes
 * the inherited fields inside the same object. parse walks tokens field by field and calls
 * parseField once per key. Before each call it leaves the parser on that key's value.
 */
package olympus.clients.batillus.request

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import olympus.clients.commons.oms.OMSPayload

// LoganSquare looks this mapper up by its class name
class `ChatFetchRequestPayload$$JsonObjectMapper` : JsonMapper<ChatFetchRequestPayload>() {
    override fun parse(jsonParser: JsonParser): ChatFetchRequestPayload? {
        val instance = ChatFetchRequestPayload()
        // On a parser that has not yet been advanced, this moves it to the first token.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Input that is not an object, such as null or an array, is skipped whole and yields null
        // rather than an empty payload.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            // Moves from the field name to its value, which parseField expects as the current
            // token.
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Skips any nested object or array that parseField did not consume, so the next
            // nextToken lands on a field name or END_OBJECT.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: ChatFetchRequestPayload, fieldName: String?, jsonParser: JsonParser) {
        // Jackson's valueAsInt gives 0 for values it cannot convert, and getValueAsString(null)
        // gives null for non-scalar values.
        when (fieldName) {
            "count" -> instance.count = jsonParser.valueAsInt
            "latest" -> instance.latest = jsonParser.getValueAsString(null)
            "peer" -> instance.peerJid = jsonParser.getValueAsString(null)
            "previous" -> instance.previous = jsonParser.getValueAsString(null)
            "user" -> instance.userJid = jsonParser.getValueAsString(null)
            "version" -> instance.version = jsonParser.valueAsInt
            else -> parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    override fun serialize(`object`: ChatFetchRequestPayload?, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // A null object throws here; latest and previous are written only when non-null, so unset
        // anchors are omitted rather than sent as null.
        jsonGenerator.writeNumberField("count", `object`!!.count)
        if (`object`.latest != null) {
            jsonGenerator.writeStringField("latest", `object`.latest)
        }
        if (`object`.peerJid != null) {
            jsonGenerator.writeStringField("peer", `object`.peerJid)
        }
        if (`object`.previous != null) {
            jsonGenerator.writeStringField("previous", `object`.previous)
        }
        if (`object`.userJid != null) {
            jsonGenerator.writeStringField("user", `object`.userJid)
        }
        // Version is always written, so a payload built with the secondary constructor sends 2.
        jsonGenerator.writeNumberField("version", `object`.version)
        // Passing false makes the parent add its fields into this object without writing its own
        // braces.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {

        /**
         * Looked up once and shared by every instance of this mapper.
         */
        private val parentObjectMapper = LoganSquare.mapperFor(OMSPayload::class.java)
    }
}
