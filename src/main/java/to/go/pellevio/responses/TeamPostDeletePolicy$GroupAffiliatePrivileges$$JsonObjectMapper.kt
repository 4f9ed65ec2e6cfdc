/*
 * Converts GroupAffiliatePrivileges, whose two fields are GroupPostDeleteLevel values stored in
 * JSON as plain strings, using one converter instance from the companion in both directions. parse
 * walks the object's members and sends each to parseField, where the converter turns the string
 * into a level. serialize hands both fields to the converter with no null check, since they
 * default to MEMBER and MODERATOR.
 */
package to.go.pellevio.responses

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `TeamPostDeletePolicy$GroupAffiliatePrivileges$$JsonObjectMapper` :
    JsonMapper<TeamPostDeletePolicy.GroupAffiliatePrivileges>() {

    companion object {
        @JvmField
        protected val TO_GO_GROUP_RESPONSES_TEAMPOSTDELETEPOLICY_GROUPPOSTDELETELEVEL_GROUPPOSTDELETELEVELENUMCONVERTER =
            TeamPostDeletePolicy.GroupPostDeleteLevel.GroupPostDeleteLevelEnumConverter()
    }

    override fun parse(jsonParser: JsonParser): TeamPostDeletePolicy.GroupAffiliatePrivileges? {
        val instance = TeamPostDeletePolicy.GroupAffiliatePrivileges()

        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // A non-object value, for example JSON null, is skipped and produces null rather than an
        // instance with defaults.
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
        instance: TeamPostDeletePolicy.GroupAffiliatePrivileges,
        fieldName: String?,
        jsonParser: JsonParser
    ) {
        // The converter maps unmatched strings to null; the default is then kept.
        if ("deleteOthersPost" == fieldName) {
            // Example: "deleteOthersPost": "member" becomes MEMBER, while "Member" or "admin"
            // matches no level string and leaves MODERATOR in place.
            instance.deleteOthersPost =
                TO_GO_GROUP_RESPONSES_TEAMPOSTDELETEPOLICY_GROUPPOSTDELETELEVEL_GROUPPOSTDELETELEVELENUMCONVERTER.parse(
                    jsonParser
                ) ?: instance.deleteOthersPost
        } else if ("deleteSelfPost" == fieldName) {
            instance.deleteSelfPost =
                TO_GO_GROUP_RESPONSES_TEAMPOSTDELETEPOLICY_GROUPPOSTDELETELEVEL_GROUPPOSTDELETELEVELENUMCONVERTER.parse(
                    jsonParser
                ) ?: instance.deleteSelfPost
        }
    }

    override fun serialize(
        groupAffiliatePrivileges: TeamPostDeletePolicy.GroupAffiliatePrivileges,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // The converter writes the level's string under the given key, e.g.
        // "deleteOthersPost":"moderator" for the default; the order of the two keys does not
        // matter to parse, which matches by name.
        TO_GO_GROUP_RESPONSES_TEAMPOSTDELETEPOLICY_GROUPPOSTDELETELEVEL_GROUPPOSTDELETELEVELENUMCONVERTER.serialize(
            groupAffiliatePrivileges.deleteOthersPost,
            "deleteOthersPost",
            true,
            jsonGenerator
        )
        TO_GO_GROUP_RESPONSES_TEAMPOSTDELETEPOLICY_GROUPPOSTDELETELEVEL_GROUPPOSTDELETELEVELENUMCONVERTER.serialize(
            groupAffiliatePrivileges.deleteSelfPost,
            "deleteSelfPost",
            true,
            jsonGenerator
        )
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
