/*
 * Converts GetChatStatusRequestPayload to and from JSON with Jackson's streaming API in
 * LoganSquare's mapper form. It handles clientIds and version itself and delegates every other
 * field to the OMSPayload mapper. parse starts from a default payload, so fields absent from the
 * input keep an empty list and version 0.
 */
package to.go.lorbelix.client.request

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import olympus.clients.commons.oms.OMSPayload

class `GetChatStatusRequest$GetChatStatusRequestPayload$$JsonObjectMapper` : JsonMapper<GetChatStatusRequest.GetChatStatusRequestPayload>() {

    override fun parse(jp: JsonParser): GetChatStatusRequest.GetChatStatusRequestPayload? {
        var instance: GetChatStatusRequest.GetChatStatusRequestPayload? = GetChatStatusRequest.GetChatStatusRequestPayload()
        if (jp.currentToken == null) jp.nextToken()
        // Input that is not an object is skipped and gives null.
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance!!, fieldName, jp)
            // skipChildren steps over any nested value left unread, keeping the loop on field
            // names.
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: GetChatStatusRequest.GetChatStatusRequestPayload, fieldName: String, jp: JsonParser) {
        if ("clientIds" == fieldName) {
            if (jp.currentToken == JsonToken.START_ARRAY) {
                // Elements are collected in array order into a new list that replaces the default
                // one.
                val collection1 = ArrayList<String>()
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    collection1.add(jp.getValueAsString(null))
                }
                instance.clientIds = collection1
            } else {
                // Not an array: the non-null property gets an empty list
                instance.clientIds = emptyList()
            }
        } else if ("version" == fieldName) {
            // valueAsInt falls back to 0 when the token is not numeric.
            instance.version = jp.valueAsInt
        } else {
            parentObjectMapper!!.parseField(instance, fieldName, jp)
        }
    }

    override fun serialize(
            getChatStatusRequestPayload: GetChatStatusRequest.GetChatStatusRequestPayload,
            jgen: JsonGenerator,
            writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        val lista = getChatStatusRequestPayload.clientIds
        // clientIds is non-null, so the field is always written, as [] when the list is empty.
        if (lista != null) {
            jgen.writeFieldName("clientIds")
            jgen.writeStartArray()
            for (stringListValue in lista) {
                if (stringListValue != null) {
                    jgen.writeString(stringListValue)
                }
            }
            jgen.writeEndArray()
        }
        jgen.writeNumberField("version", getChatStatusRequestPayload.version)
        // false keeps the parent's fields inside this same object instead of a nested one.
        parentObjectMapper!!.serialize(getChatStatusRequestPayload, jgen, false)
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }

    companion object {

        /**
         * Looked up once and shared across all calls.
         */
        private val parentObjectMapper = LoganSquare.mapperFor(OMSPayload::class.java)
    }

}
