/*
 * Maps OMessage fields to and from JSON with LoganSquare and Jackson. parseField dispatches on the
 * JSON key, fills the matching field and hands any other key to the JsonValidator mapper.
 * serialize writes the same keys in a fixed order, then lets the parent mapper add its own fields.
 * Both action lists share one cached converter, and "type" goes through the OIncomingMessageType
 * converter.
 */
package olympus.clients.messaging.oms;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import olympus.clients.messaging.businessObjects.message.ActionsAttribute;

import to.talk.droid.json.util.JsonValidator;

public final class OMessage$$JsonObjectMapper extends JsonMapper<OMessage> {
  /**
   * Mapper for the JsonValidator superclass; unknown keys and the parent's own fields go through
   * it.
   */
  private static final JsonMapper<JsonValidator> parentObjectMapper = LoganSquare.mapperFor(JsonValidator.class);
  protected static final OIncomingMessageType.OIncomingMessageTypeConverter OLYMPUS_CLIENTS_MESSAGING_OMS_OINCOMINGMESSAGETYPE_OINCOMINGMESSAGETYPECONVERTER = new OIncomingMessageType.OIncomingMessageTypeConverter();

  /**
   * Cached action converter, filled by the first call to the getter below and reused for both
   * action lists.
   */
  private static TypeConverter<ActionsAttribute.MessageActionJson> messageActionJsonTypeConverter;

  private static final TypeConverter<ActionsAttribute.MessageActionJson> getMessageActionJsonTypeConverter() {
    if (messageActionJsonTypeConverter == null) {
      messageActionJsonTypeConverter = LoganSquare.typeConverterFor(ActionsAttribute.MessageActionJson.class);
    }
    return messageActionJsonTypeConverter;
  }

  @Override
  public OMessage parse(JsonParser jsonParser) throws IOException {
    return null;
  }

  @Override
  public void parseField(OMessage instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("actions".equals(fieldName)) {
      // Only an array yields a list; a JSON null or any other token sets the field to null rather
      // than to an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ActionsAttribute.MessageActionJson> actions = new ArrayList<ActionsAttribute.MessageActionJson>();
        // Each nextToken moves onto the next element, which the converter parses in place; the
        // loop stops at the closing bracket, so [] gives an empty list.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          actions.add(getMessageActionJsonTypeConverter().parse(jsonParser));
        }
        instance._actionsAttribute = actions;
      } else {
        instance._actionsAttribute = null;
      }
    } else if ("actor".equals(fieldName)) {
      instance._actor = jsonParser.getValueAsString(null);
    } else if ("timestampInMillis".equals(fieldName)) {
      // A JSON null keeps the Long null, which later fails validateTimestamp; any other token is
      // read as a long, and Jackson gives 0 for a string that is not a number.
      instance._epochTimestamp = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null;
    } else if ("from".equals(fieldName)) {
      instance._from = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      instance._id = jsonParser.getValueAsString(null);
    } else if ("ignoreActions".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ActionsAttribute.MessageActionJson> ignoreActions = new ArrayList<ActionsAttribute.MessageActionJson>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ignoreActions.add(getMessageActionJsonTypeConverter().parse(jsonParser));
        }
        instance._ignoreActionsAttributes = ignoreActions;
      } else {
        instance._ignoreActionsAttributes = null;
      }
    } else if ("reflected".equals(fieldName)) {
      // getValueAsBoolean gives false for tokens it cannot convert, and an absent key leaves the
      // field at its default of false.
      instance._reflected = jsonParser.getValueAsBoolean();
    } else if ("uid".equals(fieldName)) {
      instance._sid = jsonParser.getValueAsString(null);
    } else if ("to".equals(fieldName)) {
      instance._to = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance._type = OLYMPUS_CLIENTS_MESSAGING_OMS_OINCOMINGMESSAGETYPE_OINCOMINGMESSAGETYPECONVERTER.parse(jsonParser);
    } else {
      // Keys not listed above go to the parent mapper, so JsonValidator fields are still read.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(OMessage object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // writeStartAndEnd is false when another mapper nests this object's fields inside its own
    // braces, as this method does with the parent mapper below.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    final List<ActionsAttribute.MessageActionJson> actions = object._actionsAttribute;
    // A null list omits the key; an empty list is written as []. Null entries inside a list are
    // skipped.
    if (actions != null) {
      jsonGenerator.writeFieldName("actions");
      jsonGenerator.writeStartArray();
      for (ActionsAttribute.MessageActionJson action : actions) {
        if (action != null) {
          getMessageActionJsonTypeConverter().serialize(action, null, false, jsonGenerator);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object._actor != null) {
      jsonGenerator.writeStringField("actor", object._actor);
    }
    if (object._epochTimestamp != null) {
      jsonGenerator.writeNumberField("timestampInMillis", object._epochTimestamp);
    }
    if (object._from != null) {
      jsonGenerator.writeStringField("from", object._from);
    }
    if (object._id != null) {
      jsonGenerator.writeStringField("id", object._id);
    }
    final List<ActionsAttribute.MessageActionJson> ignoreActions = object._ignoreActionsAttributes;
    if (ignoreActions != null) {
      jsonGenerator.writeFieldName("ignoreActions");
      jsonGenerator.writeStartArray();
      for (ActionsAttribute.MessageActionJson action : ignoreActions) {
        if (action != null) {
          getMessageActionJsonTypeConverter().serialize(action, null, false, jsonGenerator);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // reflected is a primitive, so it is always written, even when false.
    jsonGenerator.writeBooleanField("reflected", object._reflected);
    if (object._sid != null) {
      jsonGenerator.writeStringField("uid", object._sid);
    }
    if (object._to != null) {
      jsonGenerator.writeStringField("to", object._to);
    }
    // Written through the same converter used for parsing; the parent's fields follow, with no
    // braces of their own.
    OLYMPUS_CLIENTS_MESSAGING_OMS_OINCOMINGMESSAGETYPE_OINCOMINGMESSAGETYPECONVERTER.serialize(object._type, "type", true, jsonGenerator);
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
