/*
 * Converts Field objects to and from JSON for LoganSquare using Jackson tokens, and hands the
 * nested "teamValues" object to the ValuesInformation mapper that LoganSquare supplies. parse
 * loops over the keys of one object and passes each value to parseField, which fills the matching
 * package-private field of a new Field. serialize writes those fields back under the same keys.
 * FieldsInfo's mapper gets a Field mapper from LoganSquare and uses it for each element of its
 * "fields" array.
 */
package olympus.clients.zeus.api.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class Field$$JsonObjectMapper extends JsonMapper<Field> {

	/**
	 * Looked up once when the class loads and reused for every nested teamValues object.
	 */
	private static final JsonMapper<ValuesInformation> OLYMPUS_CLIENTS_ZEUS_API_RESPONSE_VALUESINFORMATION__JSONOBJECTMAPPER = LoganSquare.mapperFor(ValuesInformation.class);

	@Override
	public Field parse(JsonParser jsonParser) throws IOException {
		Field instance = new Field();
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		// Each pass starts on a FIELD_NAME token, reads the key, then steps to its value so that
		// parseField sees the value as the current token.
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(Field instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("defaultValues".equals(fieldName)) {
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<String> collection1 = new ArrayList<String>();
				// A JSON null element is stored as a null entry, because getValueAsString(null)
				// returns its default; e.g. ["a",null] parses to a two-element list.
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					collection1.add(jsonParser.getValueAsString(null));
				}
				List<String> list1 = collection1;
				instance._defaultValues = list1;
			} else {
				instance._defaultValues = null;
			}
		} else if ("disambiguate".equals(fieldName)) {
			// Jackson converts here instead of failing: a value it cannot read as a boolean, such
			// as an object, gives false. In the same way, getValueAsInt and getValueAsLong below
			// give 0 for values they cannot convert.
			instance._disambiguate = jsonParser.getValueAsBoolean();
		} else if ("editableBy".equals(fieldName)) {
			instance._editableBy = jsonParser.getValueAsString(null);
		} else if ("fieldId".equals(fieldName)) {
			instance._fieldId = jsonParser.getValueAsString(null);
		} else if ("isMandatory".equals(fieldName)) {
			instance._mandatory = jsonParser.getValueAsBoolean();
		} else if ("name".equals(fieldName)) {
			instance._name = jsonParser.getValueAsString(null);
		} else if ("priority".equals(fieldName)) {
			instance._priority = jsonParser.getValueAsInt();
		} else if ("teamId".equals(fieldName)) {
			instance._teamId = jsonParser.getValueAsLong();
		} else if ("userValues".equals(fieldName)) {
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<String> collection2 = new ArrayList<String>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					collection2.add(jsonParser.getValueAsString(null));
				}
				List<String> list2 = collection2;
				instance._userValues = list2;
			} else {
				instance._userValues = null;
			}
		} else if ("valueType".equals(fieldName)) {
			instance._valueType = jsonParser.getValueAsString(null);
		} else if ("teamValues".equals(fieldName)) {
			// The nested mapper consumes the whole object and leaves the parser on its END_OBJECT,
			// so the skipChildren call in parse then does nothing. A value that is not an object
			// makes it return null.
			instance._valuesInformation = OLYMPUS_CLIENTS_ZEUS_API_RESPONSE_VALUESINFORMATION__JSONOBJECTMAPPER.parse(jsonParser);
		}
	}

	@Override
	public void serialize(Field object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		List<String> lslist = object._defaultValues;
		if (lslist != null) {
			jsonGenerator.writeFieldName("defaultValues");
			jsonGenerator.writeStartArray();
			for (String lsitem : lslist) {
				if (lsitem != null) {
					jsonGenerator.writeString(lsitem);
				}
			}
			jsonGenerator.writeEndArray();
		}
		// Booleans and numbers are written every time, while strings, lists and teamValues are
		// left out when null; null list items are dropped too, so ["a",null] from parsing is
		// written back as ["a"].
		jsonGenerator.writeBooleanField("disambiguate", object._disambiguate);
		if (object._editableBy != null) {
			jsonGenerator.writeStringField("editableBy", object._editableBy);
		}
		if (object._fieldId != null) {
			jsonGenerator.writeStringField("fieldId", object._fieldId);
		}
		jsonGenerator.writeBooleanField("isMandatory", object._mandatory);
		if (object._name != null) {
			jsonGenerator.writeStringField("name", object._name);
		}
		jsonGenerator.writeNumberField("priority", object._priority);
		jsonGenerator.writeNumberField("teamId", object._teamId);
		List<String> lslist1 = object._userValues;
		if (lslist1 != null) {
			jsonGenerator.writeFieldName("userValues");
			jsonGenerator.writeStartArray();
			for (String lsitem1 : lslist1) {
				if (lsitem1 != null) {
					jsonGenerator.writeString(lsitem1);
				}
			}
			jsonGenerator.writeEndArray();
		}
		if (object._valueType != null) {
			jsonGenerator.writeStringField("valueType", object._valueType);
		}
		if (object._valuesInformation != null) {
			jsonGenerator.writeFieldName("teamValues");
			OLYMPUS_CLIENTS_ZEUS_API_RESPONSE_VALUESINFORMATION__JSONOBJECTMAPPER.serialize(object._valuesInformation, jsonGenerator, true);
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
