/*
 * Reads and writes AffiliationChangeVisibility as JSON with Jackson's streaming parser and
 * generator. parse walks the object's fields and hands each one to parseField, which fills the
 * instance; names it does not match are ignored. Entries in the hidden array pass through a
 * LoganSquare type converter that is looked up once and cached in the companion.
 */
package to.go.pellevio.responses

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.bluelinelabs.logansquare.typeconverters.TypeConverter
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare finds this mapper by its class name.
class `AffiliationChangeVisibility$$JsonObjectMapper` : JsonMapper<AffiliationChangeVisibility>() {
    override fun parse(parser: JsonParser): AffiliationChangeVisibility? {
        val instance = AffiliationChangeVisibility()
        // A fresh parser has no current token yet, so one is read to reach the start of the
        // object.
        if (parser.getCurrentToken() == null) {
            parser.nextToken()
        }
        // Any non-object value, such as JSON null or an array, is skipped whole and yields null
        // instead of an instance.
        if (parser.getCurrentToken() !== JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = parser.getCurrentName()
            parser.nextToken()
            parseField(instance, fieldName, parser)
            // skipChildren drops any nested value parseField left unread, such as an object under
            // an unknown name, so the loop resumes at the next field name.
            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: AffiliationChangeVisibility, fieldName: String?, parser: JsonParser) {
        when (fieldName) {
            "enabledAfterMemberCount" -> instance.enabledAfterMemberCount = parser.getValueAsInt()
            "hidden" -> if (parser.getCurrentToken() === JsonToken.START_ARRAY) {
                // When hidden is not an array, for example JSON null, the else branch sets an
                // empty list instead.
                val collection = ArrayList<AffiliationChangeCategory>()
                // Each token up to END_ARRAY is one category, and the converter reads it from the
                // current token.
                while (parser.nextToken() !== JsonToken.END_ARRAY) {
                    collection.add(affiliationChangeCategoryTypeConverter.parse(parser))
                }
                instance.hidden = collection
            } else instance.hidden = ArrayList()
        }
    }

    override fun serialize(instance: AffiliationChangeVisibility, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        generator.writeNumberField("enabledAfterMemberCount", instance.enabledAfterMemberCount)
        if (instance.hidden != null) {
            generator.writeFieldName("hidden")
            generator.writeStartArray()
            // Null entries are dropped, and the converter writes each value bare, with no field
            // name.
            instance.hidden.filterNotNull().forEach { affiliationChangeCategoryTypeConverter.serialize(it, null, false, generator) }
            generator.writeEndArray()
        }
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }

    companion object {
        private var affiliationChangeCategoryConverter: TypeConverter<AffiliationChangeCategory>? = null

        private val affiliationChangeCategoryTypeConverter: TypeConverter<AffiliationChangeCategory> get() {
            // The first use asks LoganSquare for the converter, and later uses reuse the stored
            // one.
            if (affiliationChangeCategoryConverter == null) {
                affiliationChangeCategoryConverter = LoganSquare.typeConverterFor(AffiliationChangeCategory::class.java)
            }
            return affiliationChangeCategoryConverter!!
        }
    }
}
