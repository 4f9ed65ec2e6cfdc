/*
 * Reads and writes PublicProfileResponsePayload as JSON through Jackson's streaming API. parse
 * checks for an opening object, then loops over field names until the closing brace. Along the way
 * parseField fills webviewContactInfo from the result key and ignores other keys. Nested parsing
 * and nested writing are both handed to a WebviewContactInfo mapper that LoganSquare supplies and
 * the companion object keeps.
 */
package to.go.talrolor.web.flockback.methods.publicProfile.beans

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import to.go.ui.integrations.businessObjects.WebviewContactInfo

// Named after LoganSquare's generated mapper convention so it is found by class name.
class `PublicProfileResponsePayload$$JsonObjectMapper` : JsonMapper<PublicProfileResponsePayload>() {
    override fun parse(jsonParser: JsonParser): PublicProfileResponsePayload? {
        val publicProfileResponsePayload = PublicProfileResponsePayload()

        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }

        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }

        // Each pass reads a field name, steps onto its value and then calls skipChildren, so an
        // unread nested value under an unknown key does not throw the loop off.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()

            parseField(publicProfileResponsePayload, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return publicProfileResponsePayload
    }

    override fun parseField(
        objectInstance: PublicProfileResponsePayload,
        fieldName: String?,
        jsonParser: JsonParser
    ) {
        // Parsing is delegated to the shared WebviewContactInfo mapper, and the !! throws if that
        // mapper returns null for this value.
        when {
            "result" == fieldName -> objectInstance.webviewContactInfo =
                TO_GO_UI_INTEGRATIONS_BUSINESSOBJECTS_WEBVIEWCONTACTINFO__JSONOBJECTMAPPER.parse(
                    jsonParser
                )!!
        }
    }

    override fun serialize(
        objectInstance: PublicProfileResponsePayload,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        if (objectInstance.webviewContactInfo != null) {
            jsonGenerator.writeFieldName("result")
            // The final true makes the nested mapper open and close its own object after the field
            // name written above.
            TO_GO_UI_INTEGRATIONS_BUSINESSOBJECTS_WEBVIEWCONTACTINFO__JSONOBJECTMAPPER.serialize(
                objectInstance.webviewContactInfo, jsonGenerator, true
            )
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {

        private val TO_GO_UI_INTEGRATIONS_BUSINESSOBJECTS_WEBVIEWCONTACTINFO__JSONOBJECTMAPPER =
            LoganSquare.mapperFor(WebviewContactInfo::class.java)
    }
}
