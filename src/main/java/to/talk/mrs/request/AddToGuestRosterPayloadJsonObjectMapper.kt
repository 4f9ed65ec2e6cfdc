/*
 * Converts AddToGuestRosterPayload to and from JSON, handling its own guid key and delegating the
 * rest to the mapper LoganSquare resolves for OMSPayload. parse walks the object's keys, and any
 * key other than guid goes to the parent mapper's parseField, so inherited fields are set on the
 * same instance. serialize writes guid first, then calls the parent serializer with serializePath
 * false so that its fields join the same JSON object before the closing brace.
 */
package to.talk.mrs.request

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import olympus.clients.commons.oms.OMSPayload

class `AddToGuestRosterPayload$$JsonObjectMapper` : JsonMapper<AddToGuestRosterPayload>() {
    override fun parse(parser: JsonParser): AddToGuestRosterPayload? {
        val instance = AddToGuestRosterPayload()
        if (parser.getCurrentToken() == null) {
            parser.nextToken()
        }
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.getCurrentName()
            parser.nextToken()
            parseField(instance, fieldName, parser)
            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: AddToGuestRosterPayload?, fieldName: String?, jsonParser: JsonParser) {
        if ("guid".equals(fieldName)) {
            instance!!.guid = jsonParser.getValueAsString(null)
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    override fun serialize(instance: AddToGuestRosterPayload?, jsonGenerator: JsonGenerator, serializePath: Boolean) {
        if (serializePath)
            jsonGenerator!!.writeStartObject()

        if (instance!!.guid != null) {
            jsonGenerator!!.writeStringField("guid", instance.guid)
        }
        parentObjectMapper.serialize(instance, jsonGenerator, false)
        if (serializePath)
            jsonGenerator!!.writeEndObject()
    }

    companion object {

        /**
         * Looked up once when the companion object initializes and shared by every use of this
         * mapper.
         */
        private val parentObjectMapper = LoganSquare.mapperFor(OMSPayload::class.java)
    }
}
