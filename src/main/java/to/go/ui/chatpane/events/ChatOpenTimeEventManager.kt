/*
 * Measures how long a chat takes to open and reports it through a ResponsivenessTracker task.
 * Callers bracket local history loading with recordLocalHistorySyncStarted and
 * recordLocalHistorySyncCompleted, then call checkAndUpdateChatOpenTask. The task completes only
 * when no local sync is running and team sync is neither connecting nor syncing history.
 * Completion attaches the sync time, whether the task action occurred for the first time, and
 * whether the latest messages match the snapshot from resetOldMessages, then drops the task.
 */
package to.go.ui.chatpane.events

import android.os.SystemClock.elapsedRealtime

import com.google.common.base.Optional

import kotlin.math.max

import olympus.clients.medusa.ResponsivenessTracker
import olympus.clients.medusa.ResponsivenessTracker.Task

import to.go.garroLia.ActiveChat
import to.go.garroLia.ActiveChatMessage
import to.go.talrolor.TeamSynchronizer

class ChatOpenTimeEventManager(
    private val tracker: ResponsivenessTracker,
    private val teamSynchronizer: TeamSynchronizer,
    private var chatOpenTask: Task?
) {
    private var localSyncStartTime: Long = 0
    var localHistorySyncTime: Long = 0
    var taskCompletionTimeStamp: Long = -1
    var localHistorySyncInProgress: Boolean = false
    val oldMessages: ArrayList<ActiveChatMessage> = ArrayList()

    fun checkAndUpdateChatOpenTask(activeChat: ActiveChat) {
        if (!localHistorySyncInProgress) {
            val task = updateChatOpenTask()
            // updateChatOpenTask runs even when team sync is not ready, so the completion
            // timestamp is fixed at the first check after local sync, even if the event waits for
            // team sync.
            if (task.isPresent && readyToSendEvent()) {
                markChatOpenTaskComplete(task.get(), activeChat)
            }
        }
    }

    fun recordLocalHistorySyncStarted() {
        localSyncStartTime = elapsedRealtime()
        localHistorySyncInProgress = true
    }

    fun recordLocalHistorySyncCompleted() {
        // If recordLocalHistorySyncStarted never ran, localSyncStartTime is still 0 and this
        // yields the full elapsed time since boot.
        localHistorySyncTime = elapsedRealtime() - localSyncStartTime
        localHistorySyncInProgress = false
    }

    private fun readyToSendEvent(): Boolean {
        return (teamSynchronizer.appSyncState != TeamSynchronizer.AppSyncState.STREAM_CONNECTING) &&
                (teamSynchronizer.appSyncState != TeamSynchronizer.AppSyncState.HISTORY_SYNCING)
    }

    private fun updateChatOpenTask(): Optional<Task> {
        val task = chatOpenTask
        return if (task != null) {
            task.addCustomProperty(LOCAL_HISTORY_TIME, localHistorySyncTime)
                .addCustomProperty(
                    "first_open_after_launch",
                    tracker.taskOccurredFirstTime(task.taskAction)
                )
            // The completion time is recorded at the earliest possible completion of the task,
            // which may be before it is actually sent. A value of -1 means no completion time
            // has been recorded yet.
            taskCompletionTimeStamp =
                if (-1L == taskCompletionTimeStamp) elapsedRealtime() else taskCompletionTimeStamp
            Optional.of(task)
        } else {
            Optional.absent()
        }
    }

    private fun markChatOpenTaskComplete(task: Task, chat: ActiveChat) {
        task.addCustomProperty(CHAT_READY, checkForMessageGap(chat))
        tracker.taskCompletedAtTime(task, taskCompletionTimeStamp)
        // Clearing the task makes later checkAndUpdateChatOpenTask calls do nothing, so the event
        // is sent at most once per task.
        this.chatOpenTask = null
        localHistorySyncTime = 0
        taskCompletionTimeStamp = -1
    }

    // Goes through the last 10 items of both lists to see if they're the same
    private fun checkForMessageGap(chat: ActiveChat): Boolean {
        // With 15 old and 12 new messages, comparison starts at indexes 5 and 2, pairing the last
        // 10 of each; lists shorter than 10 start at 0.
        val oldListIterator = oldMessages.listIterator(max(oldMessages.size - 10, 0))
        val newListIterator = chat.messages.listIterator(max(chat.messages.size - 10, 0))
        while (oldListIterator.hasNext() && newListIterator.hasNext()) {
            if ((oldListIterator.next()).message != (newListIterator.next()).message) {
                return false
            }
        }
        // True only if both iterators ran out together: 10 old against 4 new messages yields false
        // even when the 4 compared pairs match.
        return !newListIterator.hasNext() && !oldListIterator.hasNext()
    }

    fun resetOldMessages(messages: List<ActiveChatMessage>) {
        oldMessages.clear()
        oldMessages.addAll(messages)
    }

    interface Factory {
        fun create(task: Task?): ChatOpenTimeEventManager
    }

    companion object {
        private const val LOCAL_HISTORY_TIME = "local_history_time"
        private const val CHAT_READY = "chat_ready"
    }
}
