/*
 * Reads and writes an EndMarkerFragment whose single "versions" field is a nested object handled
 * by the MrsVersions mapper. parse loops over the outer object's fields, and serialize writes the
 * nested object under that key.
 */
package to.talk.mrs.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import to.talk.mrs.models.MrsVersions

/**
 * Used by LoganSquare to serialize/deserialize an [EndMarkerFragment].
 */
class `EndMarkerFragment$$JsonObjectMapper` : JsonMapper<EndMarkerFragment>() {
    companion object {
        /**
         * Fetched once when the companion initializes and shared by parseField and serialize.
         */
        private val TO_TALK_MRS_MODELS_MRSVERSIONS__JSONOBJECTMAPPER =
            LoganSquare.mapperFor<MrsVersions>(MrsVersions::class.java)
    }

    override fun parse(parser: JsonParser): EndMarkerFragment? {
        // Starts from the default MrsVersions, so input without a "versions" key still gives a
        // non-null value.
        val instance = EndMarkerFragment()
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()
            parseField(instance, fieldName, parser)
            // Drops any nested value that parseField did not consume, such as an object under an
            // unknown key.
            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: EndMarkerFragment, fieldName: String?, parser: JsonParser) {
        if ("versions" == fieldName) {
            // A "versions" value that is not an object makes the nested mapper return null, in
            // which case the default MrsVersions is kept.
            TO_TALK_MRS_MODELS_MRSVERSIONS__JSONOBJECTMAPPER.parse(parser)?.let { instance.mrsVersions = it }
        }
    }

    override fun serialize(
        instance: EndMarkerFragment, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        if (instance.mrsVersions != null) {
            jsonGenerator.writeFieldName("versions")
            // Passing true makes the nested mapper open and close its own braces, giving
            // {"versions":{...}} inside the outer object.
            TO_TALK_MRS_MODELS_MRSVERSIONS__JSONOBJECTMAPPER.serialize(
                instance.mrsVersions, jsonGenerator, true)
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
