/*
 * Reads and writes AlphaTestResponseV1.PayloadV1 as a flat JSON object with two string keys,
 * v1Field1 and v1Field2.
 */
package to.go.talrolor.web.flockback.methods.alphaTest

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `AlphaTestResponseV1$PayloadV1$$JsonObjectMapper` : JsonMapper<AlphaTestResponseV1.PayloadV1>() {

    override fun parse(parser: JsonParser): AlphaTestResponseV1.PayloadV1? {
        val instance = AlphaTestResponseV1.PayloadV1()
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        // Keys other than the two known ones fall through parseField without effect. skipChildren
        // then skips their value, whether it is a scalar or nested.
        while (parser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()
            parseField(instance, fieldName, parser)
            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: AlphaTestResponseV1.PayloadV1, fieldName: String?, parser: JsonParser) {
        // getValueAsString(null) returns null for a JSON null, an object or an array, and in those
        // cases the elvis keeps the default string. Numbers and booleans are stored as their text,
        // so 5 becomes "5".
        when (fieldName) {
            "v1Field1" -> instance.field1 = parser.getValueAsString(null) ?: instance.field1
            "v1Field2" -> instance.field2 = parser.getValueAsString(null) ?: instance.field2
        }
    }

    /**
     * When writeStartAndEnd is false, the two fields are written into an object the caller has
     * already opened.
     */
    override fun serialize(`object`: AlphaTestResponseV1.PayloadV1, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        if (`object`.field1 != null) {
            generator.writeStringField("v1Field1", `object`.field1)
        }
        if (`object`.field2 != null) {
            generator.writeStringField("v1Field2", `object`.field2)
        }
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
