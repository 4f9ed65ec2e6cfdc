/*
 * Times how long a notified message takes to become visible, using a responsiveness task started
 * when the object is created. The init block tags the task with the landing screen and whether the
 * app was alive. Subclasses decide when the messages are visible and call sendEvent, which records
 * the state and completes the task. Only the first sendEvent call has any effect.
 */
package to.go.ui.chatpane.events

import olympus.clients.medusa.ResponsivenessTracker
import to.go.talrolor.analytics.medusa.AppResponsivenessTasks

abstract class NotificationMessageVisibilityTimeEvent(
    private val responsivenessTracker: ResponsivenessTracker,
    landedOn: String,
    private val wasAppAlive: Boolean,
) {

    /**
     * Created with the object, so the measured time runs from construction until taskCompleted.
     */
    private val task: ResponsivenessTracker.Task = responsivenessTracker.taskStarted(AppResponsivenessTasks.NOTIFICATION_MESSAGE_VISIBILITY_TIME)

    /**
     * Set by the first sendEvent so later calls return without completing the task again.
     */
    var isEventSent = false
    companion object {
        private const val ATTR_FAILURE_REASON = "failure_reason"
        private const val ATTR_LANDED_ON_SCREEN = "screen"
        private const val ATTR_MESSAGE_VISIBILITY_STATE = "message_visibility_state"
        private const val CHAT_SCREEN_POPPED = "chat_screen_popped"
        private const val ATTR_WAS_APP_ALIVE = "was_app_alive"
        /**
         * Public, unlike the attribute keys above, which stay private to this class.
         */
        const val CHAT_SCREEN = "chat"
        const val HOME_SCREEN = "home"
    }

    enum class MessageVisibilityState(val state: String) {
        SUCCESS("success"), FAILURE("failure")
    }

    init {
        task.addCustomProperty(ATTR_LANDED_ON_SCREEN, landedOn)
        task.addCustomProperty(ATTR_WAS_APP_ALIVE, this.wasAppAlive)
    }

    /**
     * Synchronized so two threads can't both pass the isEventSent check and complete the task
     * twice. FAILURE always records chat_screen_popped as its reason.
     */
    @Synchronized fun sendEvent(messageVisibilityState : MessageVisibilityState) {
        if (isEventSent) {
            return
        }
        isEventSent = true
        task.addCustomProperty(ATTR_MESSAGE_VISIBILITY_STATE, messageVisibilityState.state)
        if(messageVisibilityState == MessageVisibilityState.FAILURE) {
            task.addCustomProperty(ATTR_FAILURE_REASON, CHAT_SCREEN_POPPED)
        }
        responsivenessTracker.taskCompleted(task)
    }

    /**
     * Lets subclasses tag the task before it completes; calls made after sendEvent still reach the
     * task.
     */
    protected fun addAttributeForEvent(key: String, value: String): ResponsivenessTracker.Task {
        return task.addCustomProperty(key, value)
    }
}
