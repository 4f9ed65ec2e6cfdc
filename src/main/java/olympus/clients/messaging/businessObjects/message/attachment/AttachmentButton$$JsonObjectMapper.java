/*
 * Reads and writes AttachmentButton as one JSON object through Jackson's streaming API for
 * LoganSquare. parse walks the object's keys and hands each to parseField, which fills name, icon,
 * id and action and passes any other key to the JsonValidator mapper. It then calls
 * onParseComplete, so input without an action fails. serialize writes action through
 * ActionConfigConverter, then the non-null strings, then the parent's fields inside the same
 * braces.
 */
package olympus.clients.messaging.businessObjects.message.attachment;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

import to.go.calbenex.client.businessObjects.ActionConfig;
import to.talk.droid.json.util.JsonValidator;

public final class AttachmentButton$$JsonObjectMapper extends JsonMapper<AttachmentButton>
{

	private static final JsonMapper<JsonValidator> parentObjectMapper = LoganSquare.mapperFor(JsonValidator.class);
	protected static final ActionConfig.ActionConfigConverter TO_GO_INTEGRATIONS_CLIENT_BUSINESSOBJECTS_ACTIONCONFIG_ACTIONCONFIGCONVERTER = new ActionConfig.ActionConfigConverter();

	@Override
	public AttachmentButton parse(JsonParser jp) throws IOException {
		AttachmentButton object = new AttachmentButton();
		// A fresh parser has no current token yet, so it is moved to the first one before the type
		// check.
		if (jp.getCurrentToken() == null) {
			jp.nextToken();
		}
		// Input that is not an object, such as a JSON null or a string, is skipped and gives null
		// instead of a button.
		if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
			jp.skipChildren();
			return null;
		}
		while (jp.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jp.getCurrentName();
			jp.nextToken();
			parseField(object, fieldName, jp);
			// If parseField left a nested object or array unread, as the parent mapper may do for
			// an unknown key, it is skipped so the loop resumes at the next field name.
			jp.skipChildren();
		}
		object.onParseComplete();
		return object;
	}

	@Override
	public void parseField(AttachmentButton object, String fieldName, JsonParser jp) throws IOException {
		if ("action".equals(fieldName)) {
			object._action = TO_GO_INTEGRATIONS_CLIENT_BUSINESSOBJECTS_ACTIONCONFIG_ACTIONCONFIGCONVERTER.parse(jp);
		} else if ("icon".equals(fieldName)) {
			object._icon = jp.getValueAsString(null);
		} else if ("id".equals(fieldName)) {
			object._id = jp.getValueAsString(null);
		} else if ("name".equals(fieldName)) {
			object._name = jp.getValueAsString(null);
		} else {
			parentObjectMapper.parseField(object, fieldName, jp);
		}
	}

	@Override
	public void serialize(AttachmentButton object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jgen.writeStartObject();
		}
		// Unlike the string fields below, action is handed to the converter with no null check,
		// together with its field name.
		TO_GO_INTEGRATIONS_CLIENT_BUSINESSOBJECTS_ACTIONCONFIG_ACTIONCONFIGCONVERTER.serialize(object._action, "action", true, jgen);
		String value;
		value = object._icon;
		if (value != null) {
			jgen.writeStringField("icon", value);
		}
		value = object._id;
		if (value != null) {
			jgen.writeStringField("id", value);
		}
		value = object._name;
		if (value != null) {
			jgen.writeStringField("name", value);
		}

		// false stops the parent from opening its own braces, so its fields land in this object.
		parentObjectMapper.serialize(object, jgen, false);

		if (writeStartAndEnd) {
			jgen.writeEndObject();
		}
	}
}
