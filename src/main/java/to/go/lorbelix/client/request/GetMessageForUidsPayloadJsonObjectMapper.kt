/*
 * Serializes and parses GetMessageForUidsPayload with Jackson streaming calls in LoganSquare's
 * mapper form. parse creates a default payload and feeds each field of one JSON object to
 * parseField, which fills chat, uids and user and passes any other name to the OMSPayload mapper.
 * serialize writes chat, uids and user, then has that mapper add its fields to the same object.
 */
package to.go.lorbelix.client.request

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import olympus.clients.commons.oms.OMSPayload

class `GetMessageForUidsPayload$$JsonObjectMapper` : JsonMapper<GetMessageForUidsPayload>() {

    override fun parse(jp: JsonParser): GetMessageForUidsPayload? {
        var instance: GetMessageForUidsPayload? = GetMessageForUidsPayload()
        // Advancing once when no token is current lets parse start either on a fresh parser or on
        // one already at the opening brace.
        if (jp.currentToken == null) jp.nextToken()
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            // A non-object input is skipped whole and yields null.
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance!!, fieldName, jp)
            // skipChildren steps over any nested value left unread, so the next nextToken lands on
            // a field name or the closing brace.
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: GetMessageForUidsPayload, fieldName: String, jp: JsonParser) {
        if ("chat" == fieldName) {
            instance.chat = jp.getValueAsString(null)
        } else if ("uids" == fieldName) {
            if (jp.currentToken == JsonToken.START_ARRAY) {
                // Uids are kept in array order in a new list that replaces the default one.
                val collectionApp = ArrayList<String>()
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    collectionApp.add(jp.getValueAsString(null))
                }
                instance.uids = collectionApp
            } else {
                // Not an array: the non-null property gets an empty list
                instance.uids = emptyList()
            }
        } else if ("user" == fieldName) {
            instance.user = jp.getValueAsString(null)
        } else {
            parentObjectMapper!!.parseField(instance, fieldName, jp)
        }
    }

    override fun serialize(GetMessageForUidsPayload: GetMessageForUidsPayload,
                           jgen: JsonGenerator,
                           writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        if (GetMessageForUidsPayload.chat != null) {
            jgen.writeStringField("chat", GetMessageForUidsPayload.chat)
        }
        val uidsApp = GetMessageForUidsPayload.uids
        // uids is non-null, so the field is always written, as [] when the list is empty.
        if (uidsApp != null) {
            jgen.writeFieldName("uids")
            jgen.writeStartArray()
            for (stringListValue in uidsApp) {
                if (stringListValue != null) {
                    jgen.writeString(stringListValue)
                }
            }
            jgen.writeEndArray()
        }
        if (GetMessageForUidsPayload.user != null) {
            jgen.writeStringField("user", GetMessageForUidsPayload.user)
        }
        // false stops the parent mapper from opening or closing a second object, so its fields
        // join this one.
        parentObjectMapper!!.serialize(GetMessageForUidsPayload, jgen, false)
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }

    companion object {

        /**
         * Resolved once and reused by every parse and serialize call.
         */
        private val parentObjectMapper = LoganSquare.mapperFor(OMSPayload::class.java)
    }

}
