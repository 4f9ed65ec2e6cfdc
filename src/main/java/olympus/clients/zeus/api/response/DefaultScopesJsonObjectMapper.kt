/*
 * Reads and writes DefaultScopes through the Jackson streaming API. parse walks the object and
 * sends the "scopes" key to parseField, which rebuilds the list from a JSON array. serialize
 * writes the list back as an array of strings, and writeStartAndEnd decides whether the
 * surrounding braces are written.
 */
package olympus.clients.zeus.api.response

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

import java.util.ArrayList

class `DefaultScopes$$JsonObjectMapper` : JsonMapper<DefaultScopes>() {

    @Throws(IOException::class)
    override fun parse(parser: JsonParser): DefaultScopes? {
        val instance = DefaultScopes()
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()
            parseField(instance, fieldName, parser)
            // While parseField reads the array, it stops on END_ARRAY, so this only skips over
            // objects or arrays under unknown keys.
            parser.skipChildren()
        }
        return instance
    }

    @Throws(IOException::class)
    override fun parseField(instance: DefaultScopes, fieldName: String?, parser: JsonParser) {
        when (fieldName) {
            "scopes" -> if (parser.currentToken == JsonToken.START_ARRAY) {
                val collection = ArrayList<String>()
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    // Each scalar element is read as text, so ["a", 3, true] becomes "a", "3",
                    // "true"; a JSON null element yields the null default. The list is replaced,
                    // not appended to.
                    collection.add(parser.getValueAsString(null))
                }
                instance.scopes = collection
            } else {
                // Any non-array "scopes" value yields an empty list.
                instance.scopes = ArrayList()
            }
        }
    }

    @Throws(IOException::class)
    override fun serialize(
        `object`: DefaultScopes,
        generator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        val lstscopes: List<String>? = `object`.scopes
        if (lstscopes != null) {
            generator.writeFieldName("scopes")
            generator.writeStartArray()
            // Elements are written in list order, and null entries are left out, so a list holding
            // "a", null, "b" is written as ["a","b"].
            for (stringscopes in lstscopes) {
                if (stringscopes != null) {
                    generator.writeString(stringscopes)
                }
            }
            generator.writeEndArray()
        }
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
