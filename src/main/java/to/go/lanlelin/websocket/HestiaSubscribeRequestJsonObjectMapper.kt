/*
 * Reads and writes HestiaSubscribeRequest as JSON with Jackson streaming. parse checks for an
 * object, then loops over its fields and routes each one through parseField. parseField sets
 * authData, authType and topicItems, and sends unknown names to the HestiaBaseRequest mapper, so
 * the base fields such as the message type are read there. serialize emits authData, authType,
 * topicItems, then the base fields, all in one object. The base and TopicId mappers are looked up
 * once in the companion object.
 */
package to.go.lanlelin.websocket

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

// LoganSquare finds this mapper by its "$$JsonObjectMapper" class name.
class `HestiaSubscribeRequest$$JsonObjectMapper` : JsonMapper<HestiaSubscribeRequest>() {
    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(HestiaBaseRequest::class.java)
        private val TOPIC_ID_MAPPER = LoganSquare.mapperFor(TopicId::class.java)
    }

    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser?): HestiaSubscribeRequest? {
        val `object` = HestiaSubscribeRequest()

        // Steps onto the first token when the parser has not been advanced yet.
        if (jsonParser!!.currentToken == null) {
            jsonParser.nextToken()
        }

        // A non-object input is skipped and gives null, so callers must handle a null request.
        if (jsonParser.currentToken !== JsonToken.START_OBJECT) {
            jsonParser.skipChildren()

            return null
        }

        while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()

            parseField(`object`, fieldName, jsonParser)

            // Moves past any object or array that parseField did not consume, so the next
            // nextToken reaches the following field name.
            jsonParser.skipChildren()
        }

        return `object`
    }

    @Throws(IOException::class)
    override fun parseField(`object`: HestiaSubscribeRequest, fieldName: String?, jsonParser: JsonParser) {
        if ("authData" == fieldName) {
            // getValueAsString(null) returns null for JSON null or for an object or array value,
            // replacing the "" default.
            `object`.authData = jsonParser.getValueAsString(null)
        } else if ("authType" == fieldName) {
            `object`.authType = jsonParser.getValueAsString(null)
        } else if ("topicItems" == fieldName) {
            if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                val collection = ArrayList<TopicId>()
                while (jsonParser.nextToken() !== JsonToken.END_ARRAY) {
                    val mappedObject = TOPIC_ID_MAPPER.parse(jsonParser)
                    collection.add(mappedObject)
                }
                `object`.topicItems = collection
            } else {
                // Any non-array topicItems value, including null, resets the list to empty.
                `object`.topicItems = emptyList()
            }
        } else {
            parentObjectMapper.parseField(`object`, fieldName, jsonParser)
        }
    }

    @Throws(IOException::class)
    override fun serialize(`object`: HestiaSubscribeRequest?, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        if (`object`!!.authData != null) {
            jsonGenerator.writeStringField("authData", `object`.authData)
        }

        if (`object`.authType != null) {
            jsonGenerator.writeStringField("authType", `object`.authType)
        }

        val collection = `object`.topicItems
        if (collection != null) {
            jsonGenerator.writeFieldName("topicItems")
            jsonGenerator.writeStartArray()

            for (topicId in collection) {
                if (topicId != null) {
                    TOPIC_ID_MAPPER.serialize(topicId, jsonGenerator, true)
                }
            }

            jsonGenerator.writeEndArray()
        }

        // false keeps the base fields in the same object, after topicItems.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
