/*
 * Reads and writes a RosterChangeNotificationMessage by delegating every field to the OMessage
 * mapper, so only fields that OMessage knows are read or written. parse adds the brace handling
 * and the post-parse hook.
 */
package to.talk.mrs

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import olympus.clients.messaging.oms.OMessage

/**
 * Used by LoganSquare to serialize/deserialize a [RosterChangeNotificationMessage].
 */
class `RosterChangeNotificationMessage$$JsonObjectMapper` :
        JsonMapper<RosterChangeNotificationMessage>() {
    companion object {
        /**
         * Looked up once when the companion is initialized and shared by all parse and serialize
         * calls.
         */
        private val parentObjectMapper =
            LoganSquare.mapperFor<OMessage>(OMessage::class.java)
    }

    override fun parse(parser: JsonParser): RosterChangeNotificationMessage? {
        val instance = RosterChangeNotificationMessage()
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
            parser.skipChildren()
        }
        // Runs only after the closing brace has been read, so validation sees every field. It is
        // not reached when the input is not an object and null is returned.
        instance.onParseComplete()
        return instance
    }

    override fun parseField(
        instance: RosterChangeNotificationMessage,
        fieldName: String?,
        parser: JsonParser
    ) {
        parentObjectMapper.parseField(instance, fieldName, parser)
    }

    override fun serialize(
        instance: RosterChangeNotificationMessage,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // Passing false makes the parent write only its fields, inside the braces this method
        // opened, rather than a nested object.
        parentObjectMapper.serialize(instance, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
