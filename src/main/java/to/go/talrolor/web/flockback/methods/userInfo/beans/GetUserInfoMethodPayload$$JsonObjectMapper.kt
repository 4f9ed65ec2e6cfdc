/*
 * Converts GetUserInfoMethodPayload to and from JSON by nesting the UserInfo mapper under
 * "result". parse walks the top-level object and passes each field to parseField, and serialize
 * always writes "result" with the nested object.
 */
package to.go.talrolor.web.flockback.methods.userInfo.beans

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare finds this mapper through its class name.
class `GetUserInfoMethodPayload$$JsonObjectMapper` : JsonMapper<GetUserInfoMethodPayload>() {
    override fun parse(jsonParser: JsonParser): GetUserInfoMethodPayload? {
        val instance = GetUserInfoMethodPayload()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Input that is not an object gives null, after skipChildren moves past an array.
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

    override fun parseField(instance: GetUserInfoMethodPayload, fieldName: String?, jsonParser: JsonParser) {
        if ("result" == fieldName) {
            // Whenever the UserInfo mapper returns null, the default UserInfo from the constructor
            // stays in place.
            USER_INFO_MAPPER.parse(jsonParser)?.let { instance.userInfo = it }
        }
    }

    override fun serialize(`object`: GetUserInfoMethodPayload, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        jsonGenerator.writeFieldName("result")
        // userInfo has a non-null type, so "result" is always written, and the UserInfo mapper is
        // asked to open and close its own object.
        USER_INFO_MAPPER.serialize(`object`.userInfo, jsonGenerator, true)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {
        private val USER_INFO_MAPPER = LoganSquare.mapperFor(UserInfo::class.java)
    }
}
