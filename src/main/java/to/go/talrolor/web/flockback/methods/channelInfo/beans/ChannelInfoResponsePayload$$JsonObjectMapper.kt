/*
 * Reads and writes ChannelInfoResponsePayload, which places the channel's WebviewGroupInfo under
 * "result". The WebviewGroupInfo mapper from LoganSquare handles the nested object entirely, so
 * this mapper only frames it. Other keys are skipped.
 */
package to.go.talrolor.web.flockback.methods.channelInfo.beans

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import to.go.talrolor.web.flockback.methods.search.WebviewGroupInfo

// LoganSquare resolves this mapper by its class name
class `ChannelInfoResponsePayload$$JsonObjectMapper` : JsonMapper<ChannelInfoResponsePayload>() {
    override fun parse(jsonParser: JsonParser): ChannelInfoResponsePayload? {
        val instance = ChannelInfoResponsePayload()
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

    override fun parseField(instance: ChannelInfoResponsePayload, fieldName: String?, jsonParser: JsonParser) {
        if ("result" == fieldName) {
            // When "result" is not an object, the group info mapper returns null and the default
            // WebviewGroupInfo() is kept, so webviewGroupInfo is never null after parsing.
            GROUP_INFO_MAPPER.parse(jsonParser)?.let { instance.webviewGroupInfo = it }
        }
    }

    override fun serialize(`object`: ChannelInfoResponsePayload, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // "result" is always written, and the true flag makes the nested mapper write its own
        // braces.
        jsonGenerator.writeFieldName("result")
        GROUP_INFO_MAPPER.serialize(`object`.webviewGroupInfo, jsonGenerator, true)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {
        /**
         * The mapper is resolved once and shared by every call.
         */
        private val GROUP_INFO_MAPPER = LoganSquare.mapperFor(WebviewGroupInfo::class.java)
    }
}
