/*
 * Converts MuteGroupResponse to and from JSON, where the only field, "notifyOn", is turned into
 * and out of a NotifyOn by NotifyOn.NotifyOnTypeConverter. parse walks the object's fields and
 * sends each to parseField. parseField passes the parser, positioned on the value, to the
 * converter. serialize hands the value, the field name and the generator to the same converter.
 */
package to.go.pellevio.responses;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

import to.go.pellevio.businessObjects.NotifyOn;

public final class MuteGroupResponse$$JsonObjectMapper extends JsonMapper<MuteGroupResponse> {
  /**
   * One converter instance is held for the whole class and used for both reading and writing.
   */
  protected static final NotifyOn.NotifyOnTypeConverter TO_GO_GROUP_BUSINESSOBJECTS_NOTIFYON_NOTIFYONTYPECONVERTER = new NotifyOn.NotifyOnTypeConverter();

  @Override
  public MuteGroupResponse parse(JsonParser jsonParser) throws IOException {
    // The empty constructor leaves _notifyOn null, so a body without "notifyOn" yields a null
    // value.
    MuteGroupResponse instance = new MuteGroupResponse();
    if ((jsonParser.getCurrentToken() == null)){
      jsonParser.nextToken();
    }
    if ((jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT)) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Whatever the converter left unconsumed in a nested value is skipped here before the next
      // field.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MuteGroupResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("notifyOn".equals(fieldName)) {
      // The parser already sits on the value token when the converter is called.
      instance._notifyOn = TO_GO_GROUP_BUSINESSOBJECTS_NOTIFYON_NOTIFYONTYPECONVERTER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(MuteGroupResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The true argument tells the LoganSquare TypeConverter to write the "notifyOn" field name
    // itself before the value.
    TO_GO_GROUP_BUSINESSOBJECTS_NOTIFYON_NOTIFYONTYPECONVERTER.serialize(object._notifyOn, "notifyOn", true, jsonGenerator);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
