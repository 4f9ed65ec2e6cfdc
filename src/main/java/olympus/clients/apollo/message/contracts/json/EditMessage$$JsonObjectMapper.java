/*
 * Reads and writes EditMessage JSON. parse walks one object field by field, and parseField fills
 * the edit's own four fields and hands every other key to the OMessage mapper. serialize writes
 * the edit's own fields and then the parent's into the same object. Parsing ends with
 * onParseComplete, so a parsed edit passes the same validation as one built in code.
 */
package olympus.clients.apollo.message.contracts.json;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import olympus.clients.messaging.businessObjects.message.WelriRaAttribute;
import olympus.clients.messaging.businessObjects.message.mention.Mention;
import olympus.clients.messaging.oms.OMessage;

public final class EditMessage$$JsonObjectMapper extends JsonMapper<EditMessage> {
  private static final JsonMapper<OMessage> parentObjectMapper = LoganSquare.mapperFor(OMessage.class);
  private static final JsonMapper<Mention> MENTION_MAPPER = LoganSquare.mapperFor(Mention.class);
  protected static final WelriRaAttribute.JsonProcessor WELRIRA_PROCESSOR = new WelriRaAttribute.JsonProcessor();

  @Override
  public EditMessage parse(JsonParser jsonParser) throws IOException {
    EditMessage instance = new EditMessage();
    // A null current token means the parser has not started yet, so it is advanced to the first
    // token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Any non-object value, such as an array or a string, is skipped whole and yields null
      // rather than an instance.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value that parseField did not consume, so the next nextToken lands on the
      // next field name or the closing brace.
      jsonParser.skipChildren();
    }
    // Can throw JsonValidator.InvalidJsonException, so an invalid edit never leaves parse.
    instance.onParseComplete();
    return instance;
  }

  @Override
  public void parseField(EditMessage instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("messageUid".equals(fieldName)) {
      instance._messageUid = jsonParser.getValueAsString(null);
    } else if ("text".equals(fieldName)) {
      instance._text = jsonParser.getValueAsString(null);
    } else if ("welrira".equals(fieldName)) {
      instance._welriRaAttribute = WELRIRA_PROCESSOR.parse(jsonParser);
    } else if ("mentions".equals(fieldName)) {
      // A mentions value that is not an array, JSON null included, leaves the list null; each
      // array element is parsed by the Mention mapper.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<Mention> mentions = new ArrayList<>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          mentions.add(MENTION_MAPPER.parse(jsonParser));
        }
        instance._mentionList = mentions;
      } else {
        instance._mentionList = null;
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(EditMessage object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object._messageUid != null) {
      jsonGenerator.writeStringField("messageUid", object._messageUid);
    }
    if (object._text != null) {
      jsonGenerator.writeStringField("text", object._text);
    }
    if (object._welriRaAttribute != null) {
      WELRIRA_PROCESSOR.serialize(object._welriRaAttribute, "welrira", true, jsonGenerator);
    }
    if (object._mentionList != null) {
      jsonGenerator.writeFieldName("mentions");
      jsonGenerator.writeStartArray();
      for (Mention mention : object._mentionList) {
        if (mention != null) {
          MENTION_MAPPER.serialize(mention, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Called with writeStartAndEnd false so the parent's fields join this object instead of
    // opening a nested one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
