/*
 * Reads and writes Preferences as a JSON object, using the same parse loop as the other mappers.
 * It starts on the first token and returns null unless that token opens an object. It then sends
 * each key's value to parseField and skips what remains. affiliationChangeVisibility goes through
 * the mapper that LoganSquare supplies for that type, and maskChannelMemberCountAfter is read and
 * written as a plain number.
 */
package to.go.pellevio.responses

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `Preferences$$JsonObjectMapper` : JsonMapper<Preferences>() {

    override fun parse(jp: JsonParser): Preferences? {
        // Starting from the default constructor keeps -1 and DEFAULT for keys absent from the
        // input.
        var `object`: Preferences? = Preferences()

        if (jp.currentToken == null) {
            jp.nextToken()
        }

        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()

            parseField(`object`!!, fieldName, jp)
            jp.skipChildren()
        }

        return `object`
    }

    override fun parseField(`object`: Preferences, fieldName: String?, jp: JsonParser) {
        if ("affiliationChangeVisibility" == fieldName) {
            // If the nested mapper returns null, the non-null property keeps its current value.
            `object`.affiliationChangeVisibility = affiliationChangeVisibilityMapper.parse(jp) ?: `object`.affiliationChangeVisibility
        } else if ("maskChannelMemberCountAfter" == fieldName) {
            // valueAsInt coerces the token to an int, so a numeric string such as "3" gives 3 and
            // non-numeric text gives 0.
            `object`.maskChannelMemberCountAfter = jp.valueAsInt
        }
    }

    override fun serialize(`object`: Preferences, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        if (`object`!!.affiliationChangeVisibility != null) {
            jsonGenerator.writeFieldName("affiliationChangeVisibility")
            affiliationChangeVisibilityMapper.serialize(`object`.affiliationChangeVisibility, jsonGenerator, true)
        }

        // The count is always written, even when it holds the -1 default.
        jsonGenerator.writeNumberField("maskChannelMemberCountAfter", `object`.maskChannelMemberCountAfter)

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {

        private val affiliationChangeVisibilityMapper = LoganSquare.mapperFor(AffiliationChangeVisibility::class.java)
    }
}
