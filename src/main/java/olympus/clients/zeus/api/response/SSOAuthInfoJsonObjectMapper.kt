/*
 * Reads and writes SSOAuthInfo for LoganSquare through Jackson's streaming API: parse walks the
 * object's fields and hands each to parseField, and serialize writes the properties back under the
 * same keys.
 */
package olympus.clients.zeus.api.response

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `SSOAuthInfo$$JsonObjectMapper` : JsonMapper<SSOAuthInfo>() {

    override fun parse(parser: JsonParser): SSOAuthInfo? {

        val instance = SSOAuthInfo()
        // A fresh parser has no current token yet, so it is moved onto the first one.
        if (parser.currentToken == null) {
            parser.nextToken()
        }

        // Anything but an object, such as JSON null or an array, is skipped whole and yields null.
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }

        while (parser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()

            parseField(instance, fieldName, parser)
            // Skips any nested value parseField did not read, such as an unknown key's object, so
            // the next step lands on a field name.
            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: SSOAuthInfo, fieldName: String?, parser: JsonParser) {

        if ("buttonLabel" == fieldName) {
            // getValueAsString(null) returns null for non-string values such as JSON null; such
            // values are not assigned, so the non-null property keeps its default.
            parser.getValueAsString(null)?.let { instance.buttonLabel = it }
        } else if ("idpRedirectURL" == fieldName) {
            parser.getValueAsString(null)?.let { instance.redirectURL = it }
        } else if ("strictSSO" == fieldName) {
            // Non-boolean values are read leniently, and ones Jackson cannot convert give false.
            instance.strictSSO = parser.valueAsBoolean
        } else if ("teamName" == fieldName) {
            parser.getValueAsString(null)?.let { instance.teamName = it }
        }
    }

    override fun serialize(`object`: SSOAuthInfo, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {

        // With writeStartAndEnd false, only the fields are written, into an object the caller has
        // already opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // These checks guard against a null in a non-null property.
        if (`object`.buttonLabel != null) {
            jsonGenerator.writeStringField("buttonLabel", `object`.buttonLabel)
        }
        if (`object`.redirectURL != null) {
            jsonGenerator.writeStringField("idpRedirectURL", `object`.redirectURL)
        }

        jsonGenerator.writeBooleanField("strictSSO", `object`.strictSSO)

        if (`object`.teamName != null) {
            jsonGenerator.writeStringField("teamName", `object`.teamName)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
