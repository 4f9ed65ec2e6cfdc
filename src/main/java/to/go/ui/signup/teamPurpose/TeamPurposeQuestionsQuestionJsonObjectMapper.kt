/*
 * Reads and writes one Question, a prompt string plus a list of choice strings, as JSON. parse
 * returns null for anything that is not an object. For each field it moves onto the value, lets
 * parseField read it, then skips whatever is left unread. serialize writes choices before
 * question.
 */
package to.go.ui.signup.teamPurpose

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.util.ArrayList

class `TeamPurposeQuestions$Question$$JsonObjectMapper` : JsonMapper<TeamPurposeQuestions.Question>() {
    override fun parse(parser: JsonParser): TeamPurposeQuestions.Question? {
        val obj = TeamPurposeQuestions.Question()

        if (parser.currentToken == null) {
            parser.nextToken()
        }

        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }

        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()

            parseField(obj, fieldName, parser)
            parser.skipChildren()
        }

        return obj

    }

    override fun parseField(question: TeamPurposeQuestions.Question, fieldName: String?, jsonParser: JsonParser) {
        if ("choices" == fieldName) {
            // Any value that is not an array, including a JSON null, replaces the choices with an
            // empty list instead of keeping the old list.
            if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                val choices = ArrayList<String>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // Each element is read as a string, so scalars are turned into text: [1, true]
                    // gives "1" and "true".
                    val `val` = jsonParser.getValueAsString(null)
                    choices.add(`val`)
                }
                question.choices = choices
            } else
                question.choices = emptyList()
        } else if ("question" == fieldName) {
            // The value is read as a string, so a number such as 5 is stored as "5".
            question.question = jsonParser.getValueAsString(null)
        }
    }

    override fun serialize(`object`: TeamPurposeQuestions.Question, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        val objectChoices = `object`.choices
        if (objectChoices != null) {
            jsonGenerator.writeFieldName("choices")
            jsonGenerator.writeStartArray()
            for (convertedVal in objectChoices) {
                // Null entries are left out of the written array.
                if (convertedVal != null) {
                    jsonGenerator.writeString(convertedVal)
                }
            }
            jsonGenerator.writeEndArray()
        }

        // The question is written as a plain string field after the choices array.
        if (`object`.question != null) {
            jsonGenerator.writeStringField("question", `object`.question)
        }

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }

    }
}
