/*
 * Holds the text and error state for one text question. onTextChanged copies the typed text into
 * observable fields and clears the error once text appears. showErrorIfEmptyOrValidationFailed
 * raises the error when the text is empty or too large.
 */
package to.go.ui.signup.teamPurpose

import android.text.InputFilter

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

private const val MAX_TEAM_SIZE = 1000000

class TeamPurposeEditTextViewModel(val question: TeamPurposeQuestions.Question, val hintString: String) {

    val heading = question.question
    val text = ObservableField<String>("")
    val isEditTextEmpty = ObservableBoolean(true)
    val showError = ObservableBoolean(false)
    val inputFilter = ObservableField<InputFilter>()

    fun addInputFilter(filter: InputFilter) {
        inputFilter.set(filter)
    }

    fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (s.isNotEmpty()) {
            isEditTextEmpty.set(false)
            showError.set(false)
        } else {
            isEditTextEmpty.set(true)
        }
        text.set(s.toString())
    }

    /**
     * The error is only ever set here, never cleared. Non-numeric text counts as Int.MAX_VALUE and
     * null text counts as 0. So "2000000" and "abc" both show the error, while "500" leaves it
     * unchanged.
     */
    fun showErrorIfEmptyOrValidationFailed() {
        when {
            isEditTextEmpty.get() -> showError.set(true)
            (text.get()?.let { it.toIntOrNull() ?: Int.MAX_VALUE } ?: 0) > MAX_TEAM_SIZE -> showError.set(true)
        }
    }
}
