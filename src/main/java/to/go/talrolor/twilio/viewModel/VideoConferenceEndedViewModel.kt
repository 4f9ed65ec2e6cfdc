/*
 * Maps the reason a call ended to a message string resource and routes the back button to the
 * activity's handler.
 */
package to.go.talrolor.twilio.viewModel

import to.go.R
import to.go.talrolor.twilio.VideoConferenceEndedActivity
import to.go.talrolor.twilio.VideoConferenceEndedActivity.VideoCallEndedReason.*

internal class VideoConferenceEndedViewModel(private val actionHandler: VideoConferenceEndedActivity.ActionHandler,
                                             callEndedReason: VideoConferenceEndedActivity.VideoCallEndedReason) {
    // The when is an expression with no else, so it covers every reason; a new reason needs its
    // own branch here.
    val videoCallEndedReasonResId = when (callEndedReason) {
        ROOM_CLOSED -> R.string.video_call_ended_screen_message_for_room_closed
        PARTICIPANT_LIMIT_EXCEEDED -> R.string.video_call_ended_screen_message_for_participants_exceeded
        CALL_TIME_LIMIT_EXCEEDED -> R.string.video_call_ended_screen_message_for_call_time_exceeded
    }

    fun onBackToConversationButtonClick() = actionHandler.onBackToConversationButtonClick()
}
