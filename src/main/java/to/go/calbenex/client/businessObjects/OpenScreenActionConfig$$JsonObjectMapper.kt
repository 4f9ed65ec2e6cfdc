/*
 * Maps OpenScreenActionConfig to and from JSON through Jackson's streaming parser and generator,
 * as a LoganSquare JsonMapper. parse walks one JSON object key by key and hands each value to
 * parseField, which fills the two own fields and passes every other key to the ActionConfig
 * mapper. serialize writes the own fields and then the parent's into the same object. Validation
 * runs only after every field is read.
 */
package to.go.calbenex.client.businessObjects

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `OpenScreenActionConfig$$JsonObjectMapper` : JsonMapper<OpenScreenActionConfig>() {
    override fun parse(jsonParser: JsonParser): OpenScreenActionConfig? {
        val objectInstance = OpenScreenActionConfig()

        // A fresh parser has no current token yet, so it is advanced once to reach the opening
        // brace.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }

        // If the value is not an object, for example an array, it is skipped whole and no instance
        // is returned.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }

        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            // Moves from the field name to its value so parseField reads the value itself.
            jsonParser.nextToken()
            parseField(objectInstance, fieldName, jsonParser)
            // Skips any nested value that parseField left unread, so the next loop turn starts at
            // a field name.
            jsonParser.skipChildren()
        }

        // Runs the validation only once every field is set.
        objectInstance.onParseComplete()
        return objectInstance
    }

    override fun parseField(
        objectInstance: OpenScreenActionConfig,
        fieldName: String?,
        jsonParser: JsonParser
    ) {
        if ("chat" == fieldName) {
            objectInstance.guid = jsonParser.getValueAsString(null)
        } else if ("screen" == fieldName) {
            // For example {"chat":"abc","screen":"invite"} yields guid "abc" and screenType
            // INVITE.
            objectInstance.screenType = TO_GO_INTEGRATIONS_CLIENT_BUSINESSOBJECTS_OPENSCREENACTIONCONFIG_SCREENTYPE_TYPECONVERTER.parse(jsonParser)
        } else {
            // Unknown keys go to the ActionConfig mapper, so inherited fields parse in the same
            // pass.
            PARENT_OBJECT_MAPPER.parseField(objectInstance, fieldName, jsonParser)
        }
    }

    override fun serialize(
        `object`: OpenScreenActionConfig,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        // A null guid leaves the "chat" key out rather than writing null.
        if (`object`.guid != null) {
            jsonGenerator.writeStringField("chat", `object`.guid)
        }

        TO_GO_INTEGRATIONS_CLIENT_BUSINESSOBJECTS_OPENSCREENACTIONCONFIG_SCREENTYPE_TYPECONVERTER.serialize(`object`.screenType, "screen", true, jsonGenerator)
        // False keeps the parent from opening its own object, so its fields join this one.
        PARENT_OBJECT_MAPPER.serialize(`object`, jsonGenerator, false)

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {
        protected val TO_GO_INTEGRATIONS_CLIENT_BUSINESSOBJECTS_OPENSCREENACTIONCONFIG_SCREENTYPE_TYPECONVERTER = OpenScreenActionConfig.ScreenType.TypeConverter()
        private val PARENT_OBJECT_MAPPER: JsonMapper<ActionConfig> = LoganSquare.mapperFor(ActionConfig::class.java)
    }
}
