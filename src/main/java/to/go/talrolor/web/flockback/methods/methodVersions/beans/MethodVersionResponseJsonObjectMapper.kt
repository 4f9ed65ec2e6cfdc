/*
 * Maps MethodVersionResponse to and from JSON, reusing the FlockBackResponse mapper for inherited
 * fields and a nested mapper for the payload. parse reads one object and sends each field to
 * parseField. parseField handles payload itself and passes every other name to the parent mapper.
 * serialize writes the payload first and then the parent's fields into the same object.
 */
package to.go.talrolor.web.flockback.methods.methodVersions.beans

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import to.go.talrolor.web.flockback.beans.FlockBackResponse

// LoganSquare resolves mappers by the "$$JsonObjectMapper" class name suffix
class `MethodVersionResponse$$JsonObjectMapper` : JsonMapper<MethodVersionResponse>() {
    companion object {
        /**
         * Both mappers are looked up once for the class and shared by every call.
         */
        private val parentObjectMapper = LoganSquare.mapperFor(FlockBackResponse::class.java)
        private val methodVersionsResponsePayloadMapper = LoganSquare.mapperFor(MethodVersionsResponsePayload::class.java)
    }

    public override fun parse(jsonParser: JsonParser): MethodVersionResponse? {
        val instance = MethodVersionResponse()
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.getCurrentName()
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    public override fun parseField(instance: MethodVersionResponse, fieldName: String, jsonParser: JsonParser) {
        if ("payload" == fieldName) {
            // The nested mapper reads the whole payload object, so the skipChildren that follows
            // in parse has nothing left to skip.
            instance.methodVersionResponsePayload = methodVersionsResponsePayloadMapper.parse(jsonParser)
        } else {
            // Every other name, including unknown ones, is left to the FlockBackResponse mapper.
            parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    public override fun serialize(
            instance: MethodVersionResponse,
            jsonGenerator: JsonGenerator,
            writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // An unset lateinit property throws on read, so that case is treated as an absent payload.
        val payload = try {
            instance.methodVersionResponsePayload
        } catch (e: UninitializedPropertyAccessException) {
            null
        }
        if (payload != null) {
            jsonGenerator.writeFieldName("payload")
            // Passing true makes the nested mapper write the payload's own braces after the field
            // name.
            methodVersionsResponsePayloadMapper.serialize(
                    payload, jsonGenerator,
                    true
            )
        }
        // Passing false makes the parent add its fields inside this object instead of opening a
        // second one.
        parentObjectMapper.serialize(instance, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
