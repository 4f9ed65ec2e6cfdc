/*
 * Backs one question shown as a spinner whose adapter row 0 is a hint and the remaining rows are
 * the question's choices. The adapter disables row 0, and the listener turns later rows into a
 * zero-based choice index. The parent screen reads the selection flags and calls
 * showErrorIfNotSelected on submit; picking a choice clears the error again.
 */
package to.go.ui.signup.teamPurpose

import android.view.View
import android.widget.AdapterView
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import me.tatarka.bindingcollectionadapter2.BindingListViewAdapter
import me.tatarka.bindingcollectionadapter2.ItemBinding
import to.go.R

class TeamPurposeSpinnerViewModel(val question: TeamPurposeQuestions.Question, hintString: String) {
  // The first item is the disabled hint, followed by the question's choices
  val items: List<TeamPurposeSpinnerItemViewModel>  =
    listOf(TeamPurposeSpinnerItemViewModel(hintString, true)) + question.choices.map {
      TeamPurposeSpinnerItemViewModel(it, false)
    }
  val heading: String = question.question
  /**
   * Stays -1 until a real choice is picked; for example, adapter position 3 stores 2, the third
   * choice.
   */
  val selectedItem: ObservableInt = ObservableInt(-1)
  val isAnyItemSelected: ObservableBoolean = ObservableBoolean(false)
  val showError: ObservableBoolean = ObservableBoolean(false)

  val itemView: ItemBinding<TeamPurposeSpinnerItemViewModel> = ItemBinding.of(63, R.layout.team_purpose_spinner_item)
  /**
   * Row 0 is reported as disabled, so the hint cannot be chosen from the list.
   */
  val itemEnabled = BindingListViewAdapter.ItemIsEnabled<TeamPurposeSpinnerItemViewModel> { position, item -> position != 0 }

  private val onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(adapterView: AdapterView<*>, view: View, position: Int, id: Long) {
      // Position 0 is the hint, so the selected choice index is shifted by one
      if (position != 0) {
        selectedItem.set(position - 1)
        isAnyItemSelected.set(true)
        showError.set(false)
      }
    }

    override fun onNothingSelected(adapterView: AdapterView<*>) {}
  }

  /**
   * Only raises the error; clearing it happens in onItemSelected once a choice is made.
   */
  fun showErrorIfNotSelected() {
    if (!isAnyItemSelected.get()) {
      showError.set(true)
    }
  }

  /**
   * This listener must be attached to the spinner, otherwise selectedItem and the flags never
   * change.
   */
  fun getOnItemSelectedListener(): AdapterView.OnItemSelectedListener {
    return onItemSelectedListener
  }

  data class TeamPurposeSpinnerItemViewModel(val text: String, val disabled: Boolean)
}
