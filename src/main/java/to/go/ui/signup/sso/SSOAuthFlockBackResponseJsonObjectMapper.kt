/*
 * Reads and writes SSOAuthFlockBackResponse as JSON for LoganSquare. parse walks a single JSON
 * object and passes each field's value to parseField, which fills guid or token; serialize writes
 * only the fields that are not null.
 */
package to.go.ui.signup.sso

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import to.go.ui.signup.sso.SSOAuthWebifiedActivity.SSOAuthFlockBackResponse

// @formatter:off
class `SSOAuthWebifiedActivity$SSOAuthFlockBackResponse$$JsonObjectMapper`
  : JsonMapper<SSOAuthFlockBackResponse>() {
    
    override fun parse(parser: JsonParser): SSOAuthFlockBackResponse? {
        val instance = SSOAuthFlockBackResponse()
        // A parser that has not been advanced yet is moved onto its first token, so the object
        // check below sees real input.
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        // Input that is not an object, such as an array, a scalar or a JSON null, is skipped whole
        // and gives null rather than an empty instance.
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            // Moves from the field name to its value before parseField reads it.
            parser.nextToken()
            parseField(instance, fieldName, parser)
            // Consumes any nested object or array left unread, so the loop resumes at the next
            // field name; scalars are left as they are.
            parser.skipChildren()
        }
        return instance
    }

    // Unknown field names are ignored. getValueAsString(null) returns null for a JSON null, object
    // or array, and returns numbers and booleans as text.
    override fun parseField(instance: SSOAuthFlockBackResponse, fieldName: String?, parser: JsonParser) {
        if ("guid" == fieldName) {
            instance.guid = parser.getValueAsString(null)
        } else if ("token" == fieldName) {
            instance.token = parser.getValueAsString(null)
        }
    }

    // Passing writeStartAndEnd as false writes only the fields, into an object the caller already
    // has open.
    override fun serialize(`object`: SSOAuthFlockBackResponse, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        if (`object`.guid != null) {
            generator.writeStringField("guid", `object`.guid)
        }
        if (`object`.token != null) {
            generator.writeStringField("token", `object`.token)
        }
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
