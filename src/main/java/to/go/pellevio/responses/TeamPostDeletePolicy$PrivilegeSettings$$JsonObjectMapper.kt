/*
 * Reads and writes PrivilegeSettings: a "privileges" object handed to the Privileges mapper in the
 * companion, and an "overridePrivileges" array of strings handled inline. parse fills a defaulted
 * instance member by member through parseField and returns null for any non-object value.
 * serialize emits the array first, then the nested object, leaving out either one when it is null.
 */
package to.go.pellevio.responses

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `TeamPostDeletePolicy$PrivilegeSettings$$JsonObjectMapper` :
    JsonMapper<TeamPostDeletePolicy.PrivilegeSettings>() {

    companion object {
        private val TO_GO_GROUP_RESPONSES_TEAMPOSTDELETEPOLICY_PRIVILEGES__JSONOBJECTMAPPER =
            LoganSquare.mapperFor(
                TeamPostDeletePolicy.Privileges::class.java
            )
    }

    override fun parse(jsonParser: JsonParser): TeamPostDeletePolicy.PrivilegeSettings? {
        val instance = TeamPostDeletePolicy.PrivilegeSettings()

        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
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

    override fun parseField(
        instance: TeamPostDeletePolicy.PrivilegeSettings,
        fieldName: String?,
        jsonParser: JsonParser
    ) {
        if ("overridePrivileges" == fieldName) {
            // Any other value, JSON null included, sets an empty list. An object value here is
            // then skipped by the caller's skipChildren, and the loop below stops on END_ARRAY, so
            // nothing is left half-read.
            if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                val overridePrivileges = ArrayList<String>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // getValueAsString returns the text of numbers and booleans and null for JSON
                    // null, so ["x", 2, null] becomes "x", "2" and null.
                    overridePrivileges.add(jsonParser.getValueAsString(null))
                }
                instance.overridePrivileges = overridePrivileges
            } else {
                instance.overridePrivileges = emptyList()
            }
        } else if ("privileges" == fieldName) {
            instance.privileges =
                TO_GO_GROUP_RESPONSES_TEAMPOSTDELETEPOLICY_PRIVILEGES__JSONOBJECTMAPPER.parse(
                    jsonParser
                )
        }
    }

    override fun serialize(
        privilegeSettings: TeamPostDeletePolicy.PrivilegeSettings,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        // Nested values are written with true so each appears as its own braced object after its
        // key.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        val overridePrivileges = privilegeSettings.overridePrivileges
        if (overridePrivileges != null) {
            jsonGenerator.writeFieldName("overridePrivileges")
            jsonGenerator.writeStartArray()
            // Null entries are left out of the written array, and an empty list is still written
            // as [].
            for (stringValue in overridePrivileges) {
                if (stringValue != null) {
                    jsonGenerator.writeString(stringValue)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (privilegeSettings.privileges != null) {
            jsonGenerator.writeFieldName("privileges")
            TO_GO_GROUP_RESPONSES_TEAMPOSTDELETEPOLICY_PRIVILEGES__JSONOBJECTMAPPER.serialize(
                privilegeSettings.privileges,
                jsonGenerator,
                true
            )
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
