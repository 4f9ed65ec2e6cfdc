/*
 * Reads and writes VideoCallInfo for LoganSquare via Jackson's streaming API; parse walks the
 * fields of one object and passes each to parseField, while a single converter instance kept in
 * the companion turns the provider between enum and string in both directions.
 */
package olympus.clients.zeus.api.response

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `VideoCallInfo$$JsonObjectMapper` : JsonMapper<VideoCallInfo>() {

    companion object {
        @JvmField
        protected val OLYMPUS_CLIENTS_ZEUS_API_RESPONSE_VIDEOCALLPROVIDER_VIDEOCALLPROVIDERENUMCONVERTER = VideoCallProvider.VideoCallProviderEnumConverter()
    }

    override fun parse(parser: JsonParser): VideoCallInfo? {
        val instance = VideoCallInfo()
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
            // After the array branch the parser sits on END_ARRAY, so this skip does nothing; it
            // matters for nested values of unknown keys.
            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: VideoCallInfo, fieldName: String?, parser: JsonParser) {
        if ("interceptUrls" == fieldName) {
            if (parser.currentToken == JsonToken.START_ARRAY) {
                val collection = ArrayList<String>()
                // The loop consumes every element up to END_ARRAY, so for example ["a","b"]
                // becomes a two-item list.
                while (parser.nextToken() !== JsonToken.END_ARRAY) {
                    collection.add(parser.getValueAsString(null))
                }
                instance.interceptUrls = collection
            } else {
                // JSON null or any other non-array value replaces the list with an empty one
                // instead of failing.
                instance.interceptUrls = emptyList()
            }
        } else if ("provider" == fieldName) {
            // An unknown provider string makes the converter return null, in which case the
            // current value (the APPEAR default) is kept.
            instance.videoCallProvider = OLYMPUS_CLIENTS_ZEUS_API_RESPONSE_VIDEOCALLPROVIDER_VIDEOCALLPROVIDERENUMCONVERTER.parse(parser) ?: instance.videoCallProvider
        }
    }

    override fun serialize(`object`: VideoCallInfo, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        val lista = `object`.interceptUrls

        if (lista != null) {
            jsonGenerator.writeFieldName("interceptUrls")
            jsonGenerator.writeStartArray()
            for (url in lista) {
                if (url != null) {
                    jsonGenerator.writeString(url)
                }
            }
            jsonGenerator.writeEndArray()
        }
        // The true flag asks the converter to write the "provider" key itself, and the value goes
        // out as the enum's provider string, for example TWILIO as "twilio".
        OLYMPUS_CLIENTS_ZEUS_API_RESPONSE_VIDEOCALLPROVIDER_VIDEOCALLPROVIDERENUMCONVERTER.serialize(`object`.videoCallProvider, "provider", true, jsonGenerator)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
