/*
 * Converts either a stored Message or a push ChatMessagePayload into a NotificationMessage for
 * display. Both paths fill the same fourteen constructor arguments in the same order, extract the
 * text through GotoNotificationTextExtractor, and ask VideoRingerUtils whether the item is a call
 * message. The Message path works out the mention type against userJid. The payload path checks
 * the required ids first and returns an absent Optional when they are missing.
 */
package to.go.talrolor.notifications.message

import com.google.common.base.Optional
import com.google.common.base.Strings

import olympus.clients.commons.businessObjects.Jid
import olympus.clients.messaging.businessObjects.message.Message
import olympus.clients.messaging.businessObjects.message.MessageId
import olympus.clients.messaging.businessObjects.message.mention.MentionType

import to.go.talrolor.twilio.ringer.VideoRingerUtils
import to.go.talrolor.utils.GotoNotificationTextExtractor
import to.talk.droid.notification.NotificationTextExtractor
import to.talk.droid.notification.payload.ChatMessagePayload
import to.talk.droid.notification.payload.NotificationMentionType
import to.talk.logging.Logger
import to.talk.logging.LoggerFactory

class NotificationMessageBuilder(private val gotoNotificationTextExtractor: GotoNotificationTextExtractor, private val userJid: Jid) {
    /**
     * The three null arguments are the positions the payload path fills with conversation avatar,
     * sender avatar and group member count, which a stored Message does not supply.
     */
    fun createFromMessage(message: Message): NotificationMessage { // Send as
        var sendAsName: String? = null
        var sendAsLogoUrl: String? = null
        // sendAsName stays null without a send-as attribute, and the logo is also null when
        // iconUrl is absent.
        if (message.sendAsAttribute != null) {
            sendAsName = message.sendAsAttribute.name
            sendAsLogoUrl = message.sendAsAttribute.iconUrl.orNull()
        }

        // Group conversation attributes
        var groupName = ""
        var senderName: String? = null
        // Without a group attribute, groupName is empty and senderName is null. With one, a
        // missing sender name becomes the empty string rather than null.
        if (message.groupAttribute != null) {
            groupName = message.groupAttribute.groupName.or("")
            senderName = message.groupAttribute.senderName.or("")
        }
        val notificationMessage: NotificationMessage = NotificationMessage(
                message.messageId,
                gotoNotificationTextExtractor.extractNotificationText(message),
                message.remoteEndpointJid,
                groupName,
                null,
                message.time,
                message.senderJid,
                senderName,
                null,
                sendAsName,
                sendAsLogoUrl,
                null,
                getMentionTypeFromMessage(message),
                VideoRingerUtils.isTwilioCallMessage(message))
        if (message.groupChangeAttribute != null) {
            // Hide the sender's name and avatar for group change notifications.
            notificationMessage._hideSenderDetailsInGroup = true
        }
        return notificationMessage
    }

    /**
     * Checks run in a fixed priority: an entry whose jid equals userJid gives SELF even when ALL
     * or ONLINE entries also exist, then ALL, then ONLINE. For example, a list with one ALL entry
     * and one entry for userJid yields SELF. A missing attribute, an absent list or no match gives
     * NONE.
     */
    private fun getMentionTypeFromMessage(message: Message): NotificationMentionType {
        val mentionAttribute = message.mentionAttribute
        if (mentionAttribute != null) {
            val selfMentions = mentionAttribute.selfMentions?.orNull()
            if (selfMentions != null) {
                if (selfMentions.any { it.jid == userJid }) {
                    return NotificationMentionType.SELF
                }
                if (selfMentions.any { it.mentionType.orNull() == MentionType.ALL }) {
                    return NotificationMentionType.ALL
                }
                if (selfMentions.any { it.mentionType.orNull() == MentionType.ONLINE }) {
                    return NotificationMentionType.ONLINE
                }
            }
        }
        return NotificationMentionType.NONE
    }

    fun createFromChatMessagePayload(chatMessagePayload: ChatMessagePayload): Optional<NotificationMessage> {
        if (Strings.isNullOrEmpty(chatMessagePayload.conversationJid) || Strings.isNullOrEmpty(chatMessagePayload.sid)) { // Should not be null or empty
            logger.error("Got invalid push chat message: {}", chatMessagePayload)
            return Optional.absent()
        }
        val conversationJid = Jid.getJid(chatMessagePayload.conversationJid)
        val senderJid = Jid.getJid(chatMessagePayload.senderJid)
        val conversationTitle = chatMessagePayload.conversationName ?: ""
        var senderName: String? = null
        var senderAvatarUrl: String? = null
        // The sender's name and avatar are kept only when the sender's bare jid differs from the
        // conversation's; when they match, both stay null.
        if (senderJid.bareJid != conversationJid.bareJid) {
            senderName = chatMessagePayload.senderName
            senderAvatarUrl = chatMessagePayload.senderAvatarUrl
        }
        // The text type and the raw text are wrapped together so the same extractor serves both
        // paths.
        val notificationText = gotoNotificationTextExtractor.extractNotificationText(NotificationTextExtractor.NotificationTextWrapper(chatMessagePayload.notificationTextType, chatMessagePayload.chatMessageText))
        // The id pairs the payload's id with its sid; only the sid was checked as non-empty above.
        return Optional.of(NotificationMessage(
                MessageId(chatMessagePayload.id, chatMessagePayload.sid),
                notificationText,
                conversationJid,
                conversationTitle,
                chatMessagePayload.conversationAvatarUrl,
                chatMessagePayload.timestamp,
                senderJid,
                senderName,
                senderAvatarUrl,
                chatMessagePayload.sendAsName.orNull(),
                chatMessagePayload.sendAsIcon.orNull(),
                chatMessagePayload.groupMemberCount.orNull(),
                chatMessagePayload.notificationMentionType,
                VideoRingerUtils.isTwilioCallMessagePayload(chatMessagePayload, userJid)))
    }

    companion object {
        private val logger: Logger = LoggerFactory.getTrimmer(NotificationMessageBuilder::class.java, "notifications")
    }
}
