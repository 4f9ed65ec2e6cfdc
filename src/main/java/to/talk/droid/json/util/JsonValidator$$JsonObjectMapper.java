package to.talk.droid.json.util;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;

/*
 * This class is generated code from the LoganSquare JSON parsing library. It provides
 * a constant-time, reflection-free means of mapping JSON to and from model objects
 * and is more efficient than reflection-based mapping. You should not modify this
 * code directly, you should merely treat it as a black-box implementation. If you
 * make any changes to code below, they will be lost the next time this code is
 * regenerated!
 */
public final class JsonValidator$$JsonObjectMapper extends JsonMapper<JsonValidator> {

    /**
     * The class is abstract and has no fields, so parsing yields null and serializing writes at
     * most an empty object.
     */
    @Override
    public JsonValidator parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
        return null;
    }

    @Override
    public void parseField(JsonValidator object, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    }

    @Override
    public void serialize(JsonValidator object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // The begin and end markers are written only when requested, which lets subclass mappers
        // embed these fields inside their own object.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
