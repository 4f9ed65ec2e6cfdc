/*
 * Reads and writes FieldsInfo as JSON for LoganSquare with Jackson tokens. parse walks one
 * object's keys, parseField stores the prompt flag, the version and the "fields" array, and
 * serialize writes them back. Each array element is handed to the Field mapper, so this class
 * holds no per-field logic of its own.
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

public final class FieldsInfo$$JsonObjectMapper extends JsonMapper<FieldsInfo> {

	private static final JsonMapper<Field> OLYMPUS_CLIENTS_ZEUS_API_RESPONSE_FIELD__JSONOBJECTMAPPER = LoganSquare.mapperFor(Field.class);

	@Override
	public FieldsInfo parse(JsonParser jsonParser) throws IOException {
		FieldsInfo instance = new FieldsInfo();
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
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(FieldsInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("fields".equals(fieldName)) {
			// Only a real array is accepted; a JSON null or any other value sets _fields to null,
			// which FieldsInfo.getFields turns into an empty list.
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<Field> collection1 = new ArrayList<Field>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					// An element that is not an object makes the Field mapper return null. That
					// null is added as an entry and is later skipped by serialize.
					collection1.add(OLYMPUS_CLIENTS_ZEUS_API_RESPONSE_FIELD__JSONOBJECTMAPPER.parse(jsonParser));
				}
				List<Field> list1 = collection1;
				instance._fields = list1;
			} else {
				instance._fields = null;
			}
		} else if ("prompt".equals(fieldName)) {
			instance._prompt = jsonParser.getValueAsBoolean();
		} else if ("version".equals(fieldName)) {
			instance._version = jsonParser.getValueAsLong();
		}
	}

	@Override
	public void serialize(FieldsInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		List<Field> lslist = object._fields;
		if (lslist != null) {
			jsonGenerator.writeFieldName("fields");
			jsonGenerator.writeStartArray();
			for (Field lsitem : lslist) {
				if (lsitem != null) {
					OLYMPUS_CLIENTS_ZEUS_API_RESPONSE_FIELD__JSONOBJECTMAPPER.serialize(lsitem, jsonGenerator, true);
				}
			}
			jsonGenerator.writeEndArray();
		}
		// prompt and version are always written, even when they were missing on input and so hold
		// false and 0.
		jsonGenerator.writeBooleanField("prompt", object._prompt);
		jsonGenerator.writeNumberField("version", object._version);
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
