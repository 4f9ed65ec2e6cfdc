/*
 * Maps PrepareGuestsRosterPayload to and from JSON with Jackson's streaming parser and generator.
 * parse walks the object's tokens and passes each field's value to parseField. parseField fills
 * the two GUID lists and sends any other field to the OMSPayload mapper. serialize writes both
 * arrays first, then lets the parent mapper add its inherited fields inside the same object.
 */
package to.talk.mrs.request

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException

import olympus.clients.commons.oms.OMSPayload

// LoganSquare resolves mappers by the "$$JsonObjectMapper" class name suffix.
class `PrepareGuestsRosterPayload$$JsonObjectMapper` : JsonMapper<PrepareGuestsRosterPayload>() {
  
  @Throws(IOException::class)
  override fun parse(jp: JsonParser): PrepareGuestsRosterPayload? {
    val instance = PrepareGuestsRosterPayload()
    // A parser that has not yet been advanced has no current token, so it is moved to the first
    // one before the object check.
    if (jp.currentToken == null) {
      jp.nextToken()
    }
    // Any top-level value that is not an object, such as an array or null, is skipped whole and
    // yields null instead of an instance.
    if (jp.currentToken != JsonToken.START_OBJECT) {
      jp.skipChildren()
      return null
    }
    // Each pass reads a field name, steps onto its value and lets parseField consume it.
    // skipChildren then jumps past any nested structure left unread, so the next nextToken lands
    // on the following field name.
    while (jp.nextToken() !== JsonToken.END_OBJECT) {
      val fieldName = jp.currentName
      jp.nextToken()
      parseField(instance, fieldName, jp)
      jp.skipChildren()
    }
    return instance
  }
  
  //region Member fields
  @Throws(IOException::class)
  override fun parseField(instance: PrepareGuestsRosterPayload, fieldName: String?, jp: JsonParser) {
    if ("guestGuids" == fieldName) {
      if (jp.currentToken == JsonToken.START_ARRAY) {
        val temp = mutableListOf<String>()
        // The loop stops on the array's END_ARRAY, so the skipChildren call in parse finds nothing
        // left to skip.
        while (jp.nextToken() !== JsonToken.END_ARRAY) {
          temp.add(jp.getValueAsString(null))
        }
        instance.guestGuids = temp
      } else {
        // Any non-array value, for example a JSON null or a bare string, becomes an empty list
        // rather than leaving earlier contents in place.
        instance.guestGuids = mutableListOf()
      }
    } else if ("memberGuids" == fieldName) {
      if (jp.currentToken == JsonToken.START_ARRAY) {
        val temp = mutableListOf<String>()
        while (jp.nextToken() !== JsonToken.END_ARRAY) {
          temp.add(jp.getValueAsString(null))
        }
        instance.memberGuids = temp
      } else {
        instance.memberGuids = mutableListOf()
      }
    } else {
      // Unrecognised names go to the OMSPayload mapper so inherited fields still get filled.
      parentObjectMapper.parseField(instance, fieldName, jp)
    }
  }
  //endregion
  
  //region Serialization
  @Throws(IOException::class)
  override fun serialize(
    instance: PrepareGuestsRosterPayload,
    jgen: JsonGenerator,
    writeStartAndEnd: Boolean
  ) {
    // Passing false lets an enclosing mapper write these fields into an object it has already
    // opened, as this mapper does with its parent below.
    if (writeStartAndEnd) {
      jgen.writeStartObject()
    }
    
    val guestGuids = instance.guestGuids
    if (guestGuids != null) {
      jgen.writeFieldName("guestGuids")
      jgen.writeStartArray()
      
      for (guestGuid in guestGuids) {
        if (guestGuid != null) {
          jgen.writeString(guestGuid)
        }
      }
      
      jgen.writeEndArray()
    }
    
    val memberGuids = instance.memberGuids
    if (memberGuids != null) {
      jgen.writeFieldName("memberGuids")
      jgen.writeStartArray()
      
      for (guestGuid in memberGuids) {
        if (guestGuid != null) {
          jgen.writeString(guestGuid)
        }
      }
      
      jgen.writeEndArray()
    }
    
    // Inherited fields are written after the two arrays, inside the object this call opened, or
    // inside the caller's object when writeStartAndEnd is false.
    parentObjectMapper.serialize(instance, jgen, false)
    if (writeStartAndEnd) {
      jgen.writeEndObject()
    }
  }
  //endregion
  
  companion object {
    /**
     * The parent mapper is looked up once and shared by every call.
     */
    private val parentObjectMapper = LoganSquare.mapperFor(OMSPayload::class.java)
  }
}
