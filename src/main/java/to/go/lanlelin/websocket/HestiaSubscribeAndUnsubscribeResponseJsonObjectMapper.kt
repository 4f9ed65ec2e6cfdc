/*
 * Reads and writes HestiaSubscribeAndUnsubscribeResponse as JSON with a Jackson streaming parser
 * and generator. parse walks one object field by field and hands each name to parseField.
 * parseField fills status through the status converter and topicItems through the TopicId mapper,
 * and passes every other name to the HestiaBaseResponse mapper. serialize writes status, then
 * topicItems, then the base fields into one object. The three companion helpers are built once and
 * shared by every call.
 */
package to.go.lanlelin.websocket

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

// LoganSquare finds this mapper by its "$$JsonObjectMapper" class name.
class `HestiaSubscribeAndUnsubscribeResponse$$JsonObjectMapper` : JsonMapper<HestiaSubscribeAndUnsubscribeResponse>() {
    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor(HestiaBaseResponse::class.java)
        protected val SUBSCRIPTION_STATUS_TYPE_CONVERTER = SubscriptionStatus.SubscriptionStatusTypeConverter()
        private val TOPIC_ID_MAPPER = LoganSquare.mapperFor(TopicId::class.java)
    }

    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser?): HestiaSubscribeAndUnsubscribeResponse? {
        val `object` = HestiaSubscribeAndUnsubscribeResponse()

        // A fresh parser has no current token yet, so it steps onto the first one before checking
        // for an object.
        if (jsonParser!!.currentToken == null) {
            jsonParser.nextToken()
        }

        // Any non-object value, such as a JSON null or an array, is skipped whole and yields null
        // rather than a partly filled response.
        if (jsonParser.currentToken !== JsonToken.START_OBJECT) {
            jsonParser.skipChildren()

            return null
        }

        while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()

            parseField(`object`, fieldName, jsonParser)

            // Skips any nested value that parseField left unread, such as an unknown object field;
            // after a fully read array the parser sits on END_ARRAY and this does nothing.
            jsonParser.skipChildren()
        }

        return `object`
    }

    @Throws(IOException::class)
    override fun parseField(`object`: HestiaSubscribeAndUnsubscribeResponse, fieldName: String?, jsonParser: JsonParser) {
        if ("status" == fieldName) {
            `object`.status = SUBSCRIPTION_STATUS_TYPE_CONVERTER.parse(jsonParser)
        } else if ("topicItems" == fieldName) {
            if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                val collection = ArrayList<TopicId>()
                // Each nextToken lands on the start of one element, which the TopicId mapper then
                // consumes fully.
                while (jsonParser.nextToken() !== JsonToken.END_ARRAY) {
                    val mappedObject = TOPIC_ID_MAPPER.parse(jsonParser)
                    collection.add(mappedObject)
                }
                `object`.topicItems = collection
            } else {
                // A non-array value such as JSON null leaves an empty list, never null.
                `object`.topicItems = emptyList()
            }
        } else {
            parentObjectMapper.parseField(`object`, fieldName, jsonParser)
        }
    }

    @Throws(IOException::class)
    override fun serialize(`object`: HestiaSubscribeAndUnsubscribeResponse?, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        SUBSCRIPTION_STATUS_TYPE_CONVERTER.serialize(`object`!!.status, "status", true, jsonGenerator)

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

        // Passing false writes the base fields inside the object already open instead of starting
        // a second one.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
