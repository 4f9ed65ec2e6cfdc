/*
 * Reads and writes DeviceInfo as a flat JSON object using Jackson streaming calls, for use by
 * LoganSquare. parse checks that the stream is at an object, then walks its fields and passes each
 * value to parseField, which fills the matching field and ignores unknown keys. serialize writes
 * string fields only when they are non-null and always writes sdkVersion.
 */
package to.talk.droid.notification.contracts;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DeviceInfo$$JsonObjectMapper extends JsonMapper<DeviceInfo> {

	@Override
	public DeviceInfo parse(JsonParser jsonParser) throws IOException {
	    DeviceInfo instance = new DeviceInfo();
	    // A fresh parser has no current token yet, so it is advanced once to reach the first one.
	    if (jsonParser.getCurrentToken() == null) {
	    	jsonParser.nextToken();
	    }
	    // Anything other than an object, such as a JSON null or an array, is skipped as a whole
	    // and yields null.
	    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
	    	jsonParser.skipChildren();
	    	instance = null;
	    } else {
		    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
		        String fieldName = jsonParser.getCurrentName();
		        jsonParser.nextToken();
		        parseField(instance, fieldName, jsonParser);
		        // Skips past the inner content of any object or array value that parseField did
		        // not consume, so unknown or nested values do not throw the loop off its field
		        // list.
		        jsonParser.skipChildren();
		    }
	    }
	    return instance;
	}

	@Override
	public void parseField(DeviceInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
		// String fields become null when the value is not a scalar.
		if ("appVersion".equals(fieldName)) {
			instance._appVersion = jsonParser.getValueAsString(null);
		} else if ("device".equals(fieldName)) {
			instance._device = jsonParser.getValueAsString(null);
		} else if ("manufacturer".equals(fieldName)) {
			instance._manufacturer = jsonParser.getValueAsString(null);
		} else if ("model".equals(fieldName)) {
			instance._model = jsonParser.getValueAsString(null);
		} else if ("product".equals(fieldName)) {
			instance._product = jsonParser.getValueAsString(null);
		} else if ("sdkVersion".equals(fieldName)) {
			// getValueAsInt gives 0 when the value cannot be read as a number.
			instance._sdkVersion = jsonParser.getValueAsInt();
		} else if ("timezone".equals(fieldName)) {
			instance._timeZone = jsonParser.getValueAsString(null);
		}
	}

	@Override
	public void serialize(DeviceInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		// With writeStartAndEnd false only the fields are written, so a caller can place them
		// inside an object it has already opened.
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		
		if (object._appVersion != null) {
			jsonGenerator.writeStringField("appVersion", object._appVersion);
		}
		if (object._device != null) {
			jsonGenerator.writeStringField("device", object._device);
		}
		if (object._manufacturer != null) {
			jsonGenerator.writeStringField("manufacturer", object._manufacturer);
		}
		if (object._model != null) {
			jsonGenerator.writeStringField("model", object._model);
		}
		if (object._product != null) {
			jsonGenerator.writeStringField("product", object._product);
		}
		// sdkVersion is a primitive int, so it is written every time, even when it is 0.
		jsonGenerator.writeNumberField("sdkVersion", object._sdkVersion);
		if (object._timeZone != null) {
			jsonGenerator.writeStringField("timezone", object._timeZone);
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
