/*
 * Reads and writes one group member entry as a flat JSON object. Each of its four fields passes
 * through a type converter held in the static fields. parse fills a new GroupMemberInfo field by
 * field, and serialize writes the four fields in a fixed order. Unlike the message mapper, it has
 * no parent mapper and no parse-complete hook.
 */
package olympus.clients.messaging.businessObjects.message;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

import olympus.clients.commons.businessObjects.Jid;

import to.go.pellevio.businessObjects.Affiliation;
import to.go.pellevio.businessObjects.NotifyOn;

public final class GroupUpdateNotificationMessage$GroupMemberInfo$$JsonObjectMapper extends JsonMapper<GroupUpdateNotificationMessage.GroupMemberInfo> {
  /**
   * One converter instance serves both the old and the new affiliation fields.
   */
  protected static final Affiliation.AffiliationTypeConverter TO_GO_GROUP_BUSINESSOBJECTS_AFFILIATION_AFFILIATIONTYPECONVERTER = new Affiliation.AffiliationTypeConverter();
  protected static final NotifyOn.NotifyOnTypeConverter TO_GO_GROUP_BUSINESSOBJECTS_NOTIFYON_NOTIFYONTYPECONVERTER = new NotifyOn.NotifyOnTypeConverter();
  protected static final Jid.JidTypeConverter OLYMPUS_CLIENTS_COMMONS_BUSINESSOBJECTS_JID_JIDTYPECONVERTER = new Jid.JidTypeConverter();

  @Override
  public GroupUpdateNotificationMessage.GroupMemberInfo parse(JsonParser jsonParser) throws IOException {
    // Uses the protected no-argument constructor, which leaves every field null until a matching
    // name is read.
    GroupUpdateNotificationMessage.GroupMemberInfo instance = new GroupUpdateNotificationMessage.GroupMemberInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, including a JSON null inside the members array, is skipped and returned
    // as null. The message mapper then adds that null to its list as it is.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array that parseField left unread, such as the value of an unknown
      // field, so the next iteration lands on a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GroupUpdateNotificationMessage.GroupMemberInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Names other than these four fall through every branch and are ignored; the caller's
    // skipChildren discards their values.
    if ("jid".equals(fieldName)) {
      instance._jid = OLYMPUS_CLIENTS_COMMONS_BUSINESSOBJECTS_JID_JIDTYPECONVERTER.parse(jsonParser);
    } else if ("newAffiliation".equals(fieldName)) {
      instance._newAffiliation = TO_GO_GROUP_BUSINESSOBJECTS_AFFILIATION_AFFILIATIONTYPECONVERTER.parse(jsonParser);
    } else if ("notifyOn".equals(fieldName)) {
      instance._notifyOn = TO_GO_GROUP_BUSINESSOBJECTS_NOTIFYON_NOTIFYONTYPECONVERTER.parse(jsonParser);
    } else if ("oldAffiliation".equals(fieldName)) {
      instance._oldAffiliation = TO_GO_GROUP_BUSINESSOBJECTS_AFFILIATION_AFFILIATIONTYPECONVERTER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(GroupUpdateNotificationMessage.GroupMemberInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    
    // Each converter is given the field name and true so that it writes the name itself. Fields
    // are passed even when null, and what is emitted then depends on the converter.
    OLYMPUS_CLIENTS_COMMONS_BUSINESSOBJECTS_JID_JIDTYPECONVERTER.serialize(object._jid, "jid", true, jsonGenerator);
    TO_GO_GROUP_BUSINESSOBJECTS_AFFILIATION_AFFILIATIONTYPECONVERTER.serialize(object._newAffiliation, "newAffiliation", true, jsonGenerator);
    TO_GO_GROUP_BUSINESSOBJECTS_NOTIFYON_NOTIFYONTYPECONVERTER.serialize(object._notifyOn, "notifyOn", true, jsonGenerator);
    TO_GO_GROUP_BUSINESSOBJECTS_AFFILIATION_AFFILIATIONTYPECONVERTER.serialize(object._oldAffiliation, "oldAffiliation", true, jsonGenerator);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

}
