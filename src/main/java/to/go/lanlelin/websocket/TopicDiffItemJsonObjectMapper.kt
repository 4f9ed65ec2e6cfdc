package to.go.lanlelin.websocket

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

/**
 * Looked up by LoganSquare as the mapper for TopicDiffItem, so its name must stay the data class
 * name followed by $$JsonObjectMapper.
 */
class `TopicDiffItem$$JsonObjectMapper`: JsonMapper<TopicDiffItem>() {
    public override fun parse(jp: JsonParser): TopicDiffItem? {
        val instance = TopicDiffItem()
        // A fresh parser has no current token yet, so advance once to reach the opening brace.
        if (jp.getCurrentToken() == null) {
            jp.nextToken()
        }
        // Anything other than an object is skipped whole so the caller's parser stays aligned, and
        // null is returned instead of a default item.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        // Each pass reads a field name, moves onto its value, then skips any nested value the
        // field handler did not consume.
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.getCurrentName()
            jp.nextToken()
            parseField(instance, fieldName, jp)
            jp.skipChildren()
        }
        return instance
    }

    public override fun parseField(instance: TopicDiffItem, fieldName: String?, jp: JsonParser) {
        if ("jsonData".equals(fieldName)) {
            // A JSON null or a nested value yields null here, so jsonData keeps its default value
            // to respect its non-null declared type.
            jp.getValueAsString(null)?.let { instance.jsonData = it }
        } else if ("publishedAt".equals(fieldName)) {
            // Values that cannot be read as a number become 0.
            instance.publishedAt = jp.getValueAsLong()
        }
    }

    public override fun serialize(instance: TopicDiffItem, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        // Guards against a null jsonData; a skipped jsonData means a round trip drops the
        // field rather than writing null.
        if (instance.jsonData != null) {
            jgen.writeStringField("jsonData", instance.jsonData)
        }
        jgen.writeNumberField("publishedAt", instance.publishedAt)
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }
}
