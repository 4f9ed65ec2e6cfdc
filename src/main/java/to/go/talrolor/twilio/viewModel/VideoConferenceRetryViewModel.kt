/*
 * Forwards cancel and retry taps from the retry screen to the activity's handler.
 */
package to.go.talrolor.twilio.viewModel

import to.go.talrolor.twilio.VideoConferenceRetryActivity

internal class VideoConferenceRetryViewModel(private val actionHandler: VideoConferenceRetryActivity.ActionHandler) {

    fun onCancelButtonClick() = actionHandler.onCancelButtonClick()

    fun onRetryButtonClick() = actionHandler.onRetryButtonClick()
}
