/*
 * Displays the chat pane as a RecyclerView list. Each ChatPaneItem's view type ordinal picks the
 * view holder class, and BindingHelper fills that holder with the item. Every bind then applies
 * two separate highlights: a one-shot animated background for a message that was jumped to, and a
 * foreground tint for selected messages. New lists arrive through setData, which diffs them
 * against the current chatItems with ChatPaneDiffUtilCallback before swapping them in. Changing
 * the selection or the pending highlight triggers no redraw by itself; a later bind applies it.
 */
package to.go.ui.chatpane.chatListAdapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import olympus.clients.commons.businessObjects.Jid
import olympus.clients.messaging.businessObjects.message.MessageId
import to.go.R
import to.go.solrovan.ChatPaneGroupDetailsBinding
import to.go.pellevio.service.GroupService
import to.go.ui.chatpane.ChatPaneItem
import to.go.ui.chatpane.viewModels.ImageMessageViewModel
import to.go.ui.chatpane.viewModels.VoiceMessageActionListener
import to.go.ui.chatpane.views.MessageView
import to.go.ui.chatpane.views.TimeHeaderView
import to.talk.logging.Logger
import to.talk.logging.LoggerFactory

/**
 * Context is used both to build views and to read colors. Jid and groupService are passed only to
 * the group details header holder.
 */
class ChatAdapter(
    private val context: Context,
    private val chatAdapterCallback: Callbacks,
    private val messageClickListener: MessageClickListener,
    private val bindingHelper: BindingHelper,
    private val jid: Jid,
    private val groupService: GroupService,
    private val voiceMessageActionListener: VoiceMessageActionListener,
    private val imageMessageViewModelFactory: ImageMessageViewModel.Factory,
) : RecyclerView.Adapter<GenericViewHolder>() {

    /**
     * A value of -1 means nothing is pending. Only the sign is checked here: the next holder bound
     * after highlightItem is called gets the animation, whatever its position, and the field then
     * goes back to -1.
     */
    private var highlightItemAtPosition = -1

    /**
     * Adapter positions index into this list, and only setDataInternal replaces it. Until the
     * first setData it is empty, so the count is zero.
     */
    private var chatItems: List<ChatPaneItem> = listOf()
    /**
     * The touch-disallow lambdas read this field each time a touch arrives, so a new set blocks
     * touches at once. The selection tint only changes when a holder is rebound.
     */
    private var selectedMessageIds: Set<MessageId> = setOf()

    private fun getItem(position: Int): ChatPaneItem {
        return chatItems[position]
    }

    override fun getItemCount(): Int {
        return chatItems.size
    }

    override fun getItemViewType(position: Int): Int {
        // The enum ordinal is the view type, and onCreateViewHolder turns it back into an enum
        // with values()[viewTypeEnum]. Both directions therefore depend on the same enum order.
        return getItem(position).viewType.ordinal
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewTypeEnum: Int): GenericViewHolder {
        val layoutInflater = LayoutInflater.from(viewGroup.context)

        // The header, separator and placeholder types each get their own layout and holder. All
        // other types fall through to the MessageView branch below.
        return when (ChatPaneItem.ChatItemViewType.values()[viewTypeEnum]) {

            // startregion: Header view types in chat pane
            ChatPaneItem.ChatItemViewType.GROUP_DETAILS -> {
                val groupDetailsBinding = ChatPaneGroupDetailsBinding.inflate(layoutInflater, viewGroup, false)
                GroupDetailsViewHolder(groupDetailsBinding, jid, groupService)
            }
            // endregion
            ChatPaneItem.ChatItemViewType.GROUP_CHANGE -> {
                val view = layoutInflater.inflate(R.layout.group_change_message, viewGroup, false)
                GroupChangeViewHolder(view, context)
            }
            ChatPaneItem.ChatItemViewType.DATE -> {
                val view = layoutInflater.inflate(R.layout.date_header, viewGroup, false)
                DateViewHolder(view, context)
            }
            ChatPaneItem.ChatItemViewType.TIME -> {
                val view = TimeHeaderView(context)
                TimeViewHolder(view)
            }
            ChatPaneItem.ChatItemViewType.UNREAD_ANCHOR -> {
                val view = layoutInflater.inflate(R.layout.item_unread_anchor, viewGroup, false)
                UnreadAnchorViewHolder(view)
            }
            ChatPaneItem.ChatItemViewType.REFRESH_PROGRESS_BAR -> {
                val view = layoutInflater.inflate(R.layout.pull_to_refresh_header, viewGroup, false)
                RefreshHeaderViewHolder(view, View.OnClickListener { chatAdapterCallback.onClickRefresh() })
            }
            ChatPaneItem.ChatItemViewType.TYPING_INDICATOR -> {
                val view = layoutInflater.inflate(R.layout.chat_state, viewGroup, false)
                TypingIndicatorViewHolder(view)
            }
            ChatPaneItem.ChatItemViewType.EMPTY_VIEW -> {
                val dummyView = layoutInflater.inflate(R.layout.one_pixel_height_empty_view, viewGroup, false)
                EmptyViewHolder(dummyView)
            }
            else -> {
                val view = MessageView(context)
                setupMessageView(view)
                when (ChatPaneItem.ChatItemViewType.values()[viewTypeEnum]) {
                    ChatPaneItem.ChatItemViewType.INCOMING_MESSAGE -> IncomingMessageViewHolder(view, context)
                    ChatPaneItem.ChatItemViewType.OUTGOING_MESSAGE -> OutgoingMessageViewHolder(view, context)
                    ChatPaneItem.ChatItemViewType.INCOMING_GROUP_MESSAGE -> IncomingGroupMessageViewHolder(view, context)
                    ChatPaneItem.ChatItemViewType.INCOMING_STICKER -> IncomingStickerViewHolder(view, context)
                    ChatPaneItem.ChatItemViewType.OUTGOING_STICKER -> OutgoingStickerViewHolder(view, context)
                    ChatPaneItem.ChatItemViewType.INCOMING_GROUP_STICKER -> IncomingGroupStickerViewHolder(view, context)
                    ChatPaneItem.ChatItemViewType.INCOMING_FILE -> IncomingFileViewHolder(view, context)
                    ChatPaneItem.ChatItemViewType.OUTGOING_FILE -> OutgoingFileViewHolder(view, context)
                    ChatPaneItem.ChatItemViewType.INCOMING_GROUP_FILE -> IncomingGroupFileViewHolder(view, context)
                    ChatPaneItem.ChatItemViewType.INCOMING_ATTACHMENT -> IncomingAttachmentViewHolder(view, context)
                    ChatPaneItem.ChatItemViewType.OUTGOING_ATTACHMENT -> OutgoingAttachmentViewHolder(view, context)
                    ChatPaneItem.ChatItemViewType.INCOMING_GROUP_ATTACHMENT -> IncomingGroupAttachmentViewHolder(view, context)
                    ChatPaneItem.ChatItemViewType.INCOMING_IMAGE -> IncomingImageViewHolder(view, context)
                    ChatPaneItem.ChatItemViewType.OUTGOING_IMAGE -> OutgoingImageViewHolder(view, context)
                    ChatPaneItem.ChatItemViewType.INCOMING_GROUP_IMAGE -> IncomingGroupImageViewHolder(view, context)
                    ChatPaneItem.ChatItemViewType.INCOMING_VOICE_MESSAGE -> IncomingVoiceMessageViewHolder(view, context)
                    ChatPaneItem.ChatItemViewType.INCOMING_GROUP_VOICE_MESSAGE -> IncomingGroupVoiceMessageViewHolder(view, context)
                    ChatPaneItem.ChatItemViewType.OUTGOING_VOICE_MESSAGE -> OutgoingVoiceMessageViewHolder(view, context)
                    else -> {
                        LOG.debug(
                            "getViewHolder, Unhandled ChatItemViewType {}",
                            ChatPaneItem.ChatItemViewType.values()[viewTypeEnum]
                        )
                        val dummyView = LayoutInflater.from(context)
                            .inflate(R.layout.one_pixel_height_empty_view, viewGroup, false)
                        EmptyViewHolder(dummyView)
                    }
                }
            }
        }
    }

    /**
     * Wires the shared listeners once, when the holder is created, so rebinding a recycled view
     * does not add them again.
     */
    private fun setupMessageView(view: MessageView) {
        setMessageViewClickListeners(view)
        setupMessageViewTouchDisallow(view)
    }

    private fun setupMessageViewTouchDisallow(view: MessageView) {
        // Touches are blocked while any message is selected
        view.setDisallowTouchEvent {
            // This is checked on every touch, not captured at setup, so it follows later calls to
            // setSelectedMessageIds.
            !selectedMessageIds.isEmpty()
        }
    }

    private fun setMessageViewClickListeners(view: MessageView) {
        // Returning true consumes the long press, so the view's regular click is not also
        // delivered for it.
        view.setOnLongClickListener {
            messageClickListener.onLongClick(view)
            true
        }

        view.setOnClickListener { messageClickListener.onClick(view) }
    }

    /**
     * Each cast relies on onCreateViewHolder having built the matching holder class for the same
     * view type. If the two when blocks drift apart, the cast throws ClassCastException at bind
     * time.
     */
    override fun onBindViewHolder(holder: GenericViewHolder, position: Int) {
        val chatPaneItem = getItem(position)
        val viewType: ChatPaneItem.ChatItemViewType = chatPaneItem.viewType
        when (viewType) {
            ChatPaneItem.ChatItemViewType.INCOMING_MESSAGE -> {
                bindingHelper.bindIncomingMessage(holder as IncomingMessageViewHolder, chatPaneItem)
            }
            ChatPaneItem.ChatItemViewType.OUTGOING_MESSAGE -> {
                bindingHelper.bindOutgoingMessage(holder as OutgoingMessageViewHolder, chatPaneItem)
            }
            ChatPaneItem.ChatItemViewType.INCOMING_GROUP_MESSAGE -> {
                bindingHelper.bindIncomingGroupMessage(holder as IncomingGroupMessageViewHolder, chatPaneItem)
            }
            ChatPaneItem.ChatItemViewType.INCOMING_STICKER -> {
                bindingHelper.bindIncomingSticker(holder as IncomingStickerViewHolder, chatPaneItem)
            }
            ChatPaneItem.ChatItemViewType.OUTGOING_STICKER -> {
                bindingHelper.bindOutgoingSticker(holder as OutgoingStickerViewHolder, chatPaneItem)
            }
            ChatPaneItem.ChatItemViewType.INCOMING_GROUP_STICKER -> {
                bindingHelper.bindIncomingGroupSticker(holder as IncomingGroupStickerViewHolder, chatPaneItem)
            }
            ChatPaneItem.ChatItemViewType.INCOMING_FILE -> {
                bindingHelper.bindIncomingFile(holder as IncomingFileViewHolder, chatPaneItem)
            }
            ChatPaneItem.ChatItemViewType.OUTGOING_FILE -> {
                bindingHelper.bindOutgoingFile(holder as OutgoingFileViewHolder, chatPaneItem)
            }
            ChatPaneItem.ChatItemViewType.INCOMING_GROUP_FILE -> {
                bindingHelper.bindIncomingGroupFile(holder as IncomingGroupFileViewHolder, chatPaneItem)
            }
            ChatPaneItem.ChatItemViewType.INCOMING_ATTACHMENT -> {
                bindingHelper.bindIncomingAttachment(holder as IncomingAttachmentViewHolder, chatPaneItem)
            }
            ChatPaneItem.ChatItemViewType.OUTGOING_ATTACHMENT -> {
                bindingHelper.bindOutgoingAttachment(holder as OutgoingAttachmentViewHolder, chatPaneItem)
            }
            ChatPaneItem.ChatItemViewType.INCOMING_GROUP_ATTACHMENT -> {
                bindingHelper.bindIncomingGroupAttachment(holder as IncomingGroupAttachmentViewHolder, chatPaneItem)
            }
            ChatPaneItem.ChatItemViewType.INCOMING_IMAGE -> {
                bindingHelper.bindIncomingImage(holder as IncomingImageViewHolder, chatPaneItem, imageMessageViewModelFactory)
            }
            ChatPaneItem.ChatItemViewType.OUTGOING_IMAGE -> {
                bindingHelper.bindOutgoingImage(holder as OutgoingImageViewHolder, chatPaneItem, imageMessageViewModelFactory)
            }
            ChatPaneItem.ChatItemViewType.INCOMING_GROUP_IMAGE -> {
                bindingHelper.bindIncomingGroupImage(holder as IncomingGroupImageViewHolder, chatPaneItem, imageMessageViewModelFactory)
            }
            ChatPaneItem.ChatItemViewType.INCOMING_VOICE_MESSAGE -> {
                bindingHelper.bindIncomingVoiceMessage(holder as IncomingVoiceMessageViewHolder, chatPaneItem, voiceMessageActionListener)
            }
            ChatPaneItem.ChatItemViewType.INCOMING_GROUP_VOICE_MESSAGE -> {
                bindingHelper.bindIncomingGroupVoiceMessage(holder as IncomingGroupVoiceMessageViewHolder, chatPaneItem, voiceMessageActionListener)
            }
            ChatPaneItem.ChatItemViewType.OUTGOING_VOICE_MESSAGE -> {
                bindingHelper.bindOutgoingVoiceMessage(holder as OutgoingVoiceMessageViewHolder, chatPaneItem, voiceMessageActionListener)
            }
            ChatPaneItem.ChatItemViewType.GROUP_DETAILS -> {
                bindingHelper.bindGroupInfoHeader(holder as GroupDetailsViewHolder, chatPaneItem)
            }
            ChatPaneItem.ChatItemViewType.GROUP_CHANGE -> {
                bindingHelper.bindGroupChangeMessage(holder as GroupChangeViewHolder, chatPaneItem)
            }
            ChatPaneItem.ChatItemViewType.DATE -> {
                bindingHelper.bindDate(holder as DateViewHolder, chatPaneItem)
            }
            ChatPaneItem.ChatItemViewType.TIME -> {
                bindingHelper.bindTime(holder as TimeViewHolder, chatPaneItem)
            }
            // These holders have nothing item-specific to show, so binding them does nothing
            // beyond the highlights below.
            ChatPaneItem.ChatItemViewType.UNREAD_ANCHOR,
            ChatPaneItem.ChatItemViewType.EMPTY_VIEW,
            ChatPaneItem.ChatItemViewType.LOADING_MESSAGE,
            ChatPaneItem.ChatItemViewType.UNDEFINED -> {
            }
            ChatPaneItem.ChatItemViewType.REFRESH_PROGRESS_BAR -> {
                bindingHelper.bindRefreshHeader(holder as RefreshHeaderViewHolder, chatPaneItem)
            }
            ChatPaneItem.ChatItemViewType.TYPING_INDICATOR -> {
                bindingHelper.bindTypingIndicator(holder as TypingIndicatorViewHolder, chatPaneItem)
            }
        }
        // The jump highlight sets the background and the selection tint sets the foreground. They
        // are separate layers and do not overwrite each other.
        highlightIfJumpedToMessage(holder)
        highlightIfSelected(holder)
    }

    private fun highlightIfSelected(holder: GenericViewHolder) {
        // Holders whose itemView is not a MessageView, such as date or typing rows, are skipped.
        val view = holder.itemView as? MessageView
        view?.let {
            val messageId = view.getMessage().messageId
            if (selectedMessageIds.contains(messageId)) {
                // For example, if the selected set contains this message's id, the highlight color
                // is drawn over it. Otherwise the foreground is cleared so a recycled view does
                // not keep an old tint.
                view.setForeground(ColorDrawable(context.resources.getColor(R.color.chat_pane_background_highlight)))
            } else {
                view.setForeground(null)
            }
        }
    }

    private fun highlightIfJumpedToMessage(holder: GenericViewHolder) {
        if (highlightItemAtPosition > -1) {
            // The animated drawable reacts to the selected state. Setting isSelected to true and
            // back to false 500 ms later makes it play one highlight cycle.
            holder.itemView.setBackgroundResource(R.drawable.chat_pane_background_animated)
            holder.itemView.isSelected = true
            holder.itemView.postDelayed({ holder.itemView.isSelected = false }, 500)
            // Resetting here makes the highlight one-shot: only the first holder bound after
            // highlightItem receives it.
            highlightItemAtPosition = -1
        } else {
            // Clears any animated background left on a recycled view from an earlier jump
            // highlight.
            holder.itemView.background = null
        }
    }

    /**
     * Passes the attach event on so the holder can react when it appears on screen.
     */
    override fun onViewAttachedToWindow(holder: GenericViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.onViewAttachedToWindow()
    }

    /**
     * Passes the detach event on, paired with the attach call above.
     */
    override fun onViewDetachedFromWindow(holder: GenericViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.onViewDetachedFromWindow()
    }

    /**
     * Linear scan that returns the first UNREAD_ANCHOR index, or -1 if there is none or the list
     * is empty.
     */
    fun getUnreadAnchorPosition(): Int {
        for (i in chatItems.indices) {
            if (chatItems[i].viewType == ChatPaneItem.ChatItemViewType.UNREAD_ANCHOR) {
                return i
            }
        }
        return -1
    }

    /**
     * Returns the first index whose item matchesSid accepts, or -1 if no item does.
     */
    fun getPositionOfMessage(sid: String): Int {
        for (i in chatItems.indices) {
            if (chatItems[i].matchesSid(sid)) {
                return i
            }
        }
        return -1
    }

    /**
     * Gathers the first contiguous run of items that match the message id. For example, with
     * matches at 4, 5 and 6 and a non-match at 7, it returns [4, 5, 6] and ignores a later match
     * at 9. The result is empty when nothing matches.
     */
    fun chatPaneIndexesForMessage(messageId: MessageId): List<Int> {
        val chatPaneItemIndexes = mutableListOf<Int>()
        for (i in chatItems.indices) {
            if (chatItems[i].compareMessageId(messageId)) {
                chatPaneItemIndexes.add(i)
            } else if (chatPaneItemIndexes.isNotEmpty()) {
                return chatPaneItemIndexes
            }
        }
        return chatPaneItemIndexes
    }

    /**
     * Public entry point for replacing the whole list; the diffing happens in setDataInternal.
     */
    fun setData(messages: List<ChatPaneItem>) {
        setDataInternal(messages)
    }

    /**
     * No notify call is made here. The tint appears when affected items are rebound, while touch
     * blocking applies right away.
     */
    fun setSelectedMessageIds(messageIds: Set<MessageId>) {
        selectedMessageIds = messageIds
    }

    fun getSelectedMessageIds(): Set<MessageId> {
        return selectedMessageIds
    }

    /**
     * Takes effect on the next onBindViewHolder, so the caller must cause a bind, for example by
     * scrolling or by a data update.
     */
    fun highlightItem(highlightItemAtPosition: Int) {
        this.highlightItemAtPosition = highlightItemAtPosition
    }

    private fun setDataInternal(chatPaneItems: List<ChatPaneItem>) {
        // The diff runs synchronously on the calling thread. chatItems must be swapped before
        // dispatchUpdatesTo, so the binds it triggers read the new list.
        val diffResult = DiffUtil.calculateDiff(ChatPaneDiffUtilCallback(chatItems, chatPaneItems))
        chatItems = chatPaneItems
        diffResult.dispatchUpdatesTo(this)
    }

    interface Callbacks {
        fun onClickRefresh()
    }

    /**
     * Compares the old and new lists. Items are matched by id, so a known id at a new index
     * becomes a move rather than a remove plus an insert.
     */
    class ChatPaneDiffUtilCallback constructor(
        private val oldList: List<ChatPaneItem>,
        private val newList: List<ChatPaneItem>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val old = oldList[oldItemPosition]
            val new = newList[newItemPosition]
            // Two items count as the same entry when their ids are equal, whatever their view
            // type.
            return old.id == new.id
        }

        // Contents are always treated as changed, so matching items are rebound
        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) = false
    }

    /**
     * Gets the tapped MessageView itself, so the receiver can read its message from the view.
     */
    interface MessageClickListener {
        fun onClick(messageView: MessageView)
        fun onLongClick(messageView: MessageView)
    }

    companion object {
        /**
         * Shared by every adapter instance, it logs view types that have no holder mapping.
         */
        private val LOG: Logger = LoggerFactory.getTrimmer(ChatAdapter::class.java, "chatpane")
    }
}
