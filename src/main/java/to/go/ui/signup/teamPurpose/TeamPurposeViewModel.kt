/*
 * Drives the team-purpose signup step. It builds two spinner models and a team-size text model,
 * and keeps the Next button enabled only while all three hold input. On click it flags missing
 * answers and emits teamPurposeEnteredEvent only when no error remains. teamPurposeStore is held
 * here but never read or written.
 */
package to.go.ui.signup.teamPurpose

import android.content.Context
import androidx.databinding.ObservableBoolean
import io.reactivex.processors.PublishProcessor
import to.go.R
import to.go.ui.utils.dataBinding.BaseObservableExt.plusAssign

class TeamPurposeViewModel(private val context: Context, val teamPurposeStore: TeamPurposeStore, val questions: TeamPurposeQuestions) {
  val nextButtonEnabled = ObservableBoolean()
  /**
   * A PublishProcessor delivers only events emitted after a subscriber joins, so listeners must
   * subscribe before Next is clicked.
   */
  val teamPurposeEnteredEvent: PublishProcessor<Any> = PublishProcessor.create()

  val teamPurposeSpinnerVM = TeamPurposeSpinnerViewModel(questions.purpose, getString(R.string.flock_use_hint))
  val teamIndustrySpinnerVM = TeamPurposeSpinnerViewModel(questions.industry, getString(R.string.team_purpose_spinner_hint))
  val teamSizeEdittextVM = TeamPurposeEditTextViewModel(questions.size, getString(R.string.team_purpose_edittext_number_hint))

  init {
    // Passes the bounds 1 and 1000000 for the team-size text.
    teamSizeEdittextVM.addInputFilter(InputFilterMinMax(1, 1000000))

    // Any change to either spinner's selection flag or to the size text re-evaluates the button,
    // so it tracks all three inputs.
    teamPurposeSpinnerVM.isAnyItemSelected += { updateNextButton() }
    teamIndustrySpinnerVM.isAnyItemSelected += { updateNextButton() }
    teamSizeEdittextVM.text += { updateNextButton() }
  }

  private fun updateNextButton() {
    // Enabled only when purpose and industry are selected and a team size is entered
    nextButtonEnabled.set((
      teamPurposeSpinnerVM.isAnyItemSelected.get() && !(teamSizeEdittextVM.text.get() ?: "").isEmpty() &&
        teamIndustrySpinnerVM.isAnyItemSelected.get()
      )
    )
  }

  private fun getString(resourceId: Int): String {
    return context.resources.getString(resourceId)
  }

  /**
   * All three checks run before the flags are read, so every missing answer is marked at once
   * rather than only the first.
   */
  fun nextButtonOnClick(@Suppress("UNUSED_PARAMETER") sender: Any) {
    teamPurposeSpinnerVM.showErrorIfNotSelected()
    teamSizeEdittextVM.showErrorIfEmptyOrValidationFailed()
    teamIndustrySpinnerVM.showErrorIfNotSelected()

    if (!(teamPurposeSpinnerVM.showError.get() || teamSizeEdittextVM.showError.get() || teamIndustrySpinnerVM.showError.get())) {
      teamPurposeEntered()
    }
  }

  private fun teamPurposeEntered() {
    teamPurposeEnteredEvent.onNext(Any())
  }
}
