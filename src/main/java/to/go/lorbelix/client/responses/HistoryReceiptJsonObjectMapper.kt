/*
 * Converts HistoryReceipt to and from JSON through Jackson streaming. parse walks one object key
 * by key through parseField, then calls onParseComplete so validation sees the filled instance.
 * Unknown keys on reading, and extra fields on writing, are handled by the JsonValidator mapper.
 */
package to.go.lorbelix.client.responses

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import olympus.clients.commons.businessObjects.Jid
import to.talk.droid.json.util.JsonValidator

class `HistoryReceipt$$JsonObjectMapper` : JsonMapper<HistoryReceipt>() {
    private val parentObjectMapper: JsonMapper<JsonValidator> = LoganSquare.mapperFor<JsonValidator>(JsonValidator::class.java)
    protected val jidTypeConverter = Jid.JidTypeConverter()

    override fun parse(varJsonParser: JsonParser): HistoryReceipt? {
        var instance: HistoryReceipt? = HistoryReceipt()
        // A fresh parser has no current token yet, so advance once before checking for the opening
        // brace.
        if (varJsonParser.currentToken == null) {
            varJsonParser.nextToken()
        }
        // A non-object value is skipped whole and yields null.
        if (varJsonParser.currentToken != JsonToken.START_OBJECT) {
            varJsonParser.skipChildren()
            return null
        }
        while (varJsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = varJsonParser.currentName
            varJsonParser.nextToken()
            parseField(instance!!, fieldName, varJsonParser)
            // Skips a nested object or array that the field handler did not consume, so the next
            // nextToken lands on a key.
            varJsonParser.skipChildren()
        }
        instance!!.onParseComplete()
        return instance
    }

    /**
     * A JSON null for ld or lr makes getValueAsString return null, so the field keeps its empty
     * default.
     */
    override fun parseField(instance: HistoryReceipt, fieldName: String, varJsonParser: JsonParser) {
        when (fieldName) {
            "jid" -> instance.jid = jidTypeConverter.parse(varJsonParser)
            "ld" -> instance.lastDeliveredTime = varJsonParser.getValueAsString(null) ?: instance.lastDeliveredTime
            "lr" -> instance.lastReadTime = varJsonParser.getValueAsString(null) ?: instance.lastReadTime
            else -> parentObjectMapper.parseField(instance, fieldName, varJsonParser)
        }
    }

    override fun serialize(`object`: HistoryReceipt, varJsonGen: JsonGenerator, writeStartAndEndObject: Boolean) {
        if (writeStartAndEndObject) {
            varJsonGen.writeStartObject()
        }
        jidTypeConverter.serialize(`object`.jid, "jid", true, varJsonGen)
        if (`object`.lastDeliveredTime != null) {
            varJsonGen.writeStringField("ld", `object`.lastDeliveredTime)
        }
        if (`object`.lastReadTime != null) {
            varJsonGen.writeStringField("lr", `object`.lastReadTime)
        }

        // Passing false makes the parent write its fields into this object instead of opening a
        // new one.
        parentObjectMapper.serialize(`object`, varJsonGen, false)

        if (writeStartAndEndObject) {
            varJsonGen.writeEndObject()
        }
    }
}
