/*
 * Reads and writes ChatFetchRequestPayload as JSON with a Jackson streaming parser and generator,
 * in LoganSquare's mapper form. parse walks one object field by field and hands each field to
 * parseField, which sets the matching property and defers unknown names to the OMSPayload mapper.
 * serialize writes this class's fields, then lets the OMSPayload mapper append its own inside the
 * same object.
 */
package to.go.lorbelix.client.request

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import olympus.clients.commons.oms.OMSPayload

class `ChatFetchRequestPayload$$JsonObjectMapper` : JsonMapper<ChatFetchRequestPayload>() {

    override fun parse(jp: JsonParser): ChatFetchRequestPayload? {
        var instance: ChatFetchRequestPayload? = ChatFetchRequestPayload()
        // A fresh parser has no current token, so it is advanced once to reach the opening brace.
        if (jp.currentToken == null) jp.nextToken()
        if (jp.currentToken != JsonToken.START_OBJECT) {
            // Anything other than an object is skipped whole and yields null rather than a partly
            // filled payload.
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance!!, fieldName, jp)
            // After the handler reads the value, skipChildren moves past any nested object or
            // array it left unread, so the loop's next token is a field name or the closing brace.
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: ChatFetchRequestPayload, fieldName: String, jp: JsonParser) {
        if ("around" == fieldName) {
            // A JSON null keeps the anchor null instead of turning it into 0, so a null anchor
            // stays absent when written back out.
            instance.around = if (jp.currentToken != JsonToken.VALUE_NULL) jp.valueAsLong else null
        } else if ("count" == fieldName) {
            // count and version have no null check, and Jackson's valueAsInt gives 0 for a null or
            // non-numeric token.
            instance.count = jp.valueAsInt
        } else if ("latest" == fieldName) {
            instance.latest = if (jp.currentToken != JsonToken.VALUE_NULL) jp.valueAsLong else null
        } else if ("latestFromSid" == fieldName) {
            instance.latestFromSid = if (jp.currentToken != JsonToken.VALUE_NULL) jp.valueAsBoolean else null
        } else if ("peer" == fieldName) {
            instance.peerJid = jp.getValueAsString(null)
        } else if ("previous" == fieldName) {
            instance.previous = if (jp.currentToken != JsonToken.VALUE_NULL) jp.valueAsLong else null
        } else if ("user" == fieldName) {
            instance.userJid = jp.getValueAsString(null)
        } else if ("version" == fieldName) {
            instance.version = jp.valueAsInt
        } else {
            parentObjectMapper!!.parseField(instance, fieldName, jp)
        }
    }

    override fun serialize(ChatFetchRequestPayload: ChatFetchRequestPayload,
                           jgen: JsonGenerator,
                           writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        // Null anchors and a null latestFromSid are left out rather than written as JSON null.
        if (ChatFetchRequestPayload.around != null) {
            jgen.writeNumberField("around", ChatFetchRequestPayload.around!!)
        }
        jgen.writeNumberField("count", ChatFetchRequestPayload.count)
        if (ChatFetchRequestPayload.latest != null) {
            jgen.writeNumberField("latest", ChatFetchRequestPayload.latest!!)
        }
        if (ChatFetchRequestPayload.latestFromSid != null) {
            jgen.writeBooleanField("latestFromSid", ChatFetchRequestPayload.latestFromSid!!)
        }
        if (ChatFetchRequestPayload.peerJid != null) {
            jgen.writeStringField("peer", ChatFetchRequestPayload.peerJid)
        }
        if (ChatFetchRequestPayload.previous != null) {
            jgen.writeNumberField("previous", ChatFetchRequestPayload.previous!!)
        }
        if (ChatFetchRequestPayload.userJid != null) {
            jgen.writeStringField("user", ChatFetchRequestPayload.userJid)
        }
        jgen.writeNumberField("version", ChatFetchRequestPayload.version)
        // Passing false makes the parent mapper add its fields without opening or closing an
        // object of its own, so all fields land in one JSON object.
        parentObjectMapper!!.serialize(ChatFetchRequestPayload, jgen, false)
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }

    companion object {

        /**
         * Looked up once and shared by every call of this mapper.
         */
        private val parentObjectMapper = LoganSquare.mapperFor(OMSPayload::class.java)
    }

}
