/*
 * Converts RecordWidgetLoadedRequestPayload to and from JSON. parse checks that the input opens an
 * object and feeds each field to parseField, which keeps only "label"; serialize writes "label"
 * back, wrapped in braces only when asked to.
 */
package to.go.talrolor.web.flockback.methods.recordWidgetLoaded

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare resolves this mapper by its class name
class `RecordWidgetLoadedRequestPayload$$JsonObjectMapper` : JsonMapper<RecordWidgetLoadedRequestPayload>() {
    override fun parse(jsonParser: JsonParser): RecordWidgetLoadedRequestPayload? {
        val instance = RecordWidgetLoadedRequestPayload()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Input that is not an object yields null; skipChildren first moves past an array, so the
        // parser ends up after it.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: RecordWidgetLoadedRequestPayload, fieldName: String?, jsonParser: JsonParser) {
        if ("label" == fieldName) {
            // Scalars become text and anything else becomes null: "label": 7 gives "7", while
            // "label": {} or "label": null gives null.
            instance.label = jsonParser.getValueAsString(null)
        }
    }

    override fun serialize(`object`: RecordWidgetLoadedRequestPayload, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // A null label is left out rather than written as a JSON null.
        `object`.label?.let { jsonGenerator.writeStringField("label", it) }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
