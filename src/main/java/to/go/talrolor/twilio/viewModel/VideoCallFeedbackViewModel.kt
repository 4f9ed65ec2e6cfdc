/*
 * Backs the call feedback form with observable fields for rating, comment text and three issue
 * toggles. Submission checks those fields, then packs them into VideoCallFeedbackParams for the
 * action handler. Editing the comment hides the error flag. A rating above 3 clears the issue
 * toggles.
 */
package to.go.talrolor.twilio.viewModel

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import to.go.talrolor.twilio.VideoCallFeedbackActivity
import to.go.ui.utils.views.RatingView

internal class VideoCallFeedbackViewModel(private val actionHandler: VideoCallFeedbackActivity.ActionHandler) {

    val rating = ObservableInt()
    val comments = ObservableField<String>()
    val isVideoIssue = ObservableBoolean()
    val isAudioIssue = ObservableBoolean()
    val isIssueNotListed = ObservableBoolean()
    val isErrorEnabled = ObservableBoolean(false)

    init {
        rating.set(0)
        comments.set("")
        isVideoIssue.set(false)
        isAudioIssue.set(false)
        isIssueNotListed.set(false)
        // Any edit to the comment text clears a shown error.
        comments.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback(){
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                isErrorEnabled.set(false)
            }
        })
    }

    fun onSkipButtonClick() {
        actionHandler.onSkipButtonClick()
    }

    /**
     * Builds VideoCallFeedbackParams and passes it on only when the rating and comment checks
     * pass; otherwise it returns without calling the handler.
     */
    fun onSubmitButtonClick() {
        if (rating.get() <= 3) {

            // For ratings up to 3, a comment is needed if "other" is ticked or nothing is ticked.
            // Example: rating 2, only video ticked, empty comment passes; rating 2, nothing
            // ticked, empty comment raises the error.
            if (comments.get().isNullOrEmpty() && (isIssueNotListed.get() || isNoErrorCategorySelected())) {
                isErrorEnabled.set(true)
                return
            }
        }

        // A rating of 0 with a valid comment returns silently, with no error shown.
        if (rating.get() == 0) {
            return
        }

        val videoCallFeedbackParams = VideoCallFeedbackParams(
                rating.get(),
                comments.get() ?: "",
                isVideoIssue.get(),
                isAudioIssue.get(),
                isIssueNotListed.get())

        actionHandler.onSubmitButtonClick(videoCallFeedbackParams)
    }

    fun onOtherIssueClick() {
        isIssueNotListed.set(!isIssueNotListed.get())
    }

    fun onVideoIssueClick() {
        isVideoIssue.set(!isVideoIssue.get())
    }

    fun onAudioIssueClick() {
        isAudioIssue.set(!isAudioIssue.get())
    }

    val ratingChangedListener: RatingView.OnRateListener = RatingView.OnRateListener { rate, _ ->
        rating.set(rate)
        // High ratings drop the issue toggles, so hidden choices are not submitted.
        if(rate > 3) {
            resetStateOfErrorReasons()
        }
    }

    private fun resetStateOfErrorReasons() {
        isVideoIssue.set(false)
        isAudioIssue.set(false)
        isIssueNotListed.set(false)
    }

    private fun isNoErrorCategorySelected() =
            !isIssueNotListed.get() && !isAudioIssue.get() && !isVideoIssue.get()
}
