/*
 * Reads and writes TeamInfoResponse JSON with LoganSquare over Jackson's streaming API. The
 * "payload" key is handled by the TeamInfoResponsePayload mapper, and every other key goes to the
 * FlockBackResponse mapper, so inherited fields are read and written there. parse walks a single
 * object and hands each field to parseField.
 */
package to.go.talrolor.web.flockback.methods.teamInfo.beans

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import to.go.talrolor.web.flockback.beans.FlockBackResponse
import to.go.talrolor.web.flockback.methods.publicProfile.beans.TeamInfoResponsePayload

class `TeamInfoResponse$$JsonObjectMapper` : JsonMapper<TeamInfoResponse>() {
    companion object {
        /**
         * Both mappers are looked up once and shared by every instance of this mapper.
         */
        private val parentObjectMapper = LoganSquare.mapperFor(FlockBackResponse::class.java)
        private val TO_GO_APP_WEB_FLOCKBACK_METHODS_PUBLICPROFILE_BEANS_TEAMINFORESPONSEPAYLOAD__JSONOBJECTMAPPER =
            LoganSquare.mapperFor(
                TeamInfoResponsePayload::class.java
            )
    }

    override fun parse(parser: JsonParser): TeamInfoResponse? {
        val instance = TeamInfoResponse()
        // A fresh parser has no current token yet, so it is advanced to the first one.
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        // Input that is not an object is skipped as a whole and produces null, not an empty
        // instance.
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()
            parseField(instance, fieldName, parser)
            // When a field's value is an object or array that parseField did not consume, this
            // skips it so the next loop step lands on a field name.
            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(
        instance: TeamInfoResponse,
        fieldName: String,
        parser: JsonParser
    ) {
        if ("payload" == fieldName) {
            instance.teamInfoResponsePayload =
                TO_GO_APP_WEB_FLOCKBACK_METHODS_PUBLICPROFILE_BEANS_TEAMINFORESPONSEPAYLOAD__JSONOBJECTMAPPER.parse(
                    parser
                )
        } else {
            // Keys unknown to both this mapper and the parent are ignored.
            parentObjectMapper.parseField(instance, fieldName, parser)
        }
    }

    override fun serialize(
        `object`: TeamInfoResponse,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (`object`.teamInfoResponsePayload != null) {
            jsonGenerator.writeFieldName("payload")
            TO_GO_APP_WEB_FLOCKBACK_METHODS_PUBLICPROFILE_BEANS_TEAMINFORESPONSEPAYLOAD__JSONOBJECTMAPPER.serialize(
                `object`.teamInfoResponsePayload!!,
                jsonGenerator,
                true
            )
        }
        // false makes the parent write its fields into this same object without opening its own,
        // so the output is one flat object with payload first.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

}
