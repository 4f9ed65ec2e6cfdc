/*
 * Reads and writes the top-level group creation privilege object, handing each of the "open" and
 * "close" values to the GroupPrivilegeType mapper, which is obtained once from LoganSquare. parse
 * follows the same loop as that mapper. It steps to the first token if needed and returns null
 * unless that token opens an object. For each key it then moves to the value, dispatches it, and
 * skips any unread remainder.
 */
package to.go.pellevio.responses

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import to.go.pellevio.responses.GroupCreationPrivilegeResponse.GroupPrivilegeType

class `GroupCreationPrivilegeResponse$$JsonObjectMapper` : JsonMapper<GroupCreationPrivilegeResponse>() {

    companion object {
        private val groupPrivilegeTypeMapper = LoganSquare.mapperFor(GroupPrivilegeType::class.java)
    }

    override fun parse(jp: JsonParser): GroupCreationPrivilegeResponse? {
        var `object`: GroupCreationPrivilegeResponse? = GroupCreationPrivilegeResponse()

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

            parseField(`object`!!, fieldName, jp)
            jp.skipChildren()
        }

        return `object`
    }

    override fun parseField(`object`: GroupCreationPrivilegeResponse, fieldName: String?, jp: JsonParser) {
        if ("close" == fieldName) {
            // A value that is not an object makes the nested parse return null, which leaves this
            // side unset.
            `object`.closeGroupsPrivileges = groupPrivilegeTypeMapper.parse(jp)
        } else if ("open" == fieldName) {
            `object`.openGroupsPrivileges = groupPrivilegeTypeMapper.parse(jp)
        }
    }

    override fun serialize(`object`: GroupCreationPrivilegeResponse, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        // Null sides are left out rather than written as JSON null, and parsing the output gives
        // null for them again.
        if (`object`!!.closeGroupsPrivileges != null) {
            jsonGenerator.writeFieldName("close")
            groupPrivilegeTypeMapper.serialize(`object`.closeGroupsPrivileges, jsonGenerator, true)
        }

        if (`object`.openGroupsPrivileges != null) {
            jsonGenerator.writeFieldName("open")
            groupPrivilegeTypeMapper.serialize(`object`.openGroupsPrivileges, jsonGenerator, true)
        }

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
