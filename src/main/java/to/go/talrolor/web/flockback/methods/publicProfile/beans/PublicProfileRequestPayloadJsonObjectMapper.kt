/*
 * Converts PublicProfileRequestPayload to and from JSON by hand with Jackson's streaming API.
 * parse walks a single object and passes each field to parseField, which only reacts to userId.
 * serialize writes id under that key and omits it when null.
 */
package to.go.talrolor.web.flockback.methods.publicProfile.beans

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// Named after LoganSquare's generated mapper convention so it is found by class name.
class `PublicProfileRequestPayload$$JsonObjectMapper` : JsonMapper<PublicProfileRequestPayload>() {
    override fun parse(jsonParser: JsonParser): PublicProfileRequestPayload? {
        val publicProfileRequestPayload = PublicProfileRequestPayload()

        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }

        // Input that is not an object, such as a JSON null or an array, is skipped whole and
        // yields null.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }

        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()

            parseField(publicProfileRequestPayload, fieldName, jsonParser)
            // skipChildren discards any object or array value that parseField left unread, so the
            // next pass of the loop starts at a field name.
            jsonParser.skipChildren()
        }
        return publicProfileRequestPayload
    }

    override fun parseField(
        objectInstance: PublicProfileRequestPayload,
        fieldName: String?,
        jsonParser: JsonParser
    ) {
        // getValueAsString(null) stores null when the value cannot be read as text, such as an
        // object or array.
        when {
            "userId" == fieldName -> objectInstance.id = jsonParser.getValueAsString(null)
        }
    }

    override fun serialize(
        objectInstance: PublicProfileRequestPayload,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        if (objectInstance.id != null) {
            jsonGenerator.writeStringField("userId", objectInstance.id)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
