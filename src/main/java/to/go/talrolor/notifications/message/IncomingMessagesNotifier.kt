/*
 * Turns the current unseen-message state of each conversation into posted or cleared message
 * notifications through AppNotifier. updateNotification first clears the per-jid notification of
 * every conversation with no unseen messages. If that covers every conversation, it also clears
 * the MESSAGE notification and stops; otherwise it hands the rest on. Next, one summary content is
 * built by the single or multiple conversation factory depending on the count, plus one bundled
 * child for each conversation not yet notified, and all of it is posted together under userGuid.
 */
package to.go.talrolor.notifications.message

import olympus.clients.commons.businessObjects.Jid

import to.go.talrolor.notifications.AppNotificationContent
import to.go.talrolor.notifications.AppNotifier
import to.go.talrolor.notifications.NotificationType
import to.go.talrolor.notifications.message.IncomingMessagesNotificationState.ConversationInfo
import to.talk.logging.Logger
import to.talk.logging.LoggerFactory

class IncomingMessagesNotifier(private val appNotifier: AppNotifier, private val userGuid: String, private val singleConversationNotificationContentFactory: SingleConversationNotificationContent.Factory, private val singleConversationBundledNotificationContentFactory: SingleConversationBundledNotificationContent.Factory, private val multipleConversationsNotificationContentFactory: MultipleConversationsNotificationContent.Factory) {
    /**
     * An empty list gives zero cancelled jids, which equals its size of zero, so the MESSAGE
     * notification is cleared and nothing is posted. With three conversations of which one has no
     * unseen messages, that one's notification is cleared and the other two are re-posted.
     */
    fun updateNotification(conversations: List<ConversationInfo>, isSilent: Boolean, isHeadsUp: Boolean) {
        logger.debug("update notification, isSilent: $isSilent")
        val shouldCancel: MutableList<ConversationInfo> = ArrayList()
        for (conversationInfo in conversations) {
            if (conversationInfo.getUnseenMessages().isEmpty()) {
                shouldCancel.add(conversationInfo)
            }
        }
        val cancelledJids: MutableList<Jid> = ArrayList()
        for (conversationInfo in shouldCancel) {
            cancelledJids.add(conversationInfo.getConversationEndpointJid())
        }
        for (jid in cancelledJids) {
            clearNotificationForJid(jid)
        }
        if (cancelledJids.size == conversations.size) {
            logger.debug("cancel notification")
            appNotifier.clear(NotificationType.MESSAGE)
            return
        }

        // This is the inverse of the earlier test, so the list holds exactly the conversations
        // that were not cancelled, at least one because the sizes differed.
        val unseenConversations: MutableList<ConversationInfo> = ArrayList()
        for (conversationInfo in conversations) {
            val unseenMessages = conversationInfo.getUnseenMessages()
            if (!unseenMessages.isEmpty()) {
                unseenConversations.add(conversationInfo)
            }
        }
        updateNotificationsWithMessages(unseenConversations, isSilent, isHeadsUp)
    }

    private fun updateNotificationsWithMessages(conversations: List<ConversationInfo>, isSilent: Boolean, isHeadsUp: Boolean) {
        val content: AppNotificationContent
        // Exactly one unseen conversation gets single-conversation content; two or more go to the
        // multiple-conversations factory.
        if (conversations.size == 1) {
            val firstConversationInfo = conversations[0]
            logger.info("Updating notification for single conversation with: " + firstConversationInfo.getUnseenMessages().size + " messages")
            content = singleConversationNotificationContentFactory.create(firstConversationInfo, isHeadsUp)
        } else {
            val unreadMessageCounts = conversations.joinToString { it.getConversationEndpointJid().getFullJid() + "[" + it.getUnseenMessages().size + "]" }
            logger.info("Updating notification for multiple unseenConversations with unread message counts: $unreadMessageCounts")
            content = multipleConversationsNotificationContentFactory.create(conversations, isHeadsUp)
        }
        // Only conversations whose isNotified() is false get a bundled child, while the summary
        // content still covers every unseen conversation.
        val visibleConversations: MutableList<ConversationInfo> = ArrayList()
        for (info in conversations) {
            if (!info.isNotified()) {
                visibleConversations.add(info)
            }
        }
        val conversationSummaries: MutableList<SingleConversationBundledNotificationContent> = ArrayList()
        for (conversation in visibleConversations) {
            val conversationSummary: SingleConversationBundledNotificationContent = singleConversationBundledNotificationContentFactory.create(conversation, isHeadsUp)
            conversationSummaries.add(conversationSummary)
        }
        appNotifier.notifyAsBundledNotification(content, conversationSummaries, isSilent, userGuid)
    }

    /**
     * Clears only the id that NotificationUtils derives from the jid; the MESSAGE summary is left
     * in place.
     */
    private fun clearNotificationForJid(jid: Jid) {
        val notificationId: Int = NotificationUtils.getNotificationIdForJid(jid)
        appNotifier.clear(notificationId)
    }

    companion object {
        private val logger: Logger = LoggerFactory.getTrimmer(IncomingMessagesNotifier::class.java, "notifications")
    }
}
