/*
 * Maps the innermost Value object, two boolean flags, to and from JSON, at the end of the chain
 * that starts at the ProfilePreferences mapper. Parsing sets each flag it finds and leaves the
 * others false, and serializing writes both flags.
 */
package olympus.clients.zeus.api.response

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare finds this mapper by its class name, so the name must stay as is.
class `ProfilePreferences$CallRecordingInfo$Value$$JsonObjectMapper` : JsonMapper<ProfilePreferences.CallRecordingInfo.Value>() {

    override fun parse(jsonParser: JsonParser): ProfilePreferences.CallRecordingInfo.Value? {
        var instance: ProfilePreferences.CallRecordingInfo.Value? = ProfilePreferences.CallRecordingInfo.Value()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        // Keys may come in any order; a repeated key overwrites the earlier value, so
        // {"showModal":true,"showModal":false} ends with false.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            instance?.let {
                parseField(it, fieldName, jsonParser)
            }
            jsonParser.skipChildren()
        }
        return instance
    }


    /**
     * valueAsBoolean is Jackson's lenient read: true stays true, an integer is true unless it is
     * 0, the string "true" is true, and most other values give false.
     */
    override fun parseField(objectInstance: ProfilePreferences.CallRecordingInfo.Value?, fieldName: String?, jsonParser: JsonParser) {
        when (fieldName) {
            "recordingEnabled" -> objectInstance!!.recordingEnabled = jsonParser.valueAsBoolean
            "showModal" -> objectInstance!!.showModal = jsonParser.valueAsBoolean
        }
    }

    override fun serialize(objectInstance: ProfilePreferences.CallRecordingInfo.Value?, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        objectInstance!!.let {
            if (writeStartAndEnd) {
                jsonGenerator.writeStartObject()
            }

            // Both flags are written even when false, so the output always has both keys.
            jsonGenerator.writeBooleanField("recordingEnabled", it.recordingEnabled)

            jsonGenerator.writeBooleanField("showModal", it.showModal)

            if (writeStartAndEnd) {
                jsonGenerator.writeEndObject()
            }
        }
    }
}
