/*
 * Converts PublicProfileResponse to and from JSON with Jackson's streaming parser and generator,
 * following LoganSquare's JsonMapper contract. parse walks one JSON object key by key and hands
 * each value to parseField, which reads "payload" through the payload mapper and passes every
 * other key to the FlockBackResponse mapper, so inherited fields are filled there. serialize
 * writes the payload first, then lets the parent mapper add its own fields into the same object.
 */
package to.go.talrolor.web.flockback.methods.publicProfile.beans

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import to.go.talrolor.web.flockback.beans.FlockBackResponse

/**
 * Custom Json to Object Mapping for [PublicProfileResponse]
 */
class `PublicProfileResponse$$JsonObjectMapper` : JsonMapper<PublicProfileResponse>() {

    /**
     * Reads and writes the fields declared on FlockBackResponse, so this mapper only handles its
     * own "payload" key.
     */
    private val parentObjectMapper: JsonMapper<FlockBackResponse> = LoganSquare.mapperFor(FlockBackResponse::class.java);
    private val payloadObjectMapper: JsonMapper<PublicProfileResponsePayload> = LoganSquare.mapperFor(PublicProfileResponsePayload::class.java);

    override fun parse(jsonParser: JsonParser?): PublicProfileResponse? {
        val instance: PublicProfileResponse = PublicProfileResponse();
        // A parser that has not been advanced yet has no current token, so step onto the first
        // one.
        if (jsonParser!!.currentToken == null) {
            jsonParser.nextToken();
        }
        // Input that is not an object, such as an array or a JSON null, is stepped over and yields
        // null instead of an instance.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName: String = jsonParser.currentName;
            // Moves from the key to its value before parseField reads it; the skipChildren after
            // it passes over any nested structure the handler left unread, so the loop lands on
            // the next key.
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    override fun parseField(response: PublicProfileResponse?, fieldName: String?, jsonParser: JsonParser?) {
        if ("payload".equals(fieldName)) {
            response!!.publicProfileResponsePayload = payloadObjectMapper.parse(jsonParser);
        } else {
            parentObjectMapper.parseField(response, fieldName, jsonParser);
        }
    }

    override fun serialize(publicProfileResponse: PublicProfileResponse?, jsonGenerator: JsonGenerator?, isChildElement: Boolean) {
        // The enclosing braces are written only when isChildElement is true.
        if (isChildElement) {
            jsonGenerator!!.writeStartObject();
        }
        if (publicProfileResponse!!.publicProfileResponsePayload != null) {
            jsonGenerator!!.writeFieldName("payload");
            payloadObjectMapper.serialize(publicProfileResponse.publicProfileResponsePayload, jsonGenerator, true);
        }
        // Passing false stops the parent mapper from opening or closing an object of its own, so
        // its fields end up inside this one.
        parentObjectMapper.serialize(publicProfileResponse, jsonGenerator, false);
        if (isChildElement) {
            jsonGenerator!!.writeEndObject();
        }
    }

}
