/*
 * Reads and writes TopicDiffResponse as JSON. It uses the same object loop as the request mapper
 * and hands unknown keys to the base-response mapper. Each itemList entry is parsed by the shared
 * TopicDiffItem mapper. During serialize, that mapper writes every item as its own object, while
 * the base mapper adds its fields without opening a new object.
 */
package to.go.lanlelin.websocket

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `TopicDiffResponse$$JsonObjectMapper`: JsonMapper<TopicDiffResponse>() {
    companion object {
        private val parentObjectMapper = LoganSquare.mapperFor<HestiaBaseResponse>(HestiaBaseResponse::class.java)
        private val topicDiffItemMapper = LoganSquare.mapperFor<TopicDiffItem>(TopicDiffItem::class.java)
    }

    public override fun parse(jp: JsonParser): TopicDiffResponse? {
        val instance = TopicDiffResponse()
        if (jp.getCurrentToken() == null) {
            jp.nextToken()
        }
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.getCurrentName()
            jp.nextToken()
            parseField(instance, fieldName, jp)
            jp.skipChildren()
        }
        return instance
    }

    public override fun parseField(instance: TopicDiffResponse, fieldName: String?, jp: JsonParser) {
        if ("itemList".equals(fieldName)) {
            // Any value that is not an array, such as a JSON null or an object, resets itemList to
            // an empty list instead of keeping the earlier one.
            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                val list = ArrayList<TopicDiffItem>()
                // Each nextToken steps onto the next element, and the item mapper reads through
                // that element's last token, so the loop stops on END_ARRAY.
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    list.add(topicDiffItemMapper.parse(jp))
                }
                instance.itemList = list
            } else {
                instance.itemList = listOf<TopicDiffItem>()
            }
        } else if ("sender".equals(fieldName)) {
            // A null from getValueAsString keeps the current sender, which on a fresh instance is
            // still the empty default.
            instance.sender = jp.getValueAsString(null) ?: instance.sender
        } else if ("topicId".equals(fieldName)) {
            instance.topicId = jp.getValueAsString(null) ?: instance.topicId
        } else {
            parentObjectMapper.parseField(instance, fieldName, jp)
        }
    }

    public override fun serialize(instance: TopicDiffResponse, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        val list = instance.itemList
        // An empty list still writes itemList as an empty array.
        if (list != null) {
            jgen.writeFieldName("itemList")
            jgen.writeStartArray()
            for (item in list) {
                // parsed lists may hold nulls for non-object entries
                if (item != null) {
                    topicDiffItemMapper.serialize(item, jgen, true)
                }
            }
            jgen.writeEndArray()
        }
        if (instance.sender != null) {
            jgen.writeStringField("sender", instance.sender)
        }
        if (instance.topicId != null) {
            jgen.writeStringField("topicId", instance.topicId)
        }
        parentObjectMapper.serialize(instance, jgen, false)
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }
}
