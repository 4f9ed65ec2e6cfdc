/*
 * Reads and writes GetChatStatusRequestPayload as a JSON object with a clientIds array and a
 * numeric version. Other keys are passed to the OMSPayload mapper, which also writes the inherited
 * fields into the same object. parse steps through the object key by key. It leaves the parser on
 * each value before calling parseField.
 */
package olympus.clients.batillus.request

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import olympus.clients.batillus.request.GetChatStatusRequest.GetChatStatusRequestPayload
import olympus.clients.commons.oms.OMSPayload

// LoganSquare looks this mapper up by its class name
class `GetChatStatusRequest$GetChatStatusRequestPayload$$JsonObjectMapper` : JsonMapper<GetChatStatusRequestPayload>() {
    override fun parse(jsonParser: JsonParser): GetChatStatusRequestPayload? {
        val instance = GetChatStatusRequestPayload()
        // On a parser that has not yet been advanced, this moves it to the first token.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Input that is not an object is skipped and yields null.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Skips any value parseField left unconsumed, keeping the loop aligned on field names.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: GetChatStatusRequestPayload, fieldName: String?, jsonParser: JsonParser) {
        when (fieldName) {
            "clientIds" -> if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                val tempList = ArrayList<String>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    val item = jsonParser.getValueAsString(null)
                    tempList.add(item)
                }
                instance.clientIds = tempList
            } else {
                // Any non-array value, including JSON null, becomes an empty list rather than
                // null.
                instance.clientIds = ArrayList()
            }
            "version" -> instance.version = jsonParser.valueAsInt
            else -> parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    override fun serialize(`object`: GetChatStatusRequestPayload, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        val tempList = `object`.clientIds
        if (tempList != null) {
            jsonGenerator.writeFieldName("clientIds")
            jsonGenerator.writeStartArray()
            for (eachToMap in tempList) {
                // Null elements are skipped when writing, so a list parsed from ["a", null] is
                // written back as ["a"].
                if (eachToMap != null) {
                    jsonGenerator.writeString(eachToMap)
                }
            }
            jsonGenerator.writeEndArray()
        }
        // Version is always written, even when it is 0.
        jsonGenerator.writeNumberField("version", `object`.version)
        // Passing false makes the parent write the inherited OMSPayload fields inside this object
        // without extra braces.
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
