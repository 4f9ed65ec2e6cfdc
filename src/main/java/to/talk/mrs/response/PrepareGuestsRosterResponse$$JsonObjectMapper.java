/*
 * Reads and writes PrepareGuestsRosterResponse as JSON with Jackson's streaming parser and
 * generator, under LoganSquare's JsonMapper contract. parse walks the top-level object one field
 * at a time and hands each value to parseField. parseField fills the error list itself and passes
 * every other key to the OMSResponse mapper. serialize writes the error array first, then lets the
 * OMSResponse mapper add its fields inside the same object. Both the element mapper and the parent
 * mapper are looked up once, in static fields.
 */
package to.talk.mrs.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import olympus.clients.commons.oms.OMSResponse;

public final class PrepareGuestsRosterResponse$$JsonObjectMapper extends JsonMapper<PrepareGuestsRosterResponse> {
    @Override
    public PrepareGuestsRosterResponse parse(JsonParser jsonParser) throws IOException {
        PrepareGuestsRosterResponse instance = new PrepareGuestsRosterResponse();
        // A parser that has not been advanced has no current token, so one step moves it onto the
        // first token; a parser that is already positioned is left where it is.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Anything other than an object, such as JSON null or an array, is skipped whole and gives
        // null rather than an empty instance.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // A value left unread at START_OBJECT or START_ARRAY is skipped to its matching end
            // here, so the next step lands on a field name; after a fully read array this does
            // nothing.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(PrepareGuestsRosterResponse instance, String fieldName, JsonParser jp) throws IOException {
        if ("error".equals(fieldName)) {
            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<PrepareGuestsRosterErrorResponse> collection = new ArrayList<>();
                // Each step moves onto the next element's first token, which the element mapper
                // then reads; an empty array [] gives an empty list.
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    collection.add(typeConverter_to_talk_mrs_response_PrepareGuestsRosterErrorResponse.parse(jp));
                }
                instance.setErrors(collection);
            } else {
                // A present but non-array "error" value, JSON null included, gives an empty list,
                // since the property is non-null.
                instance.setErrors(new ArrayList<PrepareGuestsRosterErrorResponse>());
            }
        } else {
            parentObjectMapper.parseField(instance, fieldName, jp);
        }
    }

    @Override
    public void serialize(PrepareGuestsRosterResponse instance, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        List<PrepareGuestsRosterErrorResponse> errors = instance.getErrors();
        // A null list writes no error key at all, while an empty list writes "error": [].
        if (errors != null) {
            jsonGenerator.writeFieldName("error");
            jsonGenerator.writeStartArray();
            for (PrepareGuestsRosterErrorResponse errorsElement : errors) {
                // Null elements are dropped, so a list [a, null, b] is written as a two-element
                // array.
                if (errorsElement != null) {
                    typeConverter_to_talk_mrs_response_PrepareGuestsRosterErrorResponse.serialize(errorsElement, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        // Passing false makes the parent write only its fields, so they sit inside this object's
        // braces instead of opening a nested object.
        parentObjectMapper.serialize(instance, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }

    private static final JsonMapper<PrepareGuestsRosterErrorResponse> typeConverter_to_talk_mrs_response_PrepareGuestsRosterErrorResponse = LoganSquare.mapperFor(PrepareGuestsRosterErrorResponse.class);
    private static final JsonMapper<OMSResponse> parentObjectMapper = LoganSquare.mapperFor(OMSResponse.class);
}
