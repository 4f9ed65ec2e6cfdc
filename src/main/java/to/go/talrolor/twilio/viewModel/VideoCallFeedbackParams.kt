/*
 * Carries one submitted feedback form: rating, comment text and three issue flags.
 */
package to.go.talrolor.twilio.viewModel

data class VideoCallFeedbackParams(
        val rating: Int = 0,
        val comments: String = "",
        val isVideoIssue: Boolean = false,
        val isAudioIssue: Boolean = false,
        val isIssueNotListed: Boolean = false
)
