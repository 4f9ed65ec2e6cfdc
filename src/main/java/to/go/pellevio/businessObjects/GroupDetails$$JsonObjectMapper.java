/*
 * Converts group details between JSON and GroupDetails for LoganSquare. parse walks one JSON
 * object and passes each key and its value to parseField, which fills the matching field;
 * serialize writes the same keys back out. Nested profile and config objects go through their own
 * mappers, each looked up once. Jid and enum-like fields go through static type converters that
 * both directions share. _groupDetailsJson has no key here, so it is never read or written.
 */
package to.go.pellevio.businessObjects;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

import olympus.clients.commons.businessObjects.Jid;

public final class GroupDetails$$JsonObjectMapper extends JsonMapper<GroupDetails> {
  private static final JsonMapper<GroupProfile> groupProfileMapper = LoganSquare.mapperFor(GroupProfile.class);
  private static final JsonMapper<GroupConfig> groupConfigMapper = LoganSquare.mapperFor(GroupConfig.class);
  protected static final GroupDetails.GroupStatus.GroupStatusTypeConverter groupStatusTypeConverter = new GroupDetails.GroupStatus.GroupStatusTypeConverter();
  protected static final Affiliation.AffiliationTypeConverter affiliationTypeConverter = new Affiliation.AffiliationTypeConverter();
  protected static final NotifyOn.NotifyOnTypeConverter notifyOnTypeConverter = new NotifyOn.NotifyOnTypeConverter();
  protected static final Jid.JidTypeConverter jidTypeConverter = new Jid.JidTypeConverter();

  @Override
  public GroupDetails parse(JsonParser jsonParser) throws IOException {
    GroupDetails instance = new GroupDetails();
    // A fresh parser has no current token yet, so advance once to reach the opening token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as a JSON null or an array, is skipped whole and yields
    // null rather than a partly built instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a field name. The nextToken below moves onto that field's value before
    // parseField reads it.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField ignored the key or left a nested object or array unread, this skips past it
      // so the next pass lands on a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Keys that match no branch leave the instance unchanged.
   */
  @Override
  public void parseField(GroupDetails instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("affiliation".equals(fieldName)) {
      instance._affiliation = affiliationTypeConverter.parse(jsonParser);
    } else if ("creatorJID".equals(fieldName)) {
      instance._creatorJid = jidTypeConverter.parse(jsonParser);
    } else if ("config".equals(fieldName)) {
      instance._groupConfig = groupConfigMapper.parse(jsonParser);
    } else if ("groupJID".equals(fieldName)) {
      instance._groupJid = jidTypeConverter.parse(jsonParser);
    } else if ("status".equals(fieldName)) {
      instance._groupStatus = groupStatusTypeConverter.parse(jsonParser);
    } else if ("memberCount".equals(fieldName)) {
      // A JSON null leaves the field null instead of storing 0. The same applies to groupVersion
      // below.
      instance._memberCount = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsInt();
    } else if ("notifyOn".equals(fieldName)) {
      instance._notifyOn = notifyOnTypeConverter.parse(jsonParser);
    } else if ("profile".equals(fieldName)) {
      instance._profile = groupProfileMapper.parse(jsonParser);
    } else if ("groupVersion".equals(fieldName)) {
      instance._version = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsLong();
    }
  }

  /**
   * writeStartAndEnd is false when the caller has already opened the enclosing object. A null
   * config, memberCount, profile or groupVersion is left out entirely, while the converter-backed
   * fields are passed to their converter together with their key in every case.
   */
  @Override
  public void serialize(GroupDetails object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    affiliationTypeConverter.serialize(object._affiliation, "affiliation", true, jsonGenerator);
    jidTypeConverter.serialize(object._creatorJid, "creatorJID", true, jsonGenerator);
    if (object._groupConfig != null) {
      jsonGenerator.writeFieldName("config");
      groupConfigMapper.serialize(object._groupConfig, jsonGenerator, true);
    }
    jidTypeConverter.serialize(object._groupJid, "groupJID", true, jsonGenerator);
    groupStatusTypeConverter.serialize(object._groupStatus, "status", true, jsonGenerator);
    if (object._memberCount != null) {
      jsonGenerator.writeNumberField("memberCount", object._memberCount);
    }
    notifyOnTypeConverter.serialize(object._notifyOn, "notifyOn", true, jsonGenerator);
    if (object._profile != null) {
      jsonGenerator.writeFieldName("profile");
      groupProfileMapper.serialize(object._profile, jsonGenerator, true);
    }
    if (object._version != null) {
      jsonGenerator.writeNumberField("groupVersion", object._version);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
