/*
 * Reads and writes the JSON form of SyncChatsRequestPayload with Jackson streaming. parse walks
 * one object field by field and hands each field to parseField, which sets count, timestamp or
 * user and passes any other name to the OMSPayload mapper. serialize writes the same three fields,
 * then lets the parent mapper add its own fields inside the same object.
 */
package to.go.lorbelix.client.request

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import olympus.clients.commons.oms.OMSPayload

/**
 * Log sq object mapper for [to.go.lorbelix.client.request.SyncChatsRequest.SyncChatsRequestPayload]
 */
class `SyncChatsRequest$SyncChatsRequestPayload$$JsonObjectMapper` : JsonMapper<SyncChatsRequest.SyncChatsRequestPayload>() {
    override fun parse(jp: JsonParser): SyncChatsRequest.SyncChatsRequestPayload? {
        val instance = SyncChatsRequest.SyncChatsRequestPayload()
        // When parsing has not started yet, the parser is moved to the first token so it can be
        // checked.
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        // Input that is not an object is skipped whole and yields null instead of a payload.
        if (jp.currentToken !== JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // Skipping children after each field drops nested arrays or objects that parseField
            // did not read, so the loop stays on field names.
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(payload: SyncChatsRequest.SyncChatsRequestPayload, fieldName: String?,
                            parser: JsonParser) {
        if ("count" == fieldName) {
            payload.count = parser.valueAsInt
        } else if ("timestamp" == fieldName) {
            payload.timestamp = parser.valueAsLong
        } else if ("user" == fieldName) {
            payload.userJid = parser.getValueAsString(null)
        } else {
            parentObjectMapper.parseField(payload, fieldName, parser)
        }
    }

    override fun serialize(syncChatsRequestPayload: SyncChatsRequest.SyncChatsRequestPayload,
                           jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        jsonGenerator.writeNumberField("count", syncChatsRequestPayload.count)
        jsonGenerator.writeNumberField("timestamp", syncChatsRequestPayload.timestamp)
        if (syncChatsRequestPayload.userJid != null) {
            jsonGenerator.writeStringField("user", syncChatsRequestPayload.userJid)
        }

        // Passing false makes the parent write its fields into the object opened here, not into a
        // nested object.
        parentObjectMapper.serialize(syncChatsRequestPayload, jsonGenerator, false)

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor<OMSPayload>(OMSPayload::class.java)
    }
}
