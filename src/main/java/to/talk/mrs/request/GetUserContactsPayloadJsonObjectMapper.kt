/*
 * Converts GetUserContactsPayload to and from JSON. It handles fetchImported, limit and the nested
 * versions object itself and passes every other key to the OMSPayload mapper. The nested object is
 * read and written through the mapper LoganSquare resolves for MrsVersions, so its four short keys
 * appear inside a versions sub-object. Both mappers are looked up once in the companion object and
 * shared.
 */
package to.talk.mrs.request

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import olympus.clients.commons.oms.OMSPayload

import to.talk.mrs.models.MrsVersions

class `GetUserContactsPayload$$JsonObjectMapper` : JsonMapper<GetUserContactsPayload>() {
    override fun parse(parser: JsonParser): GetUserContactsPayload? {
        val instance = GetUserContactsPayload()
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

    override fun parseField(instance: GetUserContactsPayload?, fieldName: String?, jsonParser: JsonParser) {
        if ("fetchImported".equals(fieldName)) {
            instance!!.fetchImported = jsonParser.valueAsBoolean
        } else if ("limit".equals(fieldName)) {
            instance!!.limit = jsonParser.valueAsInt
        } else if ("versions".equals(fieldName)) {
            // The nested mapper returns null for a non-object value, so "versions": null throws a
            // NullPointerException here instead of keeping the default.
            instance!!.mrsVersions = mrsVersionsMapper!!.parse(jsonParser)!!
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    override fun serialize(instance: GetUserContactsPayload?, jsonGenerator: JsonGenerator, serializePath: Boolean) {
        if (serializePath)
            jsonGenerator!!.writeStartObject()

        jsonGenerator!!.writeBooleanField("fetchImported", instance!!.fetchImported)
        jsonGenerator!!.writeNumberField("limit", instance.limit)

        if (instance.mrsVersions != null) {
            jsonGenerator!!.writeFieldName("versions")
            // serializePath is true here so the nested mapper writes its own braces after the
            // field name, giving "versions":{"fv":0,"iv":0,"tv":0,"wv":0}.
            mrsVersionsMapper!!.serialize(instance.mrsVersions, jsonGenerator, true)
        }
        // The parent's fields are appended after versions, inside the same still-open object.
        parentObjectMapper.serialize(instance, jsonGenerator, false)
        if (serializePath)
            jsonGenerator!!.writeEndObject()
    }

    companion object {

        private val parentObjectMapper = LoganSquare.mapperFor(OMSPayload::class.java)
        private val mrsVersionsMapper = LoganSquare.mapperFor(MrsVersions::class.java)
    }
}
