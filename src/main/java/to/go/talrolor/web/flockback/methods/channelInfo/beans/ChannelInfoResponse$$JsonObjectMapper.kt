/*
 * Maps ChannelInfoResponse to and from JSON for LoganSquare. The mapper handles only the "payload"
 * key, through the payload mapper, and hands every other field to the FlockBackResponse mapper.
 * Parsing and serialization therefore split the work the same way between these two mappers. Both
 * delegate mappers are looked up once, in the companion object.
 */
package to.go.talrolor.web.flockback.methods.channelInfo.beans

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import to.go.talrolor.web.flockback.beans.FlockBackResponse

// LoganSquare resolves this mapper by its class name
class `ChannelInfoResponse$$JsonObjectMapper` : JsonMapper<ChannelInfoResponse>() {

    /**
     * A parser that has not started is advanced to its first token. A value that is not an object
     * is skipped and gives null. Otherwise each field name is read, the parser is moved onto its
     * value, and that value is handed to parseField.
     */
    override fun parse(jsonParser: JsonParser): ChannelInfoResponse? {
        var instance: ChannelInfoResponse? = ChannelInfoResponse()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken !== JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Skips any nested content the field handler left unread, so the loop resumes at the
            // next field name.
            jsonParser.skipChildren()
        }
        return instance
    }


    override fun parseField(instance: ChannelInfoResponse?, fieldName: String?, jsonParser: JsonParser) {
        if ("payload" == fieldName) {
            instance!!.channelInfoResponsePayload = TO_GO_APP_WEB_FLOCKBACK_METHODS_CHANNELINFO_BEANS_CHANNELINFORESPONSEPAYLOAD__JSONOBJECTMAPPER.parse(jsonParser)
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }


    /**
     * The payload is written as its own nested object. The parent mapper is then called with false
     * so that its fields go into this same object, giving {"payload":{...}, parent fields}.
     */
    override fun serialize(obj: ChannelInfoResponse, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (obj.channelInfoResponsePayload != null) {
            jsonGenerator.writeFieldName("payload")
            TO_GO_APP_WEB_FLOCKBACK_METHODS_CHANNELINFO_BEANS_CHANNELINFORESPONSEPAYLOAD__JSONOBJECTMAPPER.serialize(obj.channelInfoResponsePayload, jsonGenerator, true)
        }
        parentObjectMapper.serialize(obj, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {

        /**
         * These mappers are resolved once per class load and shared by every call.
         */
        private val parentObjectMapper = LoganSquare.mapperFor(FlockBackResponse::class.java)
        private val TO_GO_APP_WEB_FLOCKBACK_METHODS_CHANNELINFO_BEANS_CHANNELINFORESPONSEPAYLOAD__JSONOBJECTMAPPER = LoganSquare.mapperFor(ChannelInfoResponsePayload::class.java)
    }
}
