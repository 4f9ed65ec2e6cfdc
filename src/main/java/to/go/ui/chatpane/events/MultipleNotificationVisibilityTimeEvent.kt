/*
 * Tracks when every conversation from a multi-conversation notification has appeared in the
 * refreshed chat list. The constructor builds two collections from the notified conversations: the
 * jids still unseen, and each jid's last notified timestamp. Each call to handleChatListRefreshed
 * scans a cursor of store entries and drops a jid once an entry is at least as new as that
 * timestamp. When no jids remain, a SUCCESS event is sent through the base class, which reports it
 * only once.
 */
package to.go.ui.chatpane.events

import android.database.Cursor
import java.util.SortedSet
import olympus.clients.medusa.ResponsivenessTracker
import to.go.talrolor.notifications.events.ConversationsList
import to.go.lantaLix.store.LantaLixStore

class MultipleNotificationVisibilityTimeEvent(
    responsivenessTracker: ResponsivenessTracker,
    landedOn: String,
    conversationsList: ConversationsList,
    wasAppAlive: Boolean
): NotificationMessageVisibilityTimeEvent(
    responsivenessTracker,
    landedOn,
    wasAppAlive
) {
    /**
     * Jids of notified conversations not yet seen in a chat-list refresh; an empty set means the
     * event can be sent.
     */
    private val conversationsNotShownSet : SortedSet<String>
    private val conversationToLastNotificationTimestampMap : Map<String, Long>

    init {
        conversationsNotShownSet = conversationsList.conversations.map {
            it.jid
        }.toSortedSet()

        conversationToLastNotificationTimestampMap = conversationsList.conversations.map {
            // Takes each conversation's last message, so every conversation needs at least one
            // message. For a repeated jid, toMap keeps the later entry.
            it.jid to it.messagesList[it.messagesList.size - 1].timestamp
        }.toMap()
    }

    /**
     * Returns true only when this call leaves no unseen conversations.
     */
    fun handleChatListRefreshed(cursor: Cursor?) : Boolean {
        if (cursor != null) {
            while (cursor.moveToNext()) {
                val storeEntryFromCursor = LantaLixStore.getStoreEntryFromCursor(cursor)
                val stamp: Long? = conversationToLastNotificationTimestampMap[storeEntryFromCursor.conversationJid.bareJid]
                // A jid counts as shown only when its entry is at least as recent: with a last
                // notified timestamp of 1000, an entry at 1000 removes it but one at 999 does not.
                // Jids that were never notified give a null stamp and are skipped.
                if (stamp != null && storeEntryFromCursor.timestamp >= stamp) {
                    conversationsNotShownSet.remove(storeEntryFromCursor.conversationJid.bareJid)
                }
            }
        }
        // Runs even for a null cursor, so an already empty set still sends the event.
        return trySendingEvent()
    }

    private fun trySendingEvent() : Boolean {
        return if (conversationsNotShownSet.size == 0) {
            sendEvent(NotificationMessageVisibilityTimeEvent.MessageVisibilityState.SUCCESS)
            true
        } else {
            false
        }
    }
}
