/*
 * Converts a WebviewImportedContactInfo to and from a JSON object with the string keys email,
 * firstName, lastName and profileImage. parse walks the object's tokens and parseField stores each
 * known key in its package-private field, ignoring any other key. serialize writes only fields
 * that are not null, which is how an email withheld by the constructor is left out of the JSON.
 */
package to.go.talrolor.web.flockback.methods.search;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class WebviewImportedContactInfo$$JsonObjectMapper extends JsonMapper<WebviewImportedContactInfo> {
    @Override
    public WebviewImportedContactInfo parse(JsonParser jsonParser) throws IOException {
        WebviewImportedContactInfo instance = new WebviewImportedContactInfo();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Returns null, not an empty contact, when the value is a JSON null, an array or a scalar;
        // skipChildren consumes an array so the caller's parser stays in step.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each pass reads a key, steps onto its value, stores it and skips any nested structure,
        // ending at this object's closing brace.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(WebviewImportedContactInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("email".equals(fieldName)) {
            // A JSON null, object or array gives the null default; a number or boolean is stored
            // as its text.
            instance._email = jsonParser.getValueAsString(null);
        } else if ("firstName".equals(fieldName)) {
            instance._firstName = jsonParser.getValueAsString(null);
        } else if ("lastName".equals(fieldName)) {
            instance._lastName = jsonParser.getValueAsString(null);
        } else if ("profileImage".equals(fieldName)) {
            instance._profileImage = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(WebviewImportedContactInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // False when the caller is embedding these fields in an object it has already opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // For a contact built with the PUBLIC bucket _email is null, so no email key is written at
        // all.
        if (object._email != null) {
            jsonGenerator.writeStringField("email", object._email);
        }
        if (object._firstName != null) {
            jsonGenerator.writeStringField("firstName", object._firstName);
        }
        if (object._lastName != null) {
            jsonGenerator.writeStringField("lastName", object._lastName);
        }
        if (object._profileImage != null) {
            jsonGenerator.writeStringField("profileImage", object._profileImage);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
