/*
 * Maps TopicId to a JSON object with a single topicId key, using the usual parse loop that hands
 * each key to parseField.
 */
package to.go.lanlelin.websocket

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `TopicId$$JsonObjectMapper`: JsonMapper<TopicId>() {
    public override fun parse(jp: JsonParser): TopicId? {
        val instance = TopicId()
        if (jp.getCurrentToken() == null) {
            jp.nextToken()
        }
        // A value that is not an object, such as a bare string, yields null instead of a TopicId.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.getCurrentName()
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // parseField ignores every key except topicId, and any nested value under such a key
            // is skipped here, so the loop stays on the object's own keys.
            jp.skipChildren()
        }
        return instance
    }

    public override fun parseField(instance: TopicId, fieldName: String?, jp: JsonParser) {
        if ("topicId".equals(fieldName)) {
            // A nested value or a JSON null returns null here and leaves id unchanged.
            instance.id = jp.getValueAsString(null) ?: instance.id
        }
    }

    public override fun serialize(instance: TopicId, jgen: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        // A parsed JSON null keeps the default, so the key is always written after a parse.
        if (instance.id != null) {
            jgen.writeStringField("topicId", instance.id)
        }
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }
}
