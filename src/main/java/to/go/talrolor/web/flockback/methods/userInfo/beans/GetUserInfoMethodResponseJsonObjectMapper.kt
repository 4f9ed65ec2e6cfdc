/*
 * Reads and writes GetUserInfoMethodResponse as JSON with Jackson's streaming parser and
 * generator. parse walks the fields of one object. parseField handles "payload" through the
 * payload mapper and hands every other key to the FlockBackResponse mapper. serialize writes the
 * payload first, then lets that mapper add its fields to the same object.
 */
package to.go.talrolor.web.flockback.methods.userInfo.beans

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import to.go.talrolor.web.flockback.beans.FlockBackResponse

/**
 * LoganSquare finds this mapper through its class name.
 */
class `GetUserInfoMethodResponse$$JsonObjectMapper` : JsonMapper<GetUserInfoMethodResponse>() {
    companion object {
        /**
         * Both mappers are looked up once, when the companion is initialized, and reused for every
         * call.
         */
        private val parentObjectMapper = LoganSquare.mapperFor(FlockBackResponse::class.java)
        private val TO_GO_APP_WEB_FLOCKBACK_METHODS_USERINFO_BEANS_GETUSERINFOMETHODPAYLOAD__JSONOBJECTMAPPER = LoganSquare.mapperFor(GetUserInfoMethodPayload::class.java)

    }

    override fun parse(jsonParser: JsonParser): GetUserInfoMethodResponse? {
        var instance: GetUserInfoMethodResponse? = GetUserInfoMethodResponse()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Anything other than an object, including a JSON null, is skipped whole and yields null
        // rather than a response with defaults.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Skips any nested value a field handler left unread, so the next nextToken lands on
            // the following key.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: GetUserInfoMethodResponse?, fieldName: String?, jsonParser: JsonParser) {
        if ("payload" == fieldName) {
            instance!!.userInfoPayload = TO_GO_APP_WEB_FLOCKBACK_METHODS_USERINFO_BEANS_GETUSERINFOMETHODPAYLOAD__JSONOBJECTMAPPER.parse(jsonParser)
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    override fun serialize(`object`: GetUserInfoMethodResponse, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (`object`.userInfoPayload != null) {
            jsonGenerator.writeFieldName("payload")
            TO_GO_APP_WEB_FLOCKBACK_METHODS_USERINFO_BEANS_GETUSERINFOMETHODPAYLOAD__JSONOBJECTMAPPER.serialize(`object`.userInfoPayload, jsonGenerator, true)
        }
        // Passing false keeps the parent from opening or closing its own object, so its fields
        // join the one opened above.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
