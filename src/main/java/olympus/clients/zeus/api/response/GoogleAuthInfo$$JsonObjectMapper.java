/*
 * Reads and writes GoogleAuthInfo as a JSON object for LoganSquare, using Jackson's streaming
 * parser and generator. parse checks that the parser is on an object. For each field name it steps
 * to the value and hands both to parseField, which sets the matching field on a new instance;
 * unknown names are passed over. serialize writes the same five keys back, leaving out null
 * strings and a null scopes list.
 */
package olympus.clients.zeus.api.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class GoogleAuthInfo$$JsonObjectMapper extends JsonMapper<GoogleAuthInfo> {
  @Override
  public GoogleAuthInfo parse(JsonParser jsonParser) throws IOException {
    GoogleAuthInfo instance = new GoogleAuthInfo();
    // A fresh parser has no current token yet, so it is advanced once. A parser already on a
    // value, as when this mapper reads a nested field, is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any other value, such as a JSON null or an array, is skipped whole and gives null rather
    // than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over the rest of an unread object or array value, such as an unknown nested field,
      // so the next nextToken lands on the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GoogleAuthInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("actor".equals(fieldName)) {
      instance._actor = jsonParser.getValueAsString(null);
    }
    else if ("googleAuthCompulsory".equals(fieldName)) {
      // getValueAsBoolean gives false for a JSON null or a value it cannot read as a boolean.
      instance._googleAuthCompulsory = jsonParser.getValueAsBoolean();
    }
    else if ("googleAuthPending".equals(fieldName)) {
      instance._googleAuthPending = jsonParser.getValueAsBoolean();
    }
    else if ("scopes".equals(fieldName)) {
      // A JSON null or any non-array value stores null, which getScopes then reports as an empty
      // list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection1 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A null element is read with the null default and kept as a null entry.
          collection1.add(jsonParser.getValueAsString(null));
        }
        instance._scopes = collection1;
      } else {
        instance._scopes = null;
      }
    }
    else if ("teamName".equals(fieldName)) {
      instance._teamName = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(GoogleAuthInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object._actor != null) {
      jsonGenerator.writeStringField("actor", object._actor);
    }
    // Both booleans are always written, so a field that was missing on input comes back out as an
    // explicit false.
    jsonGenerator.writeBooleanField("googleAuthCompulsory", object._googleAuthCompulsory);
    jsonGenerator.writeBooleanField("googleAuthPending", object._googleAuthPending);
    List<String> lslist = object._scopes;
    if (lslist != null) {
      jsonGenerator.writeFieldName("scopes");
      jsonGenerator.writeStartArray();
      for (String lslistItem : lslist) {
        // Null entries are dropped, so a list such as ["a", null] is written as ["a"].
        if (lslistItem != null) {
          jsonGenerator.writeString(lslistItem);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object._teamName != null) {
      jsonGenerator.writeStringField("teamName", object._teamName);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
