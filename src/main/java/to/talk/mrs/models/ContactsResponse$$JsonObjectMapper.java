/*
 * Reads and writes ContactsResponse as JSON through Jackson's streaming parser and generator for
 * LoganSquare. parse walks one object and hands each field name, with the parser on its value, to
 * parseField. parseField maps the short JSON names such as fn, ln and img onto properties and
 * ignores unknown names. Each customFields element goes to the CustomField mapper. serialize
 * writes the same names back but leaves out null strings and null list items.
 */
package to.talk.mrs.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ContactsResponse$$JsonObjectMapper extends JsonMapper<ContactsResponse> {
  /**
   * Looked up once when the class loads, and shared by parsing and writing of the customFields
   * array.
   */
  private static final JsonMapper<CustomField> CUSTOM_FIELD_MAPPER = LoganSquare.mapperFor(CustomField.class);

  @Override
  public ContactsResponse parse(JsonParser parser) throws IOException {
    ContactsResponse instance = new ContactsResponse();
    // A fresh parser has no current token yet, so it is advanced onto the first token before the
    // object check.
    if (parser.getCurrentToken() == null) {
      parser.nextToken();
    }
    // Anything other than an object, such as a JSON null or an array, is skipped whole and yields
    // null rather than a partly filled instance.
    if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
      parser.skipChildren();
      return null;
    }
    while (parser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = parser.getCurrentName();
      // Moves from the field name onto its value, which is where parseField expects the parser to
      // be.
      parser.nextToken();
      parseField(instance, fieldName, parser);
      // If parseField left the parser on an unread object or array, for example for an unknown
      // field, this skips past it so the loop resumes at the next field name. After a scalar it
      // does nothing.
      parser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ContactsResponse instance, String fieldName, JsonParser parser) throws IOException {
    if ("admin".equals(fieldName)) {
      // Jackson's getValueAsBoolean gives false for a JSON null or for a value it cannot read as a
      // boolean.
      instance.setAdmin(parser.getValueAsBoolean());
    } else if ("img".equals(fieldName)) {
      // A JSON null leaves the default in place, since the Kotlin side declares the property non-null.
      String avatarUrl = parser.getValueAsString(null);
      if (avatarUrl != null) {
        instance.setAvatarUrl(avatarUrl);
      }
    } else if ("customFields".equals(fieldName)) {
      if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<CustomField> customFields_list = new ArrayList<>();
        while (parser.nextToken() != JsonToken.END_ARRAY) {
          // A null or non-object element parses to null and is kept as a null entry in the list,
          // which serialize later drops.
          CustomField customFields_item = CUSTOM_FIELD_MAPPER.parse(parser);
          customFields_list.add(customFields_item);
        }
        instance.setCustomFields(customFields_list);
      } else {
        // Any non-array value, including JSON null, replaces the list with an empty one.
        instance.setCustomFields(new ArrayList<CustomField>());
      }
    } else if ("deactivated".equals(fieldName)) {
      instance.setDeactivated(parser.getValueAsBoolean());
    } else if ("deleted".equals(fieldName)) {
      instance.setDeleted(parser.getValueAsBoolean());
    } else if ("email".equals(fieldName)) {
      String email = parser.getValueAsString(null);
      if (email != null) {
        instance.setEmail(email);
      }
    } else if ("federated".equals(fieldName)) {
      instance.setFederated(parser.getValueAsBoolean());
    } else if ("fn".equals(fieldName)) {
      String firstName = parser.getValueAsString(null);
      if (firstName != null) {
        instance.setFirstName(firstName);
      }
    } else if ("guest".equals(fieldName)) {
      instance.setGuest(parser.getValueAsBoolean());
    } else if ("guid".equals(fieldName)) {
      String guid = parser.getValueAsString(null);
      if (guid != null) {
        instance.setGuid(guid);
      }
    } else if ("invited".equals(fieldName)) {
      instance.setInvited(parser.getValueAsBoolean());
    } else if ("ln".equals(fieldName)) {
      String lastName = parser.getValueAsString(null);
      if (lastName != null) {
        instance.setLastName(lastName);
      }
    } else if ("mrId".equals(fieldName)) {
      String mrId = parser.getValueAsString(null);
      if (mrId != null) {
        instance.setMrId(mrId);
      }
    } else if ("phone".equals(fieldName)) {
      String phone = parser.getValueAsString(null);
      if (phone != null) {
        instance.setPhone(phone);
      }
    } else if ("version".equals(fieldName)) {
      // A JSON null or an unparsable value gives 0, the same as the property default.
      instance.setVersion(parser.getValueAsLong());
    } else if ("weight".equals(fieldName)) {
      instance.setWeight(parser.getValueAsLong());
    }
  }

  @Override
  public void serialize(ContactsResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The booleans and the two numbers are always written, while the strings and the list are
    // written only when not null.
    jsonGenerator.writeBooleanField("admin", object.getAdmin());
    if (object.getAvatarUrl() != null) {
      jsonGenerator.writeStringField("img", object.getAvatarUrl());
    }
    List<CustomField> lists = object.getCustomFields();
    if (lists != null) {
      jsonGenerator.writeFieldName("customFields");
      jsonGenerator.writeStartArray();
      for (CustomField customFields : lists) {
        // Null entries are omitted, so the written array can be shorter than the list.
        if (customFields != null) {
          CUSTOM_FIELD_MAPPER.serialize(customFields, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeBooleanField("deactivated", object.getDeactivated());
    jsonGenerator.writeBooleanField("deleted", object.getDeleted());
    if (object.getEmail() != null) {
      jsonGenerator.writeStringField("email", object.getEmail());
    }
    jsonGenerator.writeBooleanField("federated", object.getFederated());
    if (object.getFirstName() != null) {
      jsonGenerator.writeStringField("fn", object.getFirstName());
    }
    jsonGenerator.writeBooleanField("guest", object.getGuest());
    if (object.getGuid() != null) {
      jsonGenerator.writeStringField("guid", object.getGuid());
    }
    jsonGenerator.writeBooleanField("invited", object.getInvited());
    if (object.getLastName() != null) {
      jsonGenerator.writeStringField("ln", object.getLastName());
    }
    if (object.getMrId() != null) {
      jsonGenerator.writeStringField("mrId", object.getMrId());
    }
    if (object.getPhone() != null) {
      jsonGenerator.writeStringField("phone", object.getPhone());
    }
    jsonGenerator.writeNumberField("version", object.getVersion());
    jsonGenerator.writeNumberField("weight", object.getWeight());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
