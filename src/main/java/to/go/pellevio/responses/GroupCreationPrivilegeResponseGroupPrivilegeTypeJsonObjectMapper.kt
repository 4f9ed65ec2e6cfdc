/*
 * Reads and writes one GroupPrivilegeType as a JSON object. parse moves the parser onto the
 * object's start, then for each key it advances to the value, hands it to parseField, and skips
 * whatever that value left unread. serialize writes allowedTo through the shared converter and the
 * whitelist as a string array. The outer response mapper calls both for its "open" and "close"
 * entries.
 */
package to.go.pellevio.responses

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import to.go.pellevio.responses.GroupCreationPrivilegeResponse.GroupPrivilegeType

class `GroupCreationPrivilegeResponse$GroupPrivilegeType$$JsonObjectMapper` : JsonMapper<GroupPrivilegeType>() {

    companion object {
        protected val allowedToTypeConverter = GroupCreationPrivilegeResponse.AllowedTo.AllowedToTypeConverter()
    }

    override fun parse(jp: JsonParser): GroupPrivilegeType? {
        // Fields start at their defaults (UNKNOWN and an empty list), so keys absent from the JSON
        // keep those values.
        var `object`: GroupPrivilegeType? = GroupPrivilegeType()

        // A fresh parser has no current token yet, so it takes one step before the start-object
        // check.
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
            // Unknown keys are ignored here, because skipChildren passes over a nested object or
            // array left unconsumed and does nothing for a scalar.
            jp.skipChildren()
        }

        return `object`
    }

    override fun parseField(`object`: GroupPrivilegeType, fieldName: String?, jp: JsonParser) {
        if ("allowedTo" == fieldName) {
            `object`.allowedTo = allowedToTypeConverter.parse(jp)
        } else if ("whiteList" == fieldName) {
            if (jp.currentToken === JsonToken.START_ARRAY) {
                val collection = ArrayList<String>()
                while (jp.nextToken() !== JsonToken.END_ARRAY) {
                    collection.add(jp.getValueAsString(null))
                }
                `object`.whiteList = collection
            } else {
                // Any non-array value, including JSON null, sets the list to null instead of
                // leaving the empty default.
                `object`.whiteList = null
            }
        }
    }

    override fun serialize(`object`: GroupPrivilegeType, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        allowedToTypeConverter.serialize(`object`.allowedTo, "allowedTo", true, jsonGenerator)

        val list = `object`.whiteList
        if (list != null) {
            jsonGenerator.writeFieldName("whiteList")
            jsonGenerator.writeStartArray()

            for (stringElement in list) {
                if (stringElement != null) {
                    jsonGenerator.writeString(stringElement)
                }
            }

            jsonGenerator.writeEndArray()
        }

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
