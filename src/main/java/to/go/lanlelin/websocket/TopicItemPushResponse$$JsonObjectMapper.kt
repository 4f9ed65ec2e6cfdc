/*
 * Reads and writes TopicItemPushResponse as a JSON object through the Jackson streaming API,
 * handling its four string fields and handing any other key to the HestiaBaseResponse mapper.
 * parse walks the object's keys and passes each one to parseField, while serialize writes this
 * class's fields and then lets the parent mapper add its own into the same object.
 */
package to.go.lanlelin.websocket

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare resolves this mapper by its class name.
class `TopicItemPushResponse$$JsonObjectMapper` : JsonMapper<TopicItemPushResponse>() {

    /**
     * When the input is not at an object, the value is skipped and null is returned; a fresh
     * parser is first moved onto its first token.
     */
    override fun parse(parser: JsonParser): TopicItemPushResponse? {
        val response = TopicItemPushResponse()
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            // Moves onto the value for parseField; skipChildren then passes over any nested
            // structure left unread, so the loop resumes at the next key.
            parser.nextToken()
            parseField(response, fieldName, parser)
            parser.skipChildren()
        }
        return response
    }

    /**
     * A JSON null reads as a null string, so the property keeps its current value, which is the
     * empty default on a fresh object.
     */
    override fun parseField(response: TopicItemPushResponse, fieldName: String, parser: JsonParser) {
        when (fieldName) {
            "itemId" -> response.itemID = parser.getValueAsString(null) ?: response.itemID
            "jsonData" -> response.jsonData = parser.getValueAsString(null) ?: response.jsonData
            "sender" -> response.sender = parser.getValueAsString(null) ?: response.sender
            "topicId" -> response.topicId = parser.getValueAsString(null) ?: response.topicId
            else -> parentObjectMapper.parseField(response, fieldName, parser)
        }
    }

    override fun serialize(response: TopicItemPushResponse, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        if (response.itemID != null) {
            generator.writeStringField("itemId", response.itemID)
        }
        if (response.jsonData != null) {
            generator.writeStringField("jsonData", response.jsonData)
        }
        if (response.sender != null) {
            generator.writeStringField("sender", response.sender)
        }
        if (response.topicId != null) {
            generator.writeStringField("topicId", response.topicId)
        }
        // Passing false makes the parent write its fields into this object instead of opening
        // another one.
        parentObjectMapper.serialize(response, generator, false)
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }

    companion object {

        private val parentObjectMapper = LoganSquare.mapperFor(HestiaBaseResponse::class.java)
    }
}
