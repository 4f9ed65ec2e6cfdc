/*
 * Maps the Config object, whose "open" and "close" members are both PrivilegeSettings and so share
 * one nested mapper from the companion. parse checks that the current token opens an object, then
 * reads member names in order and lets parseField fill the matching property. serialize writes
 * each non-null property as a nested object, "close" before "open".
 */
package to.go.pellevio.responses

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `TeamPostDeletePolicy$Config$$JsonObjectMapper` : JsonMapper<TeamPostDeletePolicy.Config>() {

    companion object {
        private val TO_GO_GROUP_RESPONSES_TEAMPOSTDELETEPOLICY_PRIVILEGESETTINGS__JSONOBJECTMAPPER =
            LoganSquare.mapperFor(
                TeamPostDeletePolicy.PrivilegeSettings::class.java
            )
    }

    override fun parse(jsonParser: JsonParser): TeamPostDeletePolicy.Config? {
        val instance = TeamPostDeletePolicy.Config()

        // Called directly on a fresh parser, no token has been read yet; called from an enclosing
        // mapper, the parser already sits on this value's START_OBJECT and must not be advanced.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            // Moves from the member name onto its value, which is where parseField and any nested
            // mapper expect to start.
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(
        instance: TeamPostDeletePolicy.Config,
        fieldName: String?,
        jsonParser: JsonParser
    ) {
        if ("close" == fieldName) {
            instance.close = TO_GO_GROUP_RESPONSES_TEAMPOSTDELETEPOLICY_PRIVILEGESETTINGS__JSONOBJECTMAPPER.parse(
                jsonParser
            )
        } else if ("open" == fieldName) {
            instance.open = TO_GO_GROUP_RESPONSES_TEAMPOSTDELETEPOLICY_PRIVILEGESETTINGS__JSONOBJECTMAPPER.parse(
                jsonParser
            )
        }
    }

    override fun serialize(
        teamPostDeletePolicyConfig: TeamPostDeletePolicy.Config,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        // Callers pass false when they have already opened the enclosing object and want only the
        // members written into it.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (teamPostDeletePolicyConfig.close != null) {
            jsonGenerator.writeFieldName("close")
            TO_GO_GROUP_RESPONSES_TEAMPOSTDELETEPOLICY_PRIVILEGESETTINGS__JSONOBJECTMAPPER.serialize(
                teamPostDeletePolicyConfig.close,
                jsonGenerator,
                true
            )
        }
        if (teamPostDeletePolicyConfig.open != null) {
            jsonGenerator.writeFieldName("open")
            TO_GO_GROUP_RESPONSES_TEAMPOSTDELETEPOLICY_PRIVILEGESETTINGS__JSONOBJECTMAPPER.serialize(
                teamPostDeletePolicyConfig.open,
                jsonGenerator,
                true
            )
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
