/*
 * LoganSquare mapper for the abstract ActionConfig. It handles only the "type" field, through the
 * ActionType type converter, and hands every other field to the JsonValidator mapper. Subclass
 * mappers, such as the one for OpenBrowserActionConfig, create the instance themselves and call
 * into this mapper for unknown fields and for writing the base fields.
 */
package to.go.calbenex.client.businessObjects;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

import to.talk.droid.json.util.JsonValidator;

public final class ActionConfig$$JsonObjectMapper extends JsonMapper<ActionConfig> {
  private static TypeConverter<ActionConfig.ActionType> to_go_calbenex_client_businessObjects_ActionConfig_ActionType_type_converter;
  private static final JsonMapper<JsonValidator> parentObjectMapper = LoganSquare.mapperFor(JsonValidator.class);

  /**
   * ActionConfig is abstract, so no instance can be built here and parsing yields null; concrete
   * subclass mappers create the object and only use parseField and serialize from this mapper.
   */
  public ActionConfig parse(JsonParser jsonParser) throws IOException {
    return null;
  }

  public void parseField(ActionConfig instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("type".equals(fieldName)) {
      instance._jsonDeserializedType = (ActionConfig.ActionType) getto_go_integrations_client_businessObjects_ActionConfig_ActionType_type_converter().parse(jsonParser);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  /**
   * Writes "type" only when it is non-null, then the JsonValidator fields with writeStartAndEnd
   * false so they go into the same object instead of a nested one.
   */
  public void serialize(ActionConfig object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object._jsonDeserializedType != null) {
      getto_go_integrations_client_businessObjects_ActionConfig_ActionType_type_converter().serialize(object._jsonDeserializedType, "type", true, jsonGenerator);
    }
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

  /**
   * Looks up the ActionType converter from LoganSquare on first use and keeps it in the static
   * field for later calls.
   */
  private static final TypeConverter<ActionConfig.ActionType> getto_go_integrations_client_businessObjects_ActionConfig_ActionType_type_converter() {
    if (to_go_calbenex_client_businessObjects_ActionConfig_ActionType_type_converter == null) {
      to_go_calbenex_client_businessObjects_ActionConfig_ActionType_type_converter = LoganSquare.typeConverterFor(ActionConfig.ActionType.class);
    }
    return to_go_calbenex_client_businessObjects_ActionConfig_ActionType_type_converter;
  }
}
