/*
 * Reads and writes a CanJoinTeamInfo as JSON with Jackson's token parser and generator, for
 * LoganSquare. parse walks one object key by key and hands each value to parseField, which sets
 * the matching package-private field directly. serialize writes those fields back under the same
 * keys, so the key strings here must stay identical to the annotations on CanJoinTeamInfo.
 */
package olympus.clients.zeus.api.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class CanJoinTeamInfo$$JsonObjectMapper extends JsonMapper<CanJoinTeamInfo> {

	@Override
	public CanJoinTeamInfo parse(JsonParser jsonParser) throws IOException {
		CanJoinTeamInfo instance = new CanJoinTeamInfo();
		// A fresh parser has no current token yet, so it is advanced once; a parser already
		// positioned by an enclosing mapper is left where it is.
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// Any value that is not an object, such as null or a number, is skipped whole and gives
		// null instead of an instance.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			// Skips over the value of an unknown key that holds an object or array, so the loop
			// resumes at the next key. For scalars and arrays that parseField already consumed,
			// this call does nothing.
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(CanJoinTeamInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("canJoinDomains".equals(fieldName)) {
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<String> collection1 = new ArrayList<String>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					collection1.add(jsonParser.getValueAsString(null));
				}
				List<String> list1 = collection1;
				instance._canJoinDomains = list1;
			} else {
				instance._canJoinDomains = null;
			}
		} else if ("domain".equals(fieldName)) {
			instance._domain = jsonParser.getValueAsString(null);
		} else if ("memberCount".equals(fieldName)) {
			instance._memberCount = jsonParser.getValueAsInt();
		} else if ("id".equals(fieldName)) {
			instance._teamId = jsonParser.getValueAsLong();
		} else if ("name".equals(fieldName)) {
			instance._teamName = jsonParser.getValueAsString(null);
		} else if ("url".equals(fieldName)) {
			instance._teamUrl = jsonParser.getValueAsString(null);
		}
	}

	@Override
	public void serialize(CanJoinTeamInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		List<String> lslist = object._canJoinDomains;
		if (lslist != null) {
			jsonGenerator.writeFieldName("canJoinDomains");
			jsonGenerator.writeStartArray();
			for (String lsitem : lslist) {
				if (lsitem != null) {
					jsonGenerator.writeString(lsitem);
				}
			}
			jsonGenerator.writeEndArray();
		}
		if (object._domain != null) {
			jsonGenerator.writeStringField("domain", object._domain);
		}
		// Primitives are always written, so a memberCount that was missing on input comes back out
		// as 0.
		jsonGenerator.writeNumberField("memberCount", object._memberCount);
		jsonGenerator.writeNumberField("id", object._teamId);
		if (object._teamName != null) {
			jsonGenerator.writeStringField("name", object._teamName);
		}
		if (object._teamUrl != null) {
			jsonGenerator.writeStringField("url", object._teamUrl);
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
