/*
 * Converts AttachmentDownload to and from a JSON object through Jackson's streaming API for
 * LoganSquare. parse reads each key into the package-visible fields, hands the nested preview to
 * the Image mapper and unknown keys to the JsonValidator mapper, and then runs onParseComplete,
 * which rejects an object with neither src nor id. serialize writes the same keys, always
 * including duration and size, and leaves out null strings and a null preview.
 */
package olympus.clients.messaging.businessObjects.message.attachment;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

import olympus.clients.messaging.businessObjects.message.attachment.views.Image;

import to.talk.droid.json.util.JsonValidator;

public final class AttachmentDownload$$JsonObjectMapper extends JsonMapper<AttachmentDownload>
{

	private static final JsonMapper<JsonValidator> parentObjectMapper = LoganSquare.mapperFor(JsonValidator.class);
	private static final JsonMapper<Image> olympus_clients_messaging_businessObjects_message_attachment_views_Image__JACKSON = LoganSquare.mapperFor(Image.class);

	@Override
	public AttachmentDownload parse(JsonParser jp) throws IOException {
		AttachmentDownload object = new AttachmentDownload();
		if (jp.getCurrentToken() == null) {
			jp.nextToken();
		}
		// A value that is not an object, such as null, gives null after skipping any nested
		// content.
		if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
			jp.skipChildren();
			return null;
		}
		while (jp.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jp.getCurrentName();
			jp.nextToken();
			parseField(object, fieldName, jp);
			// Skips whatever nested value an unknown key left behind, so the loop resumes at the
			// next field name.
			jp.skipChildren();
		}
		object.onParseComplete();
		return object;
	}

	@Override
	public void parseField(AttachmentDownload object, String fieldName, JsonParser jp) throws IOException {
		if ("duration".equals(fieldName)) {
			// getValueAsInt coerces the value: a number 4 or the string "4" both give 4, and null
			// or unparsable text gives 0.
			object._duration = jp.getValueAsInt();
		} else if ("preview".equals(fieldName)) {
			object._filePreview = olympus_clients_messaging_businessObjects_message_attachment_views_Image__JACKSON.parse(jp);
		} else if ("filename".equals(fieldName)) {
			object._filename = jp.getValueAsString(null);
		} else if ("mime".equals(fieldName)) {
			object._mimeType = jp.getValueAsString(null);
		} else if ("size".equals(fieldName)) {
			// The same coercion as a long, so "size": "1024" becomes 1024 and a missing size stays
			// 0.
			object._sizeInBytes = jp.getValueAsLong();
		} else if ("id".equals(fieldName)) {
			object._sourceId = jp.getValueAsString(null);
		} else if ("src".equals(fieldName)) {
			object._sourceUrl = jp.getValueAsString(null);
		} else {
			parentObjectMapper.parseField(object, fieldName, jp);
		}
	}

	@Override
	public void serialize(AttachmentDownload object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jgen.writeStartObject();
		}
		// duration and size are primitives, so they are written even when 0, e.g. "duration":0.
		jgen.writeNumberField("duration", object._duration);
		if (object._filePreview != null) {
			jgen.writeFieldName("preview");
			// true makes the Image mapper write its own braces after the preview field name.
			olympus_clients_messaging_businessObjects_message_attachment_views_Image__JACKSON.serialize(object._filePreview, jgen, true);
		}

		String value;
		value = object._filename;
		if (value != null) {
			jgen.writeStringField("filename", value);
		}
		value = object._mimeType;
		if (value != null) {
			jgen.writeStringField("mime", value);
		}
		jgen.writeNumberField("size", object._sizeInBytes);
		value = object._sourceId;
		if (value != null) {
			jgen.writeStringField("id", value);
		}
		value = object._sourceUrl;
		if (value != null) {
			jgen.writeStringField("src", value);
		}

		parentObjectMapper.serialize(object, jgen, false);

		if (writeStartAndEnd) {
			jgen.writeEndObject();
		}
	}
}
