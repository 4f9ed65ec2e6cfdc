/*
 * Reads and writes ProfilePreferences as JSON through Jackson's streaming parser and generator,
 * passing the "enableRecording" object to the CallRecordingInfo mapper, which passes "value" on to
 * the Value mapper.
 */
package olympus.clients.zeus.api.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare finds this mapper by its class name, so the name must stay as is.
class `ProfilePreferences$$JsonObjectMapper` : JsonMapper<ProfilePreferences>() {

    override fun parse(jsonParser: JsonParser): ProfilePreferences? {
        var instance: ProfilePreferences? = ProfilePreferences()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // If the parser starts unadvanced, the step above moves it onto the first token; a
        // non-object such as null is then skipped and gives null.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            instance?.let {
                parseField(it, fieldName, jsonParser)
            }
            // Skips an object or array value that parseField left unread, such as one under an
            // unknown key.
            jsonParser.skipChildren()
        }
        return instance
    }


    /**
     * Other keys are ignored; a null from the nested mapper keeps the default CallRecordingInfo.
     */
    override fun parseField(objectInstance: ProfilePreferences?, fieldName: String?, jsonParser: JsonParser) {
        when (fieldName) {
            "enableRecording" -> CALL_RECORDING_INFO_MAPPER.parse(jsonParser)?.let { objectInstance!!.enableRecording = it }
        }
    }

    /**
     * writeStartAndEnd false writes only the field, for a caller that has already opened the
     * object.
     */
    override fun serialize(objectInstance: ProfilePreferences?, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        objectInstance!!.let {
            if (writeStartAndEnd) {
                jsonGenerator.writeStartObject()
            }

            if (it.enableRecording != null) {
                jsonGenerator.writeFieldName("enableRecording")
                CALL_RECORDING_INFO_MAPPER.serialize(it.enableRecording, jsonGenerator, true)
            }

            if (writeStartAndEnd) {
                jsonGenerator.writeEndObject()
            }
        }
    }

    companion object {
        private val CALL_RECORDING_INFO_MAPPER = LoganSquare.mapperFor(ProfilePreferences.CallRecordingInfo::class.java)
    }
}
