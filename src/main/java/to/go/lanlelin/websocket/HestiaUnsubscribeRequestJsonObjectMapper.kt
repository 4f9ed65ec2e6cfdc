/*
 * Reads and writes HestiaUnsubscribeRequest as JSON with Jackson streaming. parse requires an
 * object and feeds each field to parseField. parseField handles topicItems itself and forwards
 * every other name to the HestiaBaseRequest mapper. serialize writes topicItems and then the base
 * fields into one object. The shared mappers live in the companion object.
 */
package to.go.lanlelin.websocket

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

// LoganSquare finds this mapper by its "$$JsonObjectMapper" class name.
class `HestiaUnsubscribeRequest$$JsonObjectMapper` : JsonMapper<HestiaUnsubscribeRequest>() {
    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(HestiaBaseRequest::class.java)
        private val TOPIC_ID_MAPPER = LoganSquare.mapperFor(TopicId::class.java)
    }

    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser?): HestiaUnsubscribeRequest? {
        val `object` = HestiaUnsubscribeRequest()

        // An unstarted parser has no current token, so it advances once.
        if (jsonParser!!.currentToken == null) {
            jsonParser.nextToken()
        }

        // Anything but an object is skipped and null is returned.
        if (jsonParser.currentToken !== JsonToken.START_OBJECT) {
            jsonParser.skipChildren()

            return null
        }

        while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()

            parseField(`object`, fieldName, jsonParser)

            // Skips nested values left unread, keeping the loop aligned on field names.
            jsonParser.skipChildren()
        }

        return `object`
    }

    @Throws(IOException::class)
    override fun parseField(`object`: HestiaUnsubscribeRequest, fieldName: String?, jsonParser: JsonParser) {
        if ("topicItems" == fieldName) {
            if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                val collection = ArrayList<TopicId>()
                // Reads one TopicId per element until the array closes.
                while (jsonParser.nextToken() !== JsonToken.END_ARRAY) {
                    val mappedObject = TOPIC_ID_MAPPER.parse(jsonParser)
                    collection.add(mappedObject)
                }
                `object`.topicItems = collection
            } else {
                // A null or scalar value yields an empty list.
                `object`.topicItems = emptyList()
            }
        } else {
            parentObjectMapper.parseField(`object`, fieldName, jsonParser)
        }
    }

    @Throws(IOException::class)
    override fun serialize(`object`: HestiaUnsubscribeRequest?, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        val collection = `object`!!.topicItems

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

        // false appends the base fields to this object without extra braces.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
