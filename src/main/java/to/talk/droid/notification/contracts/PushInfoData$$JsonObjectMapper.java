/*
 * Reads and writes PushInfoData as a JSON object with two string fields, raven_device_info and
 * raven_user_identifier, using Jackson streaming calls. parse returns null for a value that is not
 * an object and ignores unknown keys; serialize leaves out null fields.
 */
package to.talk.droid.notification.contracts;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PushInfoData$$JsonObjectMapper extends JsonMapper<PushInfoData> {

	@Override
	public PushInfoData parse(JsonParser jsonParser) throws IOException {
	    PushInfoData instance = new PushInfoData();
	    if (jsonParser.getCurrentToken() == null) {
	    	jsonParser.nextToken();
	    }
	    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
	    	jsonParser.skipChildren();
	    	instance = null;
	    } else {
		    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
		        String fieldName = jsonParser.getCurrentName();
		        jsonParser.nextToken();
		        parseField(instance, fieldName, jsonParser);
		        jsonParser.skipChildren();
		    }
	    }
	    return instance;
	}

	@Override
	public void parseField(PushInfoData instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("raven_device_info".equals(fieldName)) {
			// The device info is kept as a string here, so parsing yields its JSON text and not a
			// DeviceInfo object.
			instance._deviceInfo = jsonParser.getValueAsString(null);
		} else if ("raven_user_identifier".equals(fieldName)) {
			instance._email = jsonParser.getValueAsString(null);
		}
	}

	@Override
	public void serialize(PushInfoData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		
		if (object._deviceInfo != null) {
			jsonGenerator.writeStringField("raven_device_info", object._deviceInfo);
		}
		// raven_user_identifier carries the _email field.
		if (object._email != null) {
			jsonGenerator.writeStringField("raven_user_identifier", object._email);
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
