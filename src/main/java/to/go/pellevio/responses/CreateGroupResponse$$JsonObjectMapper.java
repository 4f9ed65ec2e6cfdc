/*
 * Reads and writes CreateGroupResponse as JSON. It handles groupJID and status itself and hands
 * every other field name, and the rest of the output, to the UpdateGroupResponse mapper. parse
 * expects the parser at or just before an opening brace, feeds each field through parseField, and
 * returns null when the value is not an object.
 */
package to.go.pellevio.responses;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

import olympus.clients.commons.businessObjects.Jid;

public final class CreateGroupResponse$$JsonObjectMapper extends JsonMapper<CreateGroupResponse> {
  private static final JsonMapper<UpdateGroupResponse> parentObjectMapper = LoganSquare.mapperFor(UpdateGroupResponse.class);

  protected static final Jid.JidTypeConverter OLYMPUS_CLIENTS_COMMONS_BUSINESSOBJECTS_JID_JIDTYPECONVERTER = new Jid.JidTypeConverter();

  @Override
  public CreateGroupResponse parse(JsonParser jsonParser) throws IOException {
    CreateGroupResponse instance = new CreateGroupResponse();
    // A parser that has not been read yet has no current token, so it is advanced once to reach
    // the object start.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over any nested content the field handler left unread, so the loop resumes at the
      // next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CreateGroupResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("groupJID".equals(fieldName)) {
      instance._groupJid = OLYMPUS_CLIENTS_COMMONS_BUSINESSOBJECTS_JID_JIDTYPECONVERTER.parse(jsonParser);
    } else if ("status".equals(fieldName)) {
      // A JSON null keeps status null instead of turning it into 0.
      instance._status = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsInt();
    } else {
      // Other names go to the parent mapper, which ignores names it has no branch for.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(CreateGroupResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The JID is written through the Jid converter, which receives the field name along with the
    // value.
    OLYMPUS_CLIENTS_COMMONS_BUSINESSOBJECTS_JID_JIDTYPECONVERTER.serialize(object._groupJid, "groupJID", true, jsonGenerator);
    if (object._status != null) {
      jsonGenerator.writeNumberField("status", object._status);
    }
    // Passing false makes the parent add its fields inside this already opened object instead of
    // starting a nested one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
