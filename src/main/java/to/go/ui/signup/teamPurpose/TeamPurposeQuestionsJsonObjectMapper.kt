/*
 * Reads and writes TeamPurposeQuestions as JSON, passing each of the three nested questions to the
 * mapper that LoganSquare returns for Question. parse first checks that it sits at an object. It
 * then walks the field names, gives each value to parseField and skips anything left unread.
 * serialize writes industry, purpose and size, in that order.
 */
package to.go.ui.signup.teamPurpose

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `TeamPurposeQuestions$$JsonObjectMapper`: JsonMapper<TeamPurposeQuestions>() {

    companion object {
        /**
         * This mapper is looked up once and shared by every instance of this class.
         */
        private val questionMapper = LoganSquare.mapperFor(TeamPurposeQuestions.Question::class.java)
    }

    override fun parse(parser: JsonParser): TeamPurposeQuestions? {
        val obj = TeamPurposeQuestions()

        // A fresh parser has no current token yet, so it is moved to the first one.
        if (parser.currentToken == null) {
            parser.nextToken()
        }

        // Any value that is not an object, such as null or an array, is skipped whole and gives
        // null.
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }

        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            // This steps from the field name onto its value, which is where parseField expects to
            // start.
            parser.nextToken()

            parseField(obj, fieldName, parser)
            // This skips any object or array that parseField left unread, so an unknown field such
            // as "extra": [1, 2] is dropped without error.
            parser.skipChildren()
        }

        return obj
    }

    override fun parseField(teamPurposeQuestions: TeamPurposeQuestions, fieldName: String?, jsonParser: JsonParser) {
        // Field names must match exactly, and any other name is ignored.
        if ("industry" == fieldName)
            // The question mapper may return null here, which keeps the default Question.
            questionMapper.parse(jsonParser)?.let { teamPurposeQuestions.industry = it }
        else if ("purpose" ==  fieldName)
            questionMapper.parse(jsonParser)?.let { teamPurposeQuestions.purpose = it }
        else if ("size" == fieldName)
            questionMapper.parse(jsonParser)?.let { teamPurposeQuestions.size = it }
    }

    override fun serialize(`object`: TeamPurposeQuestions, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        // When writeStartAndEnd is false, only the fields are written, into an object the caller
        // has already opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        // The fields default to non-null Questions and parsing keeps them so; these checks always
        // pass.
        if (`object`.industry != null) {
            jsonGenerator.writeFieldName("industry")
            questionMapper.serialize(`object`.industry, jsonGenerator, true)
        }

        if (`object`.purpose != null) {
            jsonGenerator.writeFieldName("purpose")
            questionMapper.serialize(`object`.purpose, jsonGenerator, true)
        }

        if (`object`.size != null) {
            jsonGenerator.writeFieldName("size")
            questionMapper.serialize(`object`.size, jsonGenerator, true)
        }

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
