/*
 * Holds one chat-pane list row as a bag of nullable fields, where each static factory fills only
 * the field or fields for one kind of row and leaves the rest null. The id getter derives a key
 * from whichever field it checks first, tagged with a suffix for the row kind, so rows of
 * different kinds with equal raw values still get different keys. Because it is a data class with
 * mutable properties, equality and hashCode follow every field and change if a field is reassigned
 * after creation.
 */
package to.go.ui.chatpane

import olympus.clients.messaging.businessObjects.message.MessageId

import to.go.garroLia.ActiveChatMessage
import to.go.pellevio.businessObjects.GroupDetails
import to.go.ui.chatpane.viewModels.ChannelTagViewModel

data class ChatPaneItemContainer(
    var activeChatMessage: ActiveChatMessage? = null,
    var channelTagViewModel: ChannelTagViewModel? = null,
    var attachmentMessageItem: AttachmentMessageItem? = null,
    var groupChangeText: String? = null,
    var date: Long? = null,
    var time: Long? = null,
    var refreshState: RefreshState? = null,
    var groupDetails: GroupDetails? = null,
    var isUploadingGroupAvatar: Boolean? = null,
    var typingMessage: String? = null
) {

    /**
     * Branches are checked in a fixed order and the first non-null field wins. For example, date =
     * 1700000000000 gives "1700000000000Date", and an attachment with cid "abc", first bubble true
     * and last bubble false gives "abctruefalseAttachment". Rows holding only refreshState,
     * groupDetails or typingMessage match no branch, so reading id on them throws.
     */
    val id: String
        get() {
            val id: String
            if (activeChatMessage != null) {
                val msgId: MessageId? = activeChatMessage?.message?.messageId
                // If the message or its id is null, the null is turned into text rather than
                // throwing.
                id = msgId?.cid + "Chat"
            } else if (channelTagViewModel != null) {
                id = channelTagViewModel?.jid?.fullJid + "ChannelTag"
            } else if (attachmentMessageItem != null) {
                val msgId: MessageId? = attachmentMessageItem?.messageId
                // The bubble flags are part of the key, so the same message shown as first bubble
                // and as middle bubble gets two different ids.
                id = (msgId?.cid.toString() + attachmentMessageItem?.isFirstBubble + attachmentMessageItem?.isLastBubble) + "Attachment"
            } else if (groupChangeText != null) {
                id = groupChangeText + "GroupChange"
            } else if (date != null) {
                id = date.toString() + "Date"
            } else if (time != null) {
                id = time.toString() + "Time"
            } else {
                throw Exception("Cannot create id for ChatPaneItemContainer")
            }
            return id
        }

    companion object {

        @JvmStatic
        fun getEmptyContainer(): ChatPaneItemContainer {
            // Every field is null, so reading id on this container throws.
            return ChatPaneItemContainer()
        }

        @JvmStatic
        fun getContainerWithRefresh(state: RefreshState): ChatPaneItemContainer {
            val dto = ChatPaneItemContainer()
            dto.refreshState = state
            return dto
        }

        @JvmStatic
        fun getContainerWithTime(time: Long?): ChatPaneItemContainer {
            val dto = ChatPaneItemContainer()
            dto.time = time
            return dto
        }

        @JvmStatic
        fun getContainerWithDate(date: Long?): ChatPaneItemContainer {
            val dto = ChatPaneItemContainer()
            dto.date = date
            return dto
        }

        @JvmStatic
        fun getContainerWithGroupDetails(details: GroupDetails, isUploadingGroupAvatar: Boolean): ChatPaneItemContainer {
            val dto = ChatPaneItemContainer()
            dto.groupDetails = details
            dto.isUploadingGroupAvatar = isUploadingGroupAvatar
            return dto
        }

        @JvmStatic
        fun getContainerWithTypingMessage(message: String): ChatPaneItemContainer {
            val dto = ChatPaneItemContainer()
            dto.typingMessage = message
            return dto
        }

        @JvmStatic
        fun getContainerWithGroupChangeText(text: String?): ChatPaneItemContainer {
            val dto = ChatPaneItemContainer()
            dto.groupChangeText = text
            return dto
        }

        @JvmStatic
        fun getContainerWithAttachement(attachmentMessageItem: AttachmentMessageItem?): ChatPaneItemContainer {
            val dto = ChatPaneItemContainer()
            dto.attachmentMessageItem = attachmentMessageItem
            // Setting both fields lets the row be read as a message, and it makes id prefer the
            // message key.
            dto.activeChatMessage = attachmentMessageItem?.activeChatMessage
            return dto
        }

        @JvmStatic
        fun getContainerWithMessage(item: ActiveChatMessage?): ChatPaneItemContainer {
            val dto = ChatPaneItemContainer()
            dto.activeChatMessage = item
            return dto
        }
    }
}
