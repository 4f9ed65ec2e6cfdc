/*
 * Fills a notification for one conversation's unseen messages with a messaging-style layout, a
 * reply action and a delete intent that names the conversation. getStyle adds each unseen message
 * with its own sender Person, using cached per-sender avatars in group chats and one shared icon
 * otherwise, and sets a title that shows the message count. getNotificationAction builds a
 * broadcast reply aimed at the last unseen message and is left out when content is hidden. The
 * underscored members and the icons are inherited from SingleConversationNotificationContent.
 */
package to.go.talrolor.notifications.message

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationCompat
import androidx.core.app.Person
import androidx.core.app.RemoteInput

import olympus.clients.commons.businessObjects.Jid

import to.go.R
import to.go.talrolor.notifications.NotificationActionBroadcastReceiver
import to.go.talrolor.notifications.NotificationChannels
import to.go.talrolor.notifications.RequestIdGenerator
import to.go.talrolor.utils.IntentHelper
import to.go.talbenor.TeamProfileService

/**
 * unseenMessages must not be empty when content is shown, because getNotificationAction calls
 * last() on it, which throws NoSuchElementException on an empty list.
 */
class SingleConversationBundledNotificationContent(
        private val context: Context,
        private val userGuid: String,
        teamProfileService: TeamProfileService,
        requestIdGenerator: RequestIdGenerator,
        notificationChannels: NotificationChannels,
        val unseenConversation: IncomingMessagesNotificationState.ConversationInfo,
        shouldHideNotification: Boolean) :
        SingleConversationNotificationContent(
                context,
                userGuid,
                teamProfileService,
                requestIdGenerator,
                notificationChannels,
                unseenConversation,
                shouldHideNotification) {

    /**
     * Keyed by the conversation Jid, so each conversation has one notification that replaces
     * itself as new messages arrive.
     */
    override fun getNotificationId(): Int {
        return NotificationUtils.getNotificationIdForJid(unseenConversation.conversationEndpointJid)
    }

    /**
     * Adds the bare conversation Jid so whatever handles the dismissal can tell which conversation
     * was cleared.
     */
    override fun getDeleteIntent(): Intent {
        return super.getDeleteIntent()
            .putExtra("conversationJid", unseenConversation.conversationEndpointJid.bareJid)
    }

    override fun getStyle(): NotificationCompat.Style {
        // MessagingStyle needs a Person for the device user, and this one is given a single-space
        // name.
        val senderDisplayName = " "
        val style = NotificationCompat.MessagingStyle(Person.Builder().setName(senderDisplayName).build())

        val isGroupJid = unseenConversation.conversationEndpointJid.jidType ==
                Jid.JidType.GROUP
        // Messages are added in list order, each with its own text, timestamp and sender.
        for (unreadMessage in unseenConversation.unseenMessages) {
            val messageText = NotificationUtils.getMessageText(
                    unreadMessage, context, _shouldHideNotification
            )
            if(isGroupJid) {
                style.addMessage(
                        messageText,
                        unreadMessage.getTimestamp(),
                        NotificationUtils.getSenderAsPersonInGroup(
                                unreadMessage, context, _defaultLargeIndividualIcon
                        )
                        )
            } else {
                style.addMessage(
                        messageText,
                        unreadMessage.getTimestamp(),
                        NotificationUtils.getSenderAsPerson(
                                unreadMessage, context, roundedLargeIcon
                        )
                )
            }
        }

        // The unseen count picks the plural form and is also the second format argument after the
        // conversation name. For example, with 3 unseen messages the "other" form is filled with
        // the name and 3.
        style.conversationTitle = context.resources.getQuantityString(
                R.plurals.single_conversation_title,
                unseenConversation.unseenMessages.size,
                unseenConversation.conversationEndpointName,
                unseenConversation.unseenMessages.size)

        // Matches the group check above, so per-message sender names are shown only for group
        // Jids.
        style.setGroupConversation(isGroupJid)
        return style
    }

    override fun getNotificationAction(): NotificationCompat.Action? {
        if (_shouldHideNotification) {
            return null
        }

        // The typed reply comes back in the broadcast's RemoteInput results under this key, so the
        // receiver must read it under the same key.
        val replyInput = RemoteInput.Builder("replyMessageKey")
            .setLabel(_context.getString(R.string.notfication_reply_action_btn_text))
            .build()

        val replyActionPendingIntent: PendingIntent
        run {
            val replyActionBroadcastIntent = Intent(context, NotificationActionBroadcastReceiver::class.java)
            replyActionBroadcastIntent.action = "replyActionKey"
            replyActionBroadcastIntent.putExtra("userGuid", userGuid)
            replyActionBroadcastIntent.putExtra("peerJid", unseenConversation.conversationEndpointJid.bareJid)
            replyActionBroadcastIntent.putExtra(
                    "lastMessageId",
                    unseenConversation.unseenMessages.last().getMessageId()
            )
            // A new request code on each call keeps separate reply PendingIntents from being
            // merged. The mutable flag lets the system add the typed reply to the intent.
            replyActionPendingIntent = PendingIntent.getBroadcast(
                    context,
                    _requestIdGenerator.incrementAndGet(),
                    replyActionBroadcastIntent,
                    IntentHelper.pendingIntentMutableFlag(PendingIntent.FLAG_UPDATE_CURRENT)
            )
        }
        return getReplyActionBuilder(replyActionPendingIntent)
                .addRemoteInput(replyInput)
                .setAllowGeneratedReplies(true)
                .build()
    }

    /**
     * Callers pass only the conversation and the hide flag, and the implementation supplies the
     * other constructor arguments.
     */
    interface Factory {
        fun create(unseenConversation: IncomingMessagesNotificationState.ConversationInfo, shouldHideNotification: Boolean): SingleConversationBundledNotificationContent
    }
}
