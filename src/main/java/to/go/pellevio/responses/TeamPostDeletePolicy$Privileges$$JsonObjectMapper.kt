/*
 * Maps Privileges, whose "teamMember" and "groupAffiliate" members are separate objects handled by
 * two nested mappers obtained from LoganSquare in the companion. parse walks the members of the
 * current object and routes each to parseField, which hands the value to the matching mapper.
 * serialize writes "groupAffiliate" then "teamMember" as braced objects, each only when non-null.
 */
package to.go.pellevio.responses

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `TeamPostDeletePolicy$Privileges$$JsonObjectMapper` : JsonMapper<TeamPostDeletePolicy.Privileges>() {

    companion object {
        /**
         * Both lookups run once, when the companion initialises, and are reused by every call on
         * this mapper.
         */
        private val TO_GO_GROUP_RESPONSES_TEAMPOSTDELETEPOLICY_TEAMMEMBERPRIVILEGES__JSONOBJECTMAPPER =
            LoganSquare.mapperFor(
                TeamPostDeletePolicy.TeamMemberPrivileges::class.java
            )
        private val TO_GO_GROUP_RESPONSES_TEAMPOSTDELETEPOLICY_GROUPAFFILIATEPRIVILEGES__JSONOBJECTMAPPER =
            LoganSquare.mapperFor(
                TeamPostDeletePolicy.GroupAffiliatePrivileges::class.java
            )
    }

    override fun parse(jsonParser: JsonParser): TeamPostDeletePolicy.Privileges? {
        val instance = TeamPostDeletePolicy.Privileges()

        // Only a parser with no current token is advanced; nested use arrives already on the
        // START_OBJECT.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            // Steps from the member name to its value, so the nested mapper sees START_OBJECT as
            // its current token and does not advance past it.
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // For keys other than the two handled here, this jumps past an object or array value;
            // scalars need no skipping.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(
        instance: TeamPostDeletePolicy.Privileges,
        fieldName: String?,
        jsonParser: JsonParser
    ) {
        if ("groupAffiliate" == fieldName) {
            instance.groupAffiliate =
                TO_GO_GROUP_RESPONSES_TEAMPOSTDELETEPOLICY_GROUPAFFILIATEPRIVILEGES__JSONOBJECTMAPPER.parse(
                    jsonParser
                )
        } else if ("teamMember" == fieldName) {
            instance.teamMember =
                TO_GO_GROUP_RESPONSES_TEAMPOSTDELETEPOLICY_TEAMMEMBERPRIVILEGES__JSONOBJECTMAPPER.parse(
                    jsonParser
                )
        }
    }

    override fun serialize(
        privileges: TeamPostDeletePolicy.Privileges,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (privileges.groupAffiliate != null) {
            jsonGenerator.writeFieldName("groupAffiliate")
            TO_GO_GROUP_RESPONSES_TEAMPOSTDELETEPOLICY_GROUPAFFILIATEPRIVILEGES__JSONOBJECTMAPPER.serialize(
                privileges.groupAffiliate,
                jsonGenerator,
                true
            )
        }
        if (privileges.teamMember != null) {
            jsonGenerator.writeFieldName("teamMember")
            TO_GO_GROUP_RESPONSES_TEAMPOSTDELETEPOLICY_TEAMMEMBERPRIVILEGES__JSONOBJECTMAPPER.serialize(
                privileges.teamMember,
                jsonGenerator,
                true
            )
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
