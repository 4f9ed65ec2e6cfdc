/*
 * Maps the CallRecordingInfo object found under "enableRecording" to and from JSON, and passes its
 * "value" object to the Value mapper. The outer mapper calls parse with the parser on this
 * object's opening brace, and calls serialize with writeStartAndEnd true, so this mapper writes
 * its own braces.
 */
package olympus.clients.zeus.api.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare finds this mapper by its class name, so the name must stay as is.
class `ProfilePreferences$CallRecordingInfo$$JsonObjectMapper` : JsonMapper<ProfilePreferences.CallRecordingInfo>() {

    /**
     * Same flow as the outer mapper. A non-object value gives null, and the outer mapper keeps
     * its default.
     */
    override fun parse(jsonParser: JsonParser): ProfilePreferences.CallRecordingInfo? {
        var instance: ProfilePreferences.CallRecordingInfo? = ProfilePreferences.CallRecordingInfo()
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        // Each pass reads one key and then advances onto its value; the loop stops on the brace
        // that closes this object, so an empty {} returns an instance holding the default Value.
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
     * Only "value" is read; a "value" that is not an object keeps the default Value, with both
     * flags false.
     */
    override fun parseField(objectInstance: ProfilePreferences.CallRecordingInfo?, fieldName: String?, jsonParser: JsonParser) {
        when (fieldName) {
            "value" -> VALUE_MAPPER.parse(jsonParser)?.let { objectInstance!!.value = it }
        }
    }

    /**
     * A null objectInstance fails at the !! with a NullPointerException.
     */
    override fun serialize(objectInstance: ProfilePreferences.CallRecordingInfo?, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        objectInstance!!.let {
            if (writeStartAndEnd) {
                jsonGenerator.writeStartObject()
            }

            if (it.value != null) {
                jsonGenerator.writeFieldName("value")
                VALUE_MAPPER.serialize(it.value, jsonGenerator, true)
            }

            if (writeStartAndEnd) {
                jsonGenerator.writeEndObject()
            }
        }
    }

    companion object {
        private val VALUE_MAPPER = LoganSquare.mapperFor(ProfilePreferences.CallRecordingInfo.Value::class.java)
    }
}
