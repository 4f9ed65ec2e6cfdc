/*
 * Reads a JSON object into a TeamPostDeletePolicy and writes one back out, handing the "config"
 * member to the Config mapper kept in the companion. parse starts from an instance that carries
 * its defaults and feeds each member to parseField, so absent or unknown keys leave those defaults
 * untouched. serialize writes "config" only when it is non-null.
 */
package to.go.pellevio.responses

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `TeamPostDeletePolicy$$JsonObjectMapper` : JsonMapper<TeamPostDeletePolicy>() {

    companion object {
        private val TO_GO_GROUP_RESPONSES_TEAMPOSTDELETEPOLICY_CONFIG__JSONOBJECTMAPPER =
            LoganSquare.mapperFor(
                TeamPostDeletePolicy.Config::class.java
            )
    }

    override fun parse(jsonParser: JsonParser): TeamPostDeletePolicy? {
        val instance = TeamPostDeletePolicy()

        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Anything but an object, such as JSON null or a string, is skipped and yields null rather
        // than an instance.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Skips the whole value of an unrecognised key when that value is an object or array;
            // after a handled value the parser already sits on its closing token, so nothing
            // moves.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(
        teamPostDeletePolicy: TeamPostDeletePolicy,
        fieldName: String?,
        jsonParser: JsonParser
    ) {
        if ("config" == fieldName) {
            teamPostDeletePolicy.config = TO_GO_GROUP_RESPONSES_TEAMPOSTDELETEPOLICY_CONFIG__JSONOBJECTMAPPER.parse(jsonParser)
        }
    }

    override fun serialize(
        teamPostDeletePolicy: TeamPostDeletePolicy,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (teamPostDeletePolicy.config != null) {
            jsonGenerator.writeFieldName("config")
            TO_GO_GROUP_RESPONSES_TEAMPOSTDELETEPOLICY_CONFIG__JSONOBJECTMAPPER.serialize(
                teamPostDeletePolicy.config,
                jsonGenerator,
                true
            )
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
