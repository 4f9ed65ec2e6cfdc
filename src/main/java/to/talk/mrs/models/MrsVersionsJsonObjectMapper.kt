/*
 * Reads and writes MrsVersions as JSON through a Jackson streaming parser and generator, following
 * the LoganSquare JsonMapper contract. parse starts from a default instance and walks the object's
 * fields, handing each value to parseField, which sets the counter matching the key. serialize
 * writes the four counters as number fields and adds the surrounding braces only when
 * serializePath is true.
 */
package to.talk.mrs.models

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `MrsVersions$$JsonObjectMapper` : JsonMapper<MrsVersions>() {
    override fun parse(parser: JsonParser): MrsVersions? {
        val instance = MrsVersions()
        // A parser that has not been advanced yet is moved onto its first token, so this works
        // both at top level and when called from inside another object.
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        // Any value other than an object, including a JSON null, is skipped whole and yields null.
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()
            parseField(instance, fieldName, parser)
            // Skips any object or array value that parseField left unread, so the loop resumes at
            // the next key and unknown keys are ignored; {"tv":3,"x":{"a":1}} gives teamVersion 3
            // and 0 for the rest.
            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: MrsVersions?, fieldName: String?, jsonParser: JsonParser) {
        if ("fv".equals(fieldName)) {
            instance!!.federatedVersion = jsonParser.valueAsInt
        } else if ("iv".equals(fieldName)) {
            instance!!.importedVersion = jsonParser.valueAsInt
        } else if ("tv".equals(fieldName)) {
            instance!!.teamVersion = jsonParser.valueAsInt
        } else if ("wv".equals(fieldName)) {
            instance!!.weightVersion = jsonParser.valueAsInt
        }
    }

    override fun serialize(instance: MrsVersions?, jsonGenerator: JsonGenerator, serializePath: Boolean) {
        // When serializePath is false, an enclosing mapper can place these four fields inside its
        // own object.
        if (serializePath)
            jsonGenerator!!.writeStartObject()

        jsonGenerator!!.writeNumberField("fv", instance!!.federatedVersion)
        jsonGenerator!!.writeNumberField("iv", instance.importedVersion)
        jsonGenerator!!.writeNumberField("tv", instance.teamVersion)
        jsonGenerator!!.writeNumberField("wv", instance.weightVersion)

        if (serializePath)
            jsonGenerator!!.writeEndObject()
    }
}
