/*
 * Tracks when every message from one conversation's notification has appeared in the chat pane. It
 * keeps the set of notified message ids and the earliest notified timestamp. Each call to
 * handleChatListRefreshed walks the pane's messages from newest to oldest, stopping at the first
 * one older than that timestamp, and removes matching ids. For a one-message notification it also
 * tags whether the pane's first message has attachments. A SUCCESS event is sent once no ids
 * remain.
 */
package to.go.ui.chatpane.events

import java.util.SortedSet
import olympus.clients.medusa.ResponsivenessTracker
import to.go.garroLia.ActiveChatMessage
import to.go.talrolor.notifications.events.ConversationMessages

class SingleNotificationVisibilityTimeEvent(
    responsivenessTracker: ResponsivenessTracker,
    landedOn: String,
    private val conversationMessages: ConversationMessages,
    wasAppAlive: Boolean
): NotificationMessageVisibilityTimeEvent(
    responsivenessTracker,
    landedOn,
    wasAppAlive
) {

    companion object {
        private const val ATTR_MESSAGE_TYPE = "message_type"
    }

    /**
     * With timestamps 500 and 800 this is 500; with no messages it is 0L, so the walk never stops
     * early.
     */
    private var minimumNotificationTimestamp = conversationMessages.messagesList.map { it.timestamp }.minOrNull() ?: 0L

    private enum class MessageType(val type: String) {
        TEXT_MESSAGE("text"), ATTACHMENT_MESSAGE("attachment")
    }

    /**
     * Notified message ids not yet seen in the pane; an empty set means the event can be sent.
     */
    private val messagesNotShownSet : SortedSet<String>

    init {
        messagesNotShownSet = conversationMessages.messagesList.map {
            it.messageId
        }.toSortedSet()
    }

    fun handleChatListRefreshed(messages: List<ActiveChatMessage>) : Boolean {
        // Walk back from the last message until one is older than the earliest notified message
        for (i in messages.size - 1 downTo 0) {
            // Assumes the list runs oldest to newest: with minimum 500 and times 300, 600, 700,
            // the walk checks 700 and 600, then stops at 300.
            if (minimumNotificationTimestamp > messages[i].message.time) {
                break
            }
            // Messages with a null sid can't match a notified id, so they are skipped.
            if (messages[i].message.messageId.sid != null) {
                messagesNotShownSet.remove(messages[i].message.messageId.sid)
            }
        }
        // The type is only tagged for a one-message notification, and it is taken from the list's
        // first entry, messages[0].
        if (conversationMessages.messagesList.size == 1 && messages.size > 0) {
            if (messages[0].message.attachmentsAttribute != null) {
                addAttributeForEvent(ATTR_MESSAGE_TYPE, MessageType.ATTACHMENT_MESSAGE.type)
            }
            else {
                addAttributeForEvent(ATTR_MESSAGE_TYPE, MessageType.TEXT_MESSAGE.type)
            }
        }
        // Returns true only when no notified ids remain after this refresh.
        return trySendingEvent()
    }

    private fun trySendingEvent() : Boolean {
        return if (messagesNotShownSet.size == 0) {
            sendEvent(NotificationMessageVisibilityTimeEvent.MessageVisibilityState.SUCCESS)
            true
        } else {
            false
        }
    }
}
