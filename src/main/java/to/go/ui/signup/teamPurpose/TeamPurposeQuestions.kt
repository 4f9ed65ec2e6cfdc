/*
 * Data model for three team purpose questions: purpose, industry and size. Each one holds a prompt
 * and its choices, and all of them are read and written as JSON by LoganSquare mappers. Every
 * field starts as an empty Question, so a field missing from the JSON leaves an empty prompt with
 * no choices.
 */
package to.go.ui.signup.teamPurpose

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class TeamPurposeQuestions {
    /**
     * A no-argument constructor lets the mapper create an instance before it fills in the fields.
     */
    constructor()

    constructor(purpose: Question, industry: Question, size: Question) {
        this.purpose = purpose
        this.industry = industry
        this.size = size
    }

    @JsonField(name = ["purpose"])
    var purpose = Question()

    @JsonField(name = ["industry"])
    var industry = Question()

    @JsonField(name = ["size"])
    var size = Question()

    /**
     * A single question with the choices offered for it.
     */
    @JsonObject
    class Question {
        constructor()

        @JsonField(name = ["question"])
        var question: String = ""

        @JsonField(name = ["choices"])
        var choices: List<String > = emptyList()

        constructor(question: String, choices: List<String >) {
            this.question = question
            this.choices = choices
        }
    }
}
