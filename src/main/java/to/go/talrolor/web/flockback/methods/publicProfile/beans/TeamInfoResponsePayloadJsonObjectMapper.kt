/*
 * Maps TeamInfoResponsePayload to and from JSON with Jackson streaming calls, in the same way as
 * the profile response mapper. The only recognised key, result, is decoded into the id property of
 * type WebViewTeamInfo. That decoding is done by a LoganSquare mapper held in the companion
 * object, and serialize writes the value back under result.
 */
package to.go.talrolor.web.flockback.methods.publicProfile.beans

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import to.go.talrolor.web.flockback.methods.teamInfo.beans.WebViewTeamInfo

// Named after LoganSquare's generated mapper convention so it is found by class name.
class `TeamInfoResponsePayload$$JsonObjectMapper` : JsonMapper<TeamInfoResponsePayload>() {
    override fun parse(jsonParser: JsonParser): TeamInfoResponsePayload? {
        val teamsInfoResponsePayload = TeamInfoResponsePayload()
        // A fresh parser has no current token, so it is advanced once before the START_OBJECT
        // check.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }

        // A non-object value is skipped whole, and null is returned instead of a half-filled
        // payload.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }

        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()

            parseField(teamsInfoResponsePayload, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return teamsInfoResponsePayload
    }

    override fun parseField(
        objectInstance: TeamInfoResponsePayload,
        fieldName: String?,
        jsonParser: JsonParser
    ) {
        // The !! means a null result from the nested mapper ends parsing with a
        // NullPointerException instead of keeping the default WebViewTeamInfo.
        when {
            "result" == fieldName -> objectInstance.id =
                TO_GO_APP_WEB_FLOCKBACK_METHODS_TEAMINFO_BEANS_WEBVIEWTEAMINFO__JSONOBJECTMAPPER.parse(
                    jsonParser
                )!!
        }
    }

    override fun serialize(
        objectInstance: TeamInfoResponsePayload,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        if (objectInstance.id != null) {
            jsonGenerator.writeFieldName("result")
            TO_GO_APP_WEB_FLOCKBACK_METHODS_TEAMINFO_BEANS_WEBVIEWTEAMINFO__JSONOBJECTMAPPER.serialize(
                objectInstance.id, jsonGenerator, true
            )
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {

        /**
         * Resolved once for the companion and shared by every parse and serialize call on this
         * mapper.
         */
        private val TO_GO_APP_WEB_FLOCKBACK_METHODS_TEAMINFO_BEANS_WEBVIEWTEAMINFO__JSONOBJECTMAPPER =
            LoganSquare.mapperFor(WebViewTeamInfo::class.java)
    }
}
