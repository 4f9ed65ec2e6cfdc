/*
 * Reads and writes LoudNotifications as JSON with five keys: affiliationChange, avatarChange,
 * descriptionChange, nameChange and typeChange. Every value is an Affiliation handled by one
 * static converter. parse expects a single JSON object, feeds each key and its value to
 * parseField, and then skips whatever was not consumed. serialize always asks the converter to
 * write all five keys in alphabetical order, whatever order the input used, and leaves null
 * handling to the converter.
 */
package to.go.pellevio.businessObjects;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Knows how to serialize/deserialize json for this object.
 */
public final class LoudNotifications$$JsonObjectMapper extends JsonMapper<LoudNotifications> {

	/**
	 * One converter instance serves all five fields, since every field has the same type.
	 */
	protected static final Affiliation.AffiliationTypeConverter TO_GO_GROUP_BUSINESSOBJECTS_AFFILIATION_AFFILIATIONTYPECONVERTER = new Affiliation.AffiliationTypeConverter();

  @Override
  public LoudNotifications parse(JsonParser jsonParser) throws IOException {
    LoudNotifications instance = new LoudNotifications();

    // Advances a parser that has not read anything yet. An already positioned parser keeps its
    // current token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object start returns null, not an empty instance, after skipping the
    // value.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Keys may arrive in any order. If a key repeats, each occurrence is parsed again and the last
    // one wins.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LoudNotifications instance, String fieldName, JsonParser jsonParser) throws IOException {
    // A key matching none of these branches leaves the instance untouched, and its value is
    // skipped by the loop in parse.
    if ("affiliationChange".equals(fieldName)) {
      instance._affiliationChange = TO_GO_GROUP_BUSINESSOBJECTS_AFFILIATION_AFFILIATIONTYPECONVERTER.parse(jsonParser);
    }
    else if ("avatarChange".equals(fieldName)) {
      instance._avatarChange = TO_GO_GROUP_BUSINESSOBJECTS_AFFILIATION_AFFILIATIONTYPECONVERTER.parse(jsonParser);
    }
    else if ("descriptionChange".equals(fieldName)) {
      instance._descriptionChange = TO_GO_GROUP_BUSINESSOBJECTS_AFFILIATION_AFFILIATIONTYPECONVERTER.parse(jsonParser);
    }
    else if ("nameChange".equals(fieldName)) {
      instance._nameChange = TO_GO_GROUP_BUSINESSOBJECTS_AFFILIATION_AFFILIATIONTYPECONVERTER.parse(jsonParser);
    }
    else if ("typeChange".equals(fieldName)) {
      instance._typeChange = TO_GO_GROUP_BUSINESSOBJECTS_AFFILIATION_AFFILIATIONTYPECONVERTER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(LoudNotifications object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // writeStartAndEnd false means the caller has already opened the enclosing object and will
    // close it.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // The same converter writes every key, passing true so that it writes the field name before
    // each value.
    TO_GO_GROUP_BUSINESSOBJECTS_AFFILIATION_AFFILIATIONTYPECONVERTER.serialize(object._affiliationChange, "affiliationChange", true, jsonGenerator);
    TO_GO_GROUP_BUSINESSOBJECTS_AFFILIATION_AFFILIATIONTYPECONVERTER.serialize(object._avatarChange, "avatarChange", true, jsonGenerator);
    TO_GO_GROUP_BUSINESSOBJECTS_AFFILIATION_AFFILIATIONTYPECONVERTER.serialize(object._descriptionChange, "descriptionChange", true, jsonGenerator);
    TO_GO_GROUP_BUSINESSOBJECTS_AFFILIATION_AFFILIATIONTYPECONVERTER.serialize(object._nameChange, "nameChange", true, jsonGenerator);
    TO_GO_GROUP_BUSINESSOBJECTS_AFFILIATION_AFFILIATIONTYPECONVERTER.serialize(object._typeChange, "typeChange", true, jsonGenerator);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
