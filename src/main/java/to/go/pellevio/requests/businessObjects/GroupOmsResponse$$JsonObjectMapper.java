/*
 * Maps GroupOmsResponse to and from a JSON object holding one responseType key.
 * ResponseType.ResponseTypeConverter turns the string into the enum and back. parse reads only
 * that key and skips the rest; serialize writes it, optionally wrapped in the object's braces.
 */
package to.go.pellevio.requests.businessObjects;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class GroupOmsResponse$$JsonObjectMapper extends JsonMapper<GroupOmsResponse> {
  protected static final GroupOmsResponse.ResponseType.ResponseTypeConverter TO_GO_GROUP_REQUESTS_BUSINESSOBJECTS_GROUPOMSRESPONSE_RESPONSETYPE_RESPONSETYPECONVERTER = new GroupOmsResponse.ResponseType.ResponseTypeConverter();

  @Override
  public GroupOmsResponse parse(JsonParser jsonParser) throws IOException {
    GroupOmsResponse instance = new GroupOmsResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A response that is not an object, such as a bare string or JSON null, gives null.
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
  public void parseField(GroupOmsResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("responseType".equals(fieldName)) {
      // An unrecognised string makes the converter return null, so the field stays null rather
      // than failing the parse.
      instance._responseType = TO_GO_GROUP_REQUESTS_BUSINESSOBJECTS_GROUPOMSRESPONSE_RESPONSETYPE_RESPONSETYPECONVERTER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(GroupOmsResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The true argument has the converter write the responseType key before the enum's wire
    // string.
    TO_GO_GROUP_REQUESTS_BUSINESSOBJECTS_GROUPOMSRESPONSE_RESPONSETYPE_RESPONSETYPECONVERTER.serialize(object._responseType, "responseType", true, jsonGenerator);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
