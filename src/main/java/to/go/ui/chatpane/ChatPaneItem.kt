/*
 * Turns a list of active chat messages into the flat list of rows a chat pane shows, each row
 * pairing a view type with a container holding its data. getChatPaneItems walks the messages once
 * and builds its output in order. Around each message's own rows it adds an unread anchor, date
 * rows, time rows and a loading row. Those rows come from getChatPaneMessageItems, which branches
 * to group change text, one row per attachment, or a single text row. Attachment rows get a
 * sticker, image, voice, file or generic type from getChatItemViewTypeFromAttachment and
 * shouldNotShowAsAttachment. Rows for refresh, group details, typing and the empty view come from
 * small factory methods.
 */
package to.go.ui.chatpane

import android.content.Context

import com.google.common.base.Strings

import java.text.DateFormat
import java.text.ParseException
import java.util.Date

import olympus.clients.commons.businessObjects.Jid
import olympus.clients.messaging.businessObjects.group.GroupChangeAttribute
import olympus.clients.messaging.businessObjects.message.Direction
import olympus.clients.messaging.businessObjects.message.Message
import olympus.clients.messaging.businessObjects.message.MessageId
import olympus.clients.messaging.businessObjects.message.attachment.Attachment
import olympus.clients.messaging.businessObjects.message.attachment.views.AttachmentView

import to.go.garroLia.ActiveChatMessage
import to.go.talrolor.GotoApp
import to.go.welrira.WelriRaParser
import to.go.welrira.spans.ChannelSpan
import to.go.pellevio.businessObjects.GroupDetails
import to.go.ui.chatpane.viewModels.ChannelTagViewModel
import to.talk.file.utils.FileUtils
import to.talk.logging.LoggerFactory

/**
 * The constructor is private, so rows are built only by the companion factories; viewType picks
 * the row layout and itemContainer carries the data that layout binds.
 */
class ChatPaneItem private constructor(val viewType: ChatItemViewType, val itemContainer: ChatPaneItemContainer) {
    /**
     * The INCOMING_GROUP_* variants are picked only for messages from others when isGroupMessage
     * holds; UNDEFINED comes back for a plain attachment that has neither an image view nor a
     * download.
     */
    enum class ChatItemViewType {
        INCOMING_MESSAGE, OUTGOING_MESSAGE,
        INCOMING_GROUP_MESSAGE, DATE, TIME, GROUP_CHANGE,
        INCOMING_IMAGE, OUTGOING_IMAGE, INCOMING_GROUP_IMAGE, INCOMING_FILE,
        OUTGOING_FILE, INCOMING_GROUP_FILE, INCOMING_STICKER, OUTGOING_STICKER,
        INCOMING_GROUP_STICKER, INCOMING_ATTACHMENT, OUTGOING_ATTACHMENT, INCOMING_GROUP_ATTACHMENT,
        UNREAD_ANCHOR, LOADING_MESSAGE, INCOMING_VOICE_MESSAGE, OUTGOING_VOICE_MESSAGE,
        INCOMING_GROUP_VOICE_MESSAGE, REFRESH_PROGRESS_BAR, GROUP_DETAILS, TYPING_INDICATOR, EMPTY_VIEW, UNDEFINED
    }

    /**
     * The listed types have no message behind them, so they use their enum name as id, and two
     * rows of the same such type get the same id; every other row takes the container's id.
     */
    val id: String
        get() {
            return when (viewType) {
                ChatItemViewType.UNREAD_ANCHOR, ChatItemViewType.EMPTY_VIEW, ChatItemViewType.LOADING_MESSAGE, ChatItemViewType.REFRESH_PROGRESS_BAR, ChatItemViewType.GROUP_DETAILS, ChatItemViewType.TYPING_INDICATOR -> viewType.toString()
                else -> itemContainer.id
            }
        }

    /**
     * Date, time and other rows without a message yield null through the safe-call chain, which
     * never equals the non-null sid, so they return false.
     */
    fun matchesSid(sid: String): Boolean {
        return itemContainer.activeChatMessage?.message?.messageId?.sid == sid
    }

    /**
     * Returns false for rows that carry no message; otherwise the result is MessageId.equals.
     */
    fun compareMessageId(messagId: MessageId): Boolean {
        return itemContainer.activeChatMessage?.message?.messageId?.equals(messagId) ?: false
    }

    companion object {
        /**
         * One minute. A sent message gets a new TIME row only when it is more than this after the
         * message shown just before it.
         */
        private val TIMESTAMP_GAP_MILLIS = 60000L
        private val logger = LoggerFactory.getTrimmer(ChatPaneItem::class.java, "chat-pane-item")

        fun getRefreshChatPaneItem(state: RefreshState): ChatPaneItem {
            return ChatPaneItem(ChatItemViewType.REFRESH_PROGRESS_BAR, ChatPaneItemContainer.getContainerWithRefresh(state))
        }

        fun getGroupDetailChatPaneItem(details: GroupDetails, singleParticipantLeaveAllowed: Boolean): ChatPaneItem {
            return ChatPaneItem(ChatItemViewType.GROUP_DETAILS, ChatPaneItemContainer.getContainerWithGroupDetails(details, singleParticipantLeaveAllowed))
        }

        fun getTypingIndicatorChatPaneItem(typingMessage: String): ChatPaneItem {
            return ChatPaneItem(ChatItemViewType.TYPING_INDICATOR, ChatPaneItemContainer.getContainerWithTypingMessage(typingMessage))
        }

        fun getEmptyChatPaneItem(): ChatPaneItem {
            return ChatPaneItem(ChatItemViewType.EMPTY_VIEW, ChatPaneItemContainer.getEmptyContainer())
        }

        /**
         * An unread anchor or loading row is only possible when firstUnreadMessageTime or
         * oldestLoadingMilli is above zero; with zero or a negative value that row never appears.
         */
        fun getChatPaneItems(activeChatMessages: List<ActiveChatMessage>, firstUnreadMessageTime: Long, oldestLoadingMilli: Long, context: Context): List<ChatPaneItem> {
            val chatItemViewTypes = mutableListOf<ChatPaneItem>()
            var currentDate: Date? = null
            // A date-only formatter in the default locale, used below to cut each timestamp down
            // to its calendar day.
            val dateFormat = DateFormat.getDateInstance()
            // Starting at 0 means the first sent message always gets a TIME row, since any real
            // timestamp minus 0 is far above the one-minute gap.
            var currentTimestampMillis = 0L
            var isFirstUnreadMessageAdded = false
            var isTimeAdded = false
            var isLoadingMessageAdded = false
            val isUnreadAnchorEnabled = firstUnreadMessageTime > 0
            val isLoadingTimeEnabled = oldestLoadingMilli > 0

            for (activeChatMessage in activeChatMessages) {
                val message: Message = activeChatMessage.message
                // Messages with no text, group change, attachments or WelriRa produce no rows at
                // all. They do not advance the date or time state either.
                if (Strings.isNullOrEmpty(message.messageText) &&
                        message.groupChangeAttribute == null &&
                        message.attachmentsAttribute == null &&
                        message.welriRaAttribute == null) {
                    continue
                }

                // This can be empty when a group change yields no display strings or no team
                // component exists; such messages are dropped like blank ones.
                val chatItemPaneItems = ChatPaneItem.getChatPaneMessageItems(activeChatMessage, context)
                if (chatItemPaneItems.size == 0) {
                    continue
                }

                // Only the first item of a message carries the channel tag. The model stays null
                // when no team component exists or the WelriRa has no channel span with a
                // non-empty id.
                if (message.welriRaAttribute != null) {
                    val chatItemViewContainer = chatItemPaneItems[0].itemContainer
                    chatItemViewContainer.channelTagViewModel = getChannelTagViewModelFromWelriRa(
                            message.welriRaAttribute.welriRaText,
                            activeChatMessage,
                            context)
                }

                // The anchor goes before the date and time rows of the first message whose time is
                // at or after the threshold, and only once. With threshold 5000 and messages at
                // 4000 and 6000, it lands just before the 6000 message.
                if (!isFirstUnreadMessageAdded && isUnreadAnchorEnabled && message.time >= firstUnreadMessageTime) {
                    chatItemViewTypes.add(ChatPaneItem(ChatItemViewType.UNREAD_ANCHOR, ChatPaneItemContainer.getEmptyContainer()))
                    isFirstUnreadMessageAdded = true
                }

                val timestampMillis = message.time
                var messageDate = Date(timestampMillis)
                try {
                    // Formatting and then parsing drops the time of day, so 10:15 and 23:59 on one
                    // day give equal Dates and only a day change adds a DATE row. On a parse
                    // failure the full timestamp is kept, so that message is compared at
                    // millisecond level.
                    messageDate = dateFormat.parse(dateFormat.format(Date(timestampMillis)))
                } catch (e: ParseException) {
                    logger.error("error in formatting date", e)
                }

                if (messageDate != currentDate) {
                    chatItemViewTypes.add(ChatPaneItem(ChatItemViewType.DATE, ChatPaneItemContainer.getContainerWithDate(timestampMillis)))
                    currentDate = messageDate
                    // Resetting to 0 makes the first sent message of each new day get its own TIME
                    // row.
                    currentTimestampMillis = 0
                }

                // Unsent messages share one TIME row built with -1, added once for the whole list;
                // they never get gap-based time rows.
                if (message.isUnsent) {
                    if (!isTimeAdded) {
                        chatItemViewTypes.add(ChatPaneItem(ChatItemViewType.TIME, ChatPaneItemContainer.getContainerWithTime(-1)))
                        isTimeAdded = true
                    }
                } else {
                    // Example: after a message at 1,000,000, one at 1,060,000 has a gap of exactly
                    // 60000 and gets no row, but one at 1,060,001 does.
                    if (timestampMillis - currentTimestampMillis > TIMESTAMP_GAP_MILLIS) {
                        chatItemViewTypes.add(ChatPaneItem(ChatItemViewType.TIME, ChatPaneItemContainer.getContainerWithTime(timestampMillis)))
                    }
                }

                chatItemViewTypes.addAll(chatItemPaneItems)

                // The loading row follows the rows of the first message at or after
                // oldestLoadingMilli, and only once.
                if (!isLoadingMessageAdded && message.time >= oldestLoadingMilli && isLoadingTimeEnabled) {
                    chatItemViewTypes.add(ChatPaneItem(ChatItemViewType.LOADING_MESSAGE, ChatPaneItemContainer.getEmptyContainer()))
                    isLoadingMessageAdded = true
                }

                // This is updated for unsent messages as well, and the gap is always measured from
                // the previous shown message, not from the last TIME row. Messages 50 seconds
                // apart therefore get no further time rows after the first.
                currentTimestampMillis = timestampMillis
            }

            return chatItemViewTypes
        }

        /**
         * The branches are checked in order: a group change wins over attachments, and attachments
         * win over plain text.
         */
        private fun getChatPaneMessageItems(activeChatMessage: ActiveChatMessage, context: Context): List<ChatPaneItem> {
            val message = activeChatMessage.message
            if (message.isGroupChange) {
                return getItemsForGroupChangeAttribute(
                        context, message.groupChangeAttribute,
                        message.remoteEndpointJid)
            }
            // A message with a send-as attribute is always drawn as incoming, even if its stored
            // direction is SENT_BY_ME.
            val effectiveDirection = if (message.sendAsAttribute != null) Direction.SENT_BY_OTHER else message.direction

            // Worked out for both directions, but it only changes the result for messages sent by
            // others.
            val isIncomingGroupMessage = ChatPaneItem.isGroupMessage(message)
            if (message.attachmentsAttribute != null) {
                return getItemsForAttachmentMessage(activeChatMessage, effectiveDirection, isIncomingGroupMessage)
            }

            val incomingViewType =
                    if (isIncomingGroupMessage) ChatItemViewType.INCOMING_GROUP_MESSAGE else ChatItemViewType.INCOMING_MESSAGE
            val viewType = when (effectiveDirection) {
                Direction.SENT_BY_ME -> ChatItemViewType.OUTGOING_MESSAGE
                Direction.SENT_BY_OTHER -> incomingViewType
            }
            return listOf(ChatPaneItem(viewType, ChatPaneItemContainer.getContainerWithMessage(activeChatMessage)))
        }

        /**
         * Builds one row per attachment, in list order; every row also carries the message text,
         * so the text is not given its own row.
         */
        private fun getItemsForAttachmentMessage(activeChatMessage: ActiveChatMessage, direction: Direction, isIncomingGroupMessage: Boolean): List<ChatPaneItem> {
            val attachments: List<Attachment> = activeChatMessage.message.attachmentsAttribute.attachments
            val chatItemViewTypes: MutableList<ChatPaneItem> = ArrayList(attachments.size)
            val message = activeChatMessage.message
            for (attachment in attachments) {
                val attachmentMessageItem = AttachmentMessageItem(attachment, activeChatMessage, message.messageText)
                val viewType = getChatItemViewTypeFromAttachment(attachment, direction, isIncomingGroupMessage)
                val chatItemViewType = ChatPaneItem(viewType, ChatPaneItemContainer.getContainerWithAttachement(attachmentMessageItem))
                chatItemViewTypes.add(chatItemViewType)
            }

            // Mark the first and last bubbles of this message's attachments
            chatItemViewTypes[0].itemContainer.attachmentMessageItem!!.isFirstBubble = true
            // With a single attachment, the same row is marked both first and last.
            chatItemViewTypes[attachments.size - 1].itemContainer.attachmentMessageItem!!.isLastBubble = true
            return chatItemViewTypes
        }

        /**
         * True when any one of three things holds: the remote endpoint is a group jid, the message
         * has a send-as attribute, or it is incoming but not from the peer.
         */
        internal fun isGroupMessage(message: Message): Boolean {
            return message.remoteEndpointJid.jidType == Jid.JidType.GROUP
                    || message.sendAsAttribute != null
                    || message.isIncomingNotFromPeer
        }

        private fun getItemsForGroupChangeAttribute(context: Context,
                                                    groupChangeAttribute: GroupChangeAttribute, groupJid: Jid): List<ChatPaneItem> {
            // Without a team component the message yields no rows, and getChatPaneItems then skips
            // it.
            val teamComponent = GotoApp.getTeamComponent() ?: return emptyList()
            val messageStrings = teamComponent.getGroupChangeMessageDisplayStrings().getMessageStrings(
                    groupChangeAttribute, groupJid)
            val chatItemViewTypes = ArrayList<ChatPaneItem>(messageStrings.size)
            // Each display string becomes its own GROUP_CHANGE row, so one group change message
            // can span several rows.
            for (messageString in messageStrings) {
                chatItemViewTypes.add(ChatPaneItem(ChatItemViewType.GROUP_CHANGE,
                        ChatPaneItemContainer.getContainerWithGroupChangeText(messageString)))
            }
            return chatItemViewTypes
        }

        /**
         * A sticker view takes priority over everything else. Next, attachments with no title,
         * description, buttons, widget or WelriRa are shown as an image, voice message or file.
         * Anything richer is shown as a generic attachment.
         */
        private fun getChatItemViewTypeFromAttachment(attachment: Attachment, direction: Direction,
                                                      isIncomingGroupMessage: Boolean): ChatItemViewType {
            val viewsMap = attachment.views

            // The sticker check comes before shouldNotShowAsAttachment, so a sticker keeps its
            // sticker layout even when it has a title or buttons.
            if (viewsMap.containsKey(AttachmentView.ViewType.STICKER)) {
                val incomingStickerViewType = if (isIncomingGroupMessage) ChatItemViewType.INCOMING_GROUP_STICKER else ChatItemViewType.INCOMING_STICKER
                return when (direction) {
                    Direction.SENT_BY_ME -> ChatItemViewType.OUTGOING_STICKER
                    Direction.SENT_BY_OTHER -> incomingStickerViewType
                }
            }
            if (shouldNotShowAsAttachment(attachment)) {
                if (viewsMap.containsKey(AttachmentView.ViewType.IMAGE)) {
                    val incomingImageViewType = if (isIncomingGroupMessage) ChatItemViewType.INCOMING_GROUP_IMAGE else ChatItemViewType.INCOMING_IMAGE
                    return when (direction) {
                        Direction.SENT_BY_ME -> ChatItemViewType.OUTGOING_IMAGE
                        Direction.SENT_BY_OTHER -> incomingImageViewType
                    }
                }
                // Only the first download is checked: an audio mime type that FileUtils supports
                // makes it a voice message, and anything else, including a missing mime type,
                // makes it a file.
                if (attachment.firstDownload.isPresent()) {
                    val isVoiceMessage = FileUtils.isAudioMimetypeSupported(attachment.firstDownload.get().mimeType.orNull())
                    if (isVoiceMessage) {
                        val incomingVoiceViewType =
                                if (isIncomingGroupMessage) ChatItemViewType.INCOMING_GROUP_VOICE_MESSAGE else ChatItemViewType.INCOMING_VOICE_MESSAGE
                        return when (direction) {
                            Direction.SENT_BY_ME -> ChatItemViewType.OUTGOING_VOICE_MESSAGE
                            Direction.SENT_BY_OTHER -> incomingVoiceViewType
                        }
                    } else {
                        val incomingFileViewType =
                                if (isIncomingGroupMessage) ChatItemViewType.INCOMING_GROUP_FILE else ChatItemViewType.INCOMING_FILE
                        return when (direction) {
                            Direction.SENT_BY_ME -> ChatItemViewType.OUTGOING_FILE
                            Direction.SENT_BY_OTHER -> incomingFileViewType
                        }
                    }
                }

                // Reached for a plain attachment with neither an image view nor any download.
                logger.error("unknown view type for attachment")
                return ChatItemViewType.UNDEFINED
            }

            val incomingAttachmentViewType =
                    if (isIncomingGroupMessage) ChatItemViewType.INCOMING_GROUP_ATTACHMENT else ChatItemViewType.INCOMING_ATTACHMENT
            return when (direction) {
                Direction.SENT_BY_ME -> ChatItemViewType.OUTGOING_ATTACHMENT
                Direction.SENT_BY_OTHER -> incomingAttachmentViewType
            }
        }

        @JvmStatic
        fun shouldNotShowAsAttachment(attachment: Attachment): Boolean {
            return Strings.isNullOrEmpty(attachment.title.orNull()) && Strings.isNullOrEmpty(attachment.description.orNull())
                    && attachment.buttons.isEmpty() && !attachment.views.containsKey(AttachmentView.ViewType.WIDGET)
                    && !attachment.views.containsKey(AttachmentView.ViewType.WELRIRA)
        }


        /**
         * Parses the WelriRa markup and looks only at the first ChannelSpan. It passes the
         * message's raw direction, not the send-as adjusted one used for the row type. It returns
         * null when no team component exists, no span is found, or the first span's channel id is
         * empty.
         */
        private fun getChannelTagViewModelFromWelriRa(welriRa: String, activeChatMessage: ActiveChatMessage, context: Context): ChannelTagViewModel? {
            val teamComponent = GotoApp.getTeamComponent() ?: return null

            val welriRaSpanned = WelriRaParser.parse(welriRa)
            val channelSpans = welriRaSpanned.getSpans(0, welriRaSpanned.length, ChannelSpan::class.java)
            return if (channelSpans.size > 0 && !Strings.isNullOrEmpty(channelSpans[0].channelId)) {
                teamComponent.channelTagViewModelFactory.create(context, channelSpans[0].channelId, activeChatMessage.message.direction)
            } else
                null
        }
    }
}
