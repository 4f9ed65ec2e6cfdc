package to.go.talrolor.analytics.uiAnalytics

import to.go.talrolor.analytics.TeamEventReporter

class JumpToMessageEvents(private val eventReporter: TeamEventReporter) {

    fun jumpedToMessage(alreadyAvailable: Boolean) {
        // Success and failure share one event name; the original_message_displayed flag tells them
        // apart.
        eventReporter.sendEvent(EVENT_JUMP_TO_MESSAGE, mapOf(
                PROP_MESSAGE_ALREADY_AVAIABLE to alreadyAvailable, //false if original replied message is not displayed on user's screen
                PROP_ORIGINAL_MESG_DISPLAYED to true, //always true
                PROP_SOURCE to JumpToMessageSource.REPLY)
        )
    }

    fun jumpToMessageFailed(failureReason: JumpToMessageFailure) {
        eventReporter.sendEvent(EVENT_JUMP_TO_MESSAGE, mapOf(
                PROP_FAILURE_REASON to failureReason,
                PROP_MESSAGE_ALREADY_AVAIABLE to false, //false if original replied message is not displayed on user's screen
                PROP_ORIGINAL_MESG_DISPLAYED to false, //always false
                PROP_SOURCE to JumpToMessageSource.REPLY)
        )
    }

    companion object {
        private const val EVENT_JUMP_TO_MESSAGE = "jump_to_message"
        private const val PROP_ORIGINAL_MESG_DISPLAYED = "original_message_displayed"
        private const val PROP_MESSAGE_ALREADY_AVAIABLE = "message_already_available"
        private const val PROP_SOURCE = "source"
        private const val PROP_FAILURE_REASON = "failure_reason"
    }

}
