/*
 * Converts WebViewTeamInfo to and from one flat JSON object with the keys id, url, name and
 * isPaid, using Jackson's streaming parser and generator. parse moves to the object start, returns
 * null for non-object input, and passes each field to parseField. Unknown keys are ignored and
 * their nested values skipped.
 */
package to.go.talrolor.web.flockback.methods.teamInfo.beans

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `WebViewTeamInfo$$JsonObjectMapper` : JsonMapper<WebViewTeamInfo>() {

    override fun parse(parser: JsonParser): WebViewTeamInfo? {
        val instance = WebViewTeamInfo()
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        // Each step reads a field name and then moves onto its value before dispatch.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()
            parseField(instance, fieldName, parser)
            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: WebViewTeamInfo, fieldName: String, parser: JsonParser) {
        when {
            "isPaid" == fieldName -> {
                // A JSON null leaves paid null rather than turning it into false, so an unset
                // payment status stays unset.
                instance.paid =
                    if (parser.currentToken != JsonToken.VALUE_NULL) parser.valueAsBoolean else null
            }
            "id" == fieldName -> instance.teamID = parser.valueAsLong
            "name" == fieldName -> instance.teamName = parser.getValueAsString(null)
            "url" == fieldName -> instance.teamURL = parser.getValueAsString(null)
        }
    }

    override fun serialize(
        `object`: WebViewTeamInfo,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // isPaid is written only when paid is set, which the handler does only for non-public
        // callers.
        if (`object`.paid != null) {
            jsonGenerator.writeBooleanField("isPaid", `object`.paid!!)
        }
        // id is always written, even when it is still the default of 1.
        jsonGenerator.writeNumberField("id", `object`.teamID)
        if (`object`.teamName != null) {
            jsonGenerator.writeStringField("name", `object`.teamName)
        }
        if (`object`.teamURL != null) {
            jsonGenerator.writeStringField("url", `object`.teamURL)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

}
