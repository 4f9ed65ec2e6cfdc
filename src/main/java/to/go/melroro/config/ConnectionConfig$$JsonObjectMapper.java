/*
 * Reads and writes ConnectionConfig as a JSON object for the LoganSquare library, using the
 * underscore-prefixed field names as keys. parse walks the object field by field and hands each
 * name and value to parseField, while serialize writes the same four keys back. The protocol goes
 * through the shared ProtocolTypeConverter in both directions, so it round-trips as text.
 */
package to.go.melroro.config;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ConnectionConfig$$JsonObjectMapper extends JsonMapper<ConnectionConfig> {
  /**
   * One converter instance is shared by parseField and serialize for the _protocol key.
   */
  protected static final ConnectionConfig.ProtocolTypeConverter TO_GO_CONNECTION_CONFIG_CONNECTIONCONFIG_PROTOCOLTYPECONVERTER = new ConnectionConfig.ProtocolTypeConverter();

  @Override
  public ConnectionConfig parse(JsonParser jsonParser) throws IOException {
    ConnectionConfig instance = new ConnectionConfig();
    // A fresh parser has no current token yet, so it is advanced once to reach the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null, is skipped and yields null rather than
    // an empty config.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a field name, moves onto its value and lets parseField consume it.
    // skipChildren then steps over any nested object or array held by an unknown key, so the loop
    // resumes on the next name.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ConnectionConfig instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("_compressionEnabled".equals(fieldName)) {
      instance._compressionEnabled = jsonParser.getValueAsBoolean();
    } else if ("_host".equals(fieldName)) {
      // An explicit JSON null leaves _host null rather than setting it to the text "null".
      instance._host = jsonParser.getValueAsString(null);
    } else if ("_port".equals(fieldName)) {
      instance._port = jsonParser.getValueAsInt();
    } else if ("_protocol".equals(fieldName)) {
      instance._protocol = TO_GO_CONNECTION_CONFIG_CONNECTIONCONFIG_PROTOCOLTYPECONVERTER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(ConnectionConfig object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeBooleanField("_compressionEnabled", object._compressionEnabled);
    // A null host is left out entirely, so parsing the output back also gives a null host.
    if (object._host != null) {
      jsonGenerator.writeStringField("_host", object._host);
    }
    jsonGenerator.writeNumberField("_port", object._port);
    // The true flag tells the converter to write the "_protocol" key before the value.
    TO_GO_CONNECTION_CONFIG_CONNECTIONCONFIG_PROTOCOLTYPECONVERTER.serialize(object._protocol, "_protocol", true, jsonGenerator);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
