/*
 * Reads and writes PrepareGuestsRosterErrorResponse with Jackson's streaming API. parse creates an
 * instance with default values, walks the object's fields and hands each value to parseField.
 * parseField fills only the "code", "errorMessage", "guest" and "member" keys. There is no parent
 * mapper, so other keys are skipped.
 */
package to.talk.mrs.response

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException

// LoganSquare resolves mappers by the "$$JsonObjectMapper" class name suffix.
class `PrepareGuestsRosterErrorResponse$$JsonObjectMapper` : JsonMapper<PrepareGuestsRosterErrorResponse>() {
  
  @Throws(IOException::class)
  override fun parse(jp: JsonParser): PrepareGuestsRosterErrorResponse? {
    // Because the instance starts with its defaults, any field the JSON omits keeps "" or 0.
    val instance = PrepareGuestsRosterErrorResponse()
    if (jp.currentToken == null) {
      jp.nextToken()
    }
    if (jp.currentToken != JsonToken.START_OBJECT) {
      jp.skipChildren()
      return null
    }
    while (jp.nextToken() !== JsonToken.END_OBJECT) {
      val fieldName = jp.currentName
      jp.nextToken()
      parseField(instance, fieldName, jp)
      // Since parseField ignores unknown keys, this call is what steps past their nested objects
      // or arrays.
      jp.skipChildren()
    }
    return instance
  }
  
  //region Member fields
  @Throws(IOException::class)
  override fun parseField(
    instance: PrepareGuestsRosterErrorResponse,
    fieldName: String?,
    jp: JsonParser
  ) {
    if ("code" == fieldName) {
      // Jackson's getValueAsInt converts numeric strings and returns 0 for values it cannot
      // convert, such as an object or true.
      instance.errorCode = jp.valueAsInt
    } else if ("errorMessage" == fieldName) {
      // A JSON null keeps the default, since the properties are non-null.
      instance.errorMessage = jp.getValueAsString(null) ?: instance.errorMessage
    } else if ("guest" == fieldName) {
      // For example, "guest": null leaves guestGuid as "", while "guest": "g1" sets it to "g1".
      instance.guestGuid = jp.getValueAsString(null) ?: instance.guestGuid
    } else if ("member" == fieldName) {
      instance.memberGuid = jp.getValueAsString(null) ?: instance.memberGuid
    }
  }
  //endregion
  
  //region Serialization
  @Throws(IOException::class)
  override fun serialize(
    instance: PrepareGuestsRosterErrorResponse,
    jgen: JsonGenerator,
    writeStartAndEnd: Boolean
  ) {
    if (writeStartAndEnd) {
      jgen.writeStartObject()
    }
    
    // The keys written here match those read in parseField, so output parses back to equal values.
    // The code is written every time, even when it is 0.
    jgen.writeNumberField("code", instance.errorCode)
    if (instance.errorMessage != null) {
      jgen.writeStringField("errorMessage", instance.errorMessage)
    }
    if (instance.guestGuid != null) {
      jgen.writeStringField("guest", instance.guestGuid)
    }
    if (instance.memberGuid != null) {
      jgen.writeStringField("member", instance.memberGuid)
    }
    
    if (writeStartAndEnd) {
      jgen.writeEndObject()
    }
  }
  //endregion
}
