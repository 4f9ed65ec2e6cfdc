/*
 * Converts TopicDiffRequest to and from JSON with a streaming parser and generator. parse expects
 * an opening object and passes each key, with the parser on its value, to parseField. Keys this
 * class does not handle go to the base-request mapper. serialize also calls that mapper, with
 * writeStartAndEnd false, so the base fields land inside the same object.
 */
package to.go.lanlelin.websocket

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `TopicDiffRequest$$JsonObjectMapper`: JsonMapper<TopicDiffRequest>() {
    companion object {
        /**
         * Looked up once when the companion initializes and shared by every instance of this
         * mapper.
         */
        private val parentObjectMapper = LoganSquare.mapperFor<HestiaBaseRequest>(HestiaBaseRequest::class.java)
    }

    public override fun parse(jp: JsonParser): TopicDiffRequest? {
        val instance = TopicDiffRequest()
        if (jp.getCurrentToken() == null) {
            jp.nextToken()
        }
        // Any value other than an object, including a JSON null, is skipped in full and yields
        // null rather than a default request.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.getCurrentName()
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // Skips any nested value the field handler left unread, so the next nextToken lands on
            // a key or on END_OBJECT.
            jp.skipChildren()
        }
        return instance
    }

    public override fun parseField(instance: TopicDiffRequest, fieldName: String?, jp: JsonParser) {
        if ("count".equals(fieldName)) {
            instance.count = jp.getValueAsInt()
        } else if ("fetchType".equals(fieldName)) {
            // A null result keeps the default fetchType.
            jp.getValueAsString(null)?.let { instance.fetchType = it }
        } else if ("itemsAfter".equals(fieldName)) {
            instance.itemsAfter = jp.getValueAsLong()
        } else if ("topicId".equals(fieldName)) {
            jp.getValueAsString(null)?.let { instance.topicId = it }
        } else {
            parentObjectMapper.parseField(instance, fieldName, jp)
        }
    }

    public override fun serialize(instance: TopicDiffRequest, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        jgen.writeNumberField("count", instance.count)
        if (instance.fetchType != null) {
            jgen.writeStringField("fetchType", instance.fetchType)
        }
        jgen.writeNumberField("itemsAfter", instance.itemsAfter)
        if (instance.topicId != null) {
            jgen.writeStringField("topicId", instance.topicId)
        }
        parentObjectMapper.serialize(instance, jgen, false)
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }
}
