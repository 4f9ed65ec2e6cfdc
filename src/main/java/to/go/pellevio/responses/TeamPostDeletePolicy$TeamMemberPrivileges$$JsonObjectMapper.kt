/*
 * Converts TeamMemberPrivileges to and from JSON, where deleteSelfPost and deleteOthersPost are
 * TeamPostDeleteLevel values written as strings through one converter kept in the companion. parse
 * begins with an instance holding ADMIN and NONE, reads each member via parseField and returns
 * null when the value is not an object. serialize writes both levels under their keys.
 */
package to.go.pellevio.responses

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `TeamPostDeletePolicy$TeamMemberPrivileges$$JsonObjectMapper` :
    JsonMapper<TeamPostDeletePolicy.TeamMemberPrivileges>() {

    companion object {
        @JvmField
        protected val TO_GO_GROUP_RESPONSES_TEAMPOSTDELETEPOLICY_TEAMPOSTDELETELEVEL_TEAMPOSTDELETELEVELENUMCONVERTER =
            TeamPostDeletePolicy.TeamPostDeleteLevel.TeamPostDeleteLevelEnumConverter()
    }

    override fun parse(jsonParser: JsonParser): TeamPostDeletePolicy.TeamMemberPrivileges? {
        val instance = TeamPostDeletePolicy.TeamMemberPrivileges()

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
            // Keeps the loop aligned on member names by skipping an unhandled object or array
            // value.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(
        instance: TeamPostDeletePolicy.TeamMemberPrivileges,
        fieldName: String?,
        jsonParser: JsonParser
    ) {
        if ("deleteOthersPost" == fieldName) {
            // A level string matching neither "none" nor "admin", such as "moderator", which only
            // the group levels know, converts to null, and the elvis keeps the current value: NONE
            // for a fresh instance.
            instance.deleteOthersPost =
                TO_GO_GROUP_RESPONSES_TEAMPOSTDELETEPOLICY_TEAMPOSTDELETELEVEL_TEAMPOSTDELETELEVELENUMCONVERTER.parse(
                    jsonParser
                ) ?: instance.deleteOthersPost
        } else if ("deleteSelfPost" == fieldName) {
            instance.deleteSelfPost =
                TO_GO_GROUP_RESPONSES_TEAMPOSTDELETEPOLICY_TEAMPOSTDELETELEVEL_TEAMPOSTDELETELEVELENUMCONVERTER.parse(
                    jsonParser
                ) ?: instance.deleteSelfPost
        }
    }

    override fun serialize(
        teamMemberPrivileges: TeamPostDeletePolicy.TeamMemberPrivileges,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // Output follows the current values, so an instance never parsed from input writes
        // "deleteOthersPost":"none" and "deleteSelfPost":"admin".
        TO_GO_GROUP_RESPONSES_TEAMPOSTDELETEPOLICY_TEAMPOSTDELETELEVEL_TEAMPOSTDELETELEVELENUMCONVERTER.serialize(
            teamMemberPrivileges.deleteOthersPost,
            "deleteOthersPost",
            true,
            jsonGenerator
        )
        TO_GO_GROUP_RESPONSES_TEAMPOSTDELETEPOLICY_TEAMPOSTDELETELEVEL_TEAMPOSTDELETELEVELENUMCONVERTER.serialize(
            teamMemberPrivileges.deleteSelfPost,
            "deleteSelfPost",
            true,
            jsonGenerator
        )
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
