/*
 * Converts PushInfo to and from JSON using Jackson streaming calls for LoganSquare, and hands the
 * nested customData object to the PushInfoData mapper. parse walks the fields of an object and
 * fills the known ones. serialize writes each non-null field, so a PushInfo whose fields are all
 * null becomes an empty object.
 */
package to.talk.droid.notification.contracts;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PushInfo$$JsonObjectMapper extends JsonMapper<PushInfo> {
	/**
	 * Looked up once when the class loads and shared by parse and serialize.
	 */
	private static final JsonMapper<PushInfoData> TO_TALK_DROID_NOTIFICATION_CONTRACTS_PUSHINFODATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(PushInfoData.class);

	@Override
	public PushInfo parse(JsonParser jsonParser) throws IOException {
	    PushInfo instance = new PushInfo();
	    if (jsonParser.getCurrentToken() == null) {
	    	jsonParser.nextToken();
	    }
	    // A value that is not an object is skipped and gives null instead of an empty PushInfo.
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
	public void parseField(PushInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("customData".equals(fieldName)) {
			// The nested mapper reads the whole customData object and leaves the parser on its
			// closing brace, so the skipChildren call that follows has nothing to skip; it returns
			// null if the value is not an object.
			instance._customData = TO_TALK_DROID_NOTIFICATION_CONTRACTS_PUSHINFODATA__JSONOBJECTMAPPER.parse(jsonParser);
		} else if ("installationId".equals(fieldName)) {
			instance._installationId = jsonParser.getValueAsString(null);
		} else if ("notifierName".equals(fieldName)) {
			instance._notifierName = jsonParser.getValueAsString(null);
		} else if ("pushToken".equals(fieldName)) {
			instance._pushToken = jsonParser.getValueAsString(null);
		}
	}

	@Override
	public void serialize(PushInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		
		if (object._customData != null) {
			// The field name is written first, and the nested mapper is told to open and close its
			// own object.
			jsonGenerator.writeFieldName("customData");
			TO_TALK_DROID_NOTIFICATION_CONTRACTS_PUSHINFODATA__JSONOBJECTMAPPER.serialize(object._customData, jsonGenerator, true);
		}
		if (object._installationId != null) {
			jsonGenerator.writeStringField("installationId", object._installationId);
		}
		if (object._notifierName != null) {
			jsonGenerator.writeStringField("notifierName", object._notifierName);
		}
		if (object._pushToken != null) {
			jsonGenerator.writeStringField("pushToken", object._pushToken);
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
