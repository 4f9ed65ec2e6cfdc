/*
 * Reads a HistoryReceipt from a Jackson token stream one field at a time and writes it back. The
 * jid goes through Jid.JidTypeConverter, while unknown keys and the extra output go to the
 * JsonValidator mapper. parse fills fields through parseField and only then calls onParseComplete,
 * so validation sees the whole object.
 */
package olympus.clients.batillus.responses

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException

import olympus.clients.commons.businessObjects.Jid

import to.talk.droid.json.util.JsonValidator

class `HistoryReceipt$$JsonObjectMapper`: JsonMapper<HistoryReceipt>() {
    companion object {
        private val jidTypeConverter: Jid.JidTypeConverter = Jid.JidTypeConverter()
        /**
         * Handles keys this mapper does not declare and writes the JsonValidator part of the
         * object.
         */
        private val parentObjectMapper = LoganSquare.mapperFor(JsonValidator::class.java)
    }

    @Throws(IOException::class)
    override fun parse(jsonParser: JsonParser): HistoryReceipt? {
        var instance: HistoryReceipt? = HistoryReceipt()
        // A fresh parser has no current token yet, so it is advanced once; a parser already on
        // START_OBJECT is used as it stands.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Any value that is not an object is skipped whole and gives null instead of a receipt.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            instance = null
        } else {
            // Each pass reads a key and steps to its value, then parses it. skipChildren then
            // drops any nested container left unread, so the next nextToken lands on the next key.
            while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
                val fieldName = jsonParser.currentName

                jsonParser.nextToken()
                parseField(instance!!, fieldName, jsonParser)
                jsonParser.skipChildren()
            }
            // Runs after the last key because ld, lr and jid can arrive in any order.
            instance!!.onParseComplete()
        }
        return instance
    }

    override fun parseField(instance: HistoryReceipt, fieldName: String?, jsonParser: JsonParser) {
        // A JSON null for ld or lr keeps the current value, which defaults to "", so these fields
        // never hold null.
        when (fieldName) {
            "jid" -> instance.jid = jidTypeConverter.parse(jsonParser)
            "ld" -> instance.lastDeliveredTime = jsonParser.getValueAsString(null) ?: instance.lastDeliveredTime
            "lr" -> instance.lastReadTime = jsonParser.getValueAsString(null) ?: instance.lastReadTime
            else -> parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    @Throws(IOException::class)
    override fun serialize(obj: HistoryReceipt, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        jidTypeConverter.serialize(obj.jid, "jid", true, jsonGenerator)
        jsonGenerator.writeStringField("ld", obj.lastDeliveredTime)
        jsonGenerator.writeStringField("lr", obj.lastReadTime)
        // Writes the parent's fields inside the same object, so it must not open or close one
        // itself.
        parentObjectMapper.serialize(obj, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
