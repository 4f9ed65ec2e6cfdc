/*
 * Maps UserInfo to and from JSON with Jackson's streaming API. parse steps through the keys of one
 * object and lets parseField set the matching property. serialize writes each non-null property
 * under its JSON key, in alphabetical key order, optionally inside its own object braces.
 */
package to.go.talrolor.web.flockback.methods.userInfo.beans

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

/**
 * LoganSquare finds this mapper through its class name.
 */
class `UserInfo$$JsonObjectMapper` : JsonMapper<UserInfo>() {
    override fun parse(jsonParser: JsonParser): UserInfo? {
        var instance: UserInfo? = UserInfo()
        // A parser that has not started yet has no current token, so it is advanced once to reach
        // the opening brace.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        // Each turn reads a key, moves onto its value and stores it, then skips any nested content
        // so the loop resumes at the next key; unknown keys are simply skipped.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    /**
     * Keys are matched exactly and case-sensitively; text values are read with
     * getValueAsString(null), which returns null for a JSON null or for an object or array value.
     */
    override fun parseField(instance: UserInfo?, fieldName: String?, jsonParser: JsonParser) {
        if ("email" == fieldName) {
            instance!!.email = jsonParser.getValueAsString(null)
        } else if ("firstName" == fieldName) {
            instance!!.firstName = jsonParser.getValueAsString(null)
        } else if ("id" == fieldName) {
            instance!!.guid = jsonParser.getValueAsString(null)
        } else if ("lastName" == fieldName) {
            instance!!.lastName = jsonParser.getValueAsString(null)
        } else if ("isLicensed" == fieldName) {
            // A JSON null becomes a null property rather than being coerced, since valueAsBoolean
            // would give false.
            instance!!.licenseStatus = if (jsonParser.currentToken != JsonToken.VALUE_NULL) jsonParser.valueAsBoolean else null
        } else if ("profileImage" == fieldName) {
            instance!!.profileImage = jsonParser.getValueAsString(null)
        } else if ("role" == fieldName) {
            instance!!.role = jsonParser.getValueAsString(null)
        } else if ("teamId" == fieldName) {
            // The team id gets the same null handling; valueAsLong would otherwise give 0.
            instance!!.teamID = if (jsonParser.currentToken != JsonToken.VALUE_NULL) jsonParser.valueAsLong else null
        } else if ("teamPlan" == fieldName) {
            instance!!.teamPlan = jsonParser.getValueAsString(null)
        } else if ("timezone" == fieldName) {
            instance!!.timezone = jsonParser.getValueAsString(null)
        }
    }

    /**
     * With writeStartAndEnd false, only the fields are written, so a caller can place them inside
     * an object it has already opened; null properties are left out rather than written as JSON
     * null.
     */
    override fun serialize(`object`: UserInfo?, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (`object`!!.email != null) {
            jsonGenerator.writeStringField("email", `object`!!.email)
        }
        if (`object`!!.firstName != null) {
            jsonGenerator.writeStringField("firstName", `object`!!.firstName)
        }
        if (`object`!!.guid != null) {
            jsonGenerator.writeStringField("id", `object`!!.guid)
        }
        if (`object`!!.lastName != null) {
            jsonGenerator.writeStringField("lastName", `object`!!.lastName)
        }
        if (`object`!!.licenseStatus != null) {
            jsonGenerator.writeBooleanField("isLicensed", `object`!!.licenseStatus!!)
        }
        if (`object`!!.profileImage != null) {
            jsonGenerator.writeStringField("profileImage", `object`!!.profileImage)
        }
        if (`object`!!.role != null) {
            jsonGenerator.writeStringField("role", `object`!!.role)
        }
        if (`object`!!.teamID != null) {
            jsonGenerator.writeNumberField("teamId", `object`!!.teamID!!)
        }
        if (`object`!!.teamPlan != null) {
            jsonGenerator.writeStringField("teamPlan", `object`!!.teamPlan)
        }
        if (`object`!!.timezone != null) {
            jsonGenerator.writeStringField("timezone", `object`!!.timezone)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
