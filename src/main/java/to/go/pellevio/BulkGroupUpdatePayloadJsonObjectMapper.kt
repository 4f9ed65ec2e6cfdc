/*
 * Reads and writes BulkGroupUpdatePayload as JSON with streaming Jackson tokens. parse walks an
 * object's fields and passes each one to parseField. parseField fills groups and members, and
 * hands any other field name to the shared OMSPayload mapper. serialize writes the two arrays and
 * then asks that same parent mapper for the inherited fields, inside the same JSON object.
 */
package to.go.pellevio

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import olympus.clients.commons.oms.OMSPayload

class `BulkGroupUpdatePayload$$JsonObjectMapper` : JsonMapper<BulkGroupUpdatePayload>() {
    override fun parse(parser: JsonParser): BulkGroupUpdatePayload? {
        var instance: BulkGroupUpdatePayload? = BulkGroupUpdatePayload()
        // A parser that has not been advanced yet has no current token, so it is moved onto the
        // first one.
        if (parser.getCurrentToken() == null) {
            parser.nextToken()
        }
        // Input that is not an object, such as an array or a scalar, is skipped as a whole and
        // gives null, not an empty payload.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName: String? = parser.getCurrentName()
            // Moves the parser from the field name onto its value, which is where parseField
            // expects to start.
            parser.nextToken()
            parseField(instance!!, fieldName, parser)
            // Skips any part of the value that parseField did not use, so the next nextToken lands
            // on the following field name.
            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: BulkGroupUpdatePayload, fieldName: String?, parser: JsonParser) {
        if ("groups" == fieldName) {
            // Any value that is not an array, including JSON null, leaves an empty list. Each
            // element is read with getValueAsString(null), so elements with no string form become
            // null entries.
            if (parser.getCurrentToken() === JsonToken.START_ARRAY) {
                val list: ArrayList<String>
                list = ArrayList()
                while (parser.nextToken() !== JsonToken.END_ARRAY) {
                    list.add(parser.getValueAsString(null))
                }
                instance.groups = list
            } else {
                instance.groups = ArrayList()
            }
        } else if ("members" == fieldName) {
            if (parser.getCurrentToken() === JsonToken.START_ARRAY) {
                val list: ArrayList<String>
                list = ArrayList()
                while (parser.nextToken() !== JsonToken.END_ARRAY) {
                    list.add(parser.getValueAsString(null))
                }
                instance.members = list
            } else {
                instance.members = ArrayList()
            }
        } else {
            // Field names other than these two go to the OMSPayload mapper, so inherited fields
            // are filled from the same pass.
            parentObjectMapper.parseField(instance, fieldName, parser)
        }
    }

    override fun serialize(
            bulkGroupUpdatePayload: BulkGroupUpdatePayload,
            jsonGenerator: JsonGenerator,
            writeStartAndEnd: Boolean
    ) {
        // When false, the caller has already opened the enclosing object and will close it.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        val groups: List<String?>? = bulkGroupUpdatePayload.groups
        if (groups != null) {
            jsonGenerator.writeFieldName("groups")
            jsonGenerator.writeStartArray()
            for (group in groups) {
                // Null entries are dropped, so groups ["a", null, "b"] is written as
                // "groups":["a","b"].
                if (group != null) {
                    jsonGenerator.writeString(group)
                }
            }
            jsonGenerator.writeEndArray()
        }
        val members: List<String?>? = bulkGroupUpdatePayload.members
        if (members != null) {
            jsonGenerator.writeFieldName("members")
            jsonGenerator.writeStartArray()
            for (member in members) {
                if (member != null) {
                    jsonGenerator.writeString(member)
                }
            }
            jsonGenerator.writeEndArray()
        }
        // Passing false puts the parent's fields inside this object rather than in a nested
        // object.
        parentObjectMapper.serialize(bulkGroupUpdatePayload, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {
        private val parentObjectMapper: JsonMapper<OMSPayload> = LoganSquare.mapperFor(OMSPayload::class.java)
    }
}
