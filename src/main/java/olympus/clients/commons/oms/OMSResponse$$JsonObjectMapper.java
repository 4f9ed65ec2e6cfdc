/*
 * Maps OMSResponse to and from JSON with a streaming Jackson parser, reading and writing only the
 * "id" and "type" fields. The type travels as its wire string through OMSResponseType's converter,
 * and _jsonPayload is never read or written here.
 */
package olympus.clients.commons.oms;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class OMSResponse$$JsonObjectMapper extends JsonMapper<OMSResponse> {
    protected static final OMSResponseType.OMSResponseTypeConverter OLYMPUS_CLIENTS_COMMONS_OMS_OMSRESPONSETYPE_OMSRESPONSETYPECONVERTER = new OMSResponseType.OMSResponseTypeConverter();

    @Override
    public OMSResponse parse(JsonParser jsonParser) throws IOException {
        OMSResponse instance = new OMSResponse();
        // A parser that has not been advanced yet has no current token, so it is moved once to
        // reach the opening brace.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Input that is not an object, such as an array or a bare value, is skipped and yields
        // null instead of an instance.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each pass reads a field name, steps onto its value and hands it to parseField.
        // skipChildren then jumps past any nested object or array left unread, so unknown fields
        // do not throw the loop off.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(OMSResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("id".equals(fieldName)) {
            instance._id = jsonParser.getValueAsString(null);
        } else if ("type".equals(fieldName)) {
            // An unrecognised type string converts to null rather than failing the parse.
            instance._type = (OLYMPUS_CLIENTS_COMMONS_OMS_OMSRESPONSETYPE_OMSRESPONSETYPECONVERTER).parse(jsonParser);
        }
    }

    @Override
    public void serialize(OMSResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        String _id = object._id;
        if (_id != null) {
            jsonGenerator.writeStringField("id", _id);
        }
        OLYMPUS_CLIENTS_COMMONS_OMS_OMSRESPONSETYPE_OMSRESPONSETYPECONVERTER.serialize(object._type, "type", true, jsonGenerator);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
