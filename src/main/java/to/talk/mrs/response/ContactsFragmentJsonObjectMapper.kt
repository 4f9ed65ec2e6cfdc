/*
 * Reads and writes a ContactsFragment whose only field, "userContactList", is a JSON array of
 * contacts. parse loops over the object's fields, parseField builds the list by handing each array
 * element to the ContactsResponse mapper, and serialize writes the list back as an array of
 * objects.
 */
package to.talk.mrs.response

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import to.talk.mrs.models.ContactsResponse

/**
 * Used by LoganSquare to serialize/deserialize a [ContactsFragment].
 */
class `ContactsFragment$$JsonObjectMapper` : JsonMapper<ContactsFragment>() {
    companion object {
        /**
         * Fetched once and reused for every element, in both parsing and serializing.
         */
        private val TO_TALK_MRS_MODELS_CONTACTSRESPONSE__JSONOBJECTMAPPER =
            LoganSquare.mapperFor<ContactsResponse>(ContactsResponse::class.java)
    }

    override fun parse(parser: JsonParser): ContactsFragment? {
        val instance = ContactsFragment()
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()
            parseField(instance, fieldName, parser)
            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: ContactsFragment, fieldName: String?, parser: JsonParser) {
        if ("userContactList" == fieldName) {
            if (parser.currentToken == JsonToken.START_ARRAY) {
                val collection1 = ArrayList<ContactsResponse>()
                // Each nextToken moves onto the next element's first token, which the nested
                // mapper consumes. The loop stops at the closing bracket, so the outer
                // skipChildren has nothing left to skip. For example, [{...},{...}] yields a list
                // of two.
                while (parser.nextToken() !== JsonToken.END_ARRAY) {
                    collection1.add(TO_TALK_MRS_MODELS_CONTACTSRESPONSE__JSONOBJECTMAPPER.parse(parser))
                }
                // The list is replaced rather than appended to, so a repeated "userContactList"
                // key keeps only the last array.
                instance.contacts = collection1
            } else {
                // contacts must not be null; a non-array value means no contacts
                instance.contacts = ArrayList()
            }
        }
    }

    override fun serialize(
        instance: ContactsFragment, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        val lContacts = instance.contacts
        if (lContacts != null) {
            jsonGenerator.writeFieldName("userContactList")
            jsonGenerator.writeStartArray()
            for (element1 in lContacts) {
                if (element1 != null) {
                    // Passing true wraps each contact in its own braces, since array elements are
                    // standalone objects. An empty list still writes "userContactList":[].
                    TO_TALK_MRS_MODELS_CONTACTSRESPONSE__JSONOBJECTMAPPER.serialize(
                        element1, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
