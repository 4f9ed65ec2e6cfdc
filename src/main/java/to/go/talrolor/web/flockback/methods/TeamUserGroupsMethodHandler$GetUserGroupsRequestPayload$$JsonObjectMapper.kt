/*
 * Maps the request payload to and from JSON for LoganSquare. parse walks one object's fields and
 * hands each to parseField, which reads only "teamId"; serialize writes that key only when teamID
 * is set, so a null ID leaves the object empty.
 */
package to.go.talrolor.web.flockback.methods

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// Named so that LoganSquare finds it for the nested payload class.
class `TeamUserGroupsMethodHandler$GetUserGroupsRequestPayload$$JsonObjectMapper` : JsonMapper<TeamUserGroupsMethodHandler.GetUserGroupsRequestPayload>() {
    override fun parse(jp: JsonParser): TeamUserGroupsMethodHandler.GetUserGroupsRequestPayload? {
        val instance = TeamUserGroupsMethodHandler.GetUserGroupsRequestPayload()
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        // A payload that is not a JSON object, such as an array or a bare number, is skipped whole
        // and parsed as null rather than as an empty payload.
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // Skipping children after each field steps past nested objects or arrays under keys
            // that parseField ignores, so the loop resumes at the next key.
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: TeamUserGroupsMethodHandler.GetUserGroupsRequestPayload, fieldName: String?, jp: JsonParser) {
        if ("teamId" == fieldName) {
            // An explicit JSON null clears the ID; other values are coerced to a long by the
            // parser.
            instance.teamID = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.getValueAsLong()
        }
    }

    override fun serialize(`object`: TeamUserGroupsMethodHandler.GetUserGroupsRequestPayload, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        if (`object`.teamID != null) {
            jsonGenerator.writeNumberField("teamId", `object`.teamID!!.toLong())
        }

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
