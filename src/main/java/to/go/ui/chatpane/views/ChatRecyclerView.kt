package to.go.ui.chatpane.views

import android.content.Context
import android.util.AttributeSet
import android.view.ContextMenu
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.common.collect.Sets

import olympus.clients.commons.businessObjects.Jid
import olympus.clients.messaging.SidUtils
import olympus.clients.messaging.businessObjects.message.Direction
import olympus.clients.messaging.businessObjects.message.MessageId

import to.go.R
import to.go.garroLia.ActiveChatMessage
import to.go.talrolor.GotoApp
import to.go.talrolor.scrollToBottom
import to.go.talrolor.analytics.uiAnalytics.JumpToMessageFailure
import to.go.pellevio.businessObjects.GroupDetails
import to.go.pellevio.service.GroupService
import to.go.ui.chatpane.ChatListView
import to.go.ui.chatpane.ChatPaneItem
import to.go.ui.chatpane.RefreshState
import to.go.ui.chatpane.chatListAdapter.BindingHelper
import to.go.ui.chatpane.chatListAdapter.ChatAdapter
import to.go.ui.chatpane.chatListAdapter.SimpleAdapterDataObserver
import to.go.ui.chatpane.viewModels.VoiceMessageActionListener
import to.go.ui.utils.addFirst
import to.go.ui.utils.addLast
import to.talk.logging.LoggerFactory
import to.talk.utils.event.Event
import to.talk.utils.event.EventHandler

/**
 * A recycler view which loads messages from the oldest to the newest from top to bottom with the help of a LinearLayoutManager.
 */

class ChatRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RecyclerView(context, attrs, defStyleAttr), ChatAdapter.Callbacks, ChatListView {

    companion object {
        private val logger = LoggerFactory.getTrimmer(ChatRecyclerView::class.java, "chatpane")
    }

    private var scrollToBottomButton: ScrollToBottomButton? = null
    private val onHistoryRequested = Event<Void>("chat-list-history-requested")
    private var chatAdapter: ChatAdapter? = null
    private val linearLayoutManager: LinearLayoutManager = LinearLayoutManager(context).apply { stackFromEnd = true }
    private var groupDetails: GroupDetails? = null
    private var isLoading = false
    private var isUploadingGroupAvatar = false
    private var firstUnreadMessageTimeStamp = 0L
    private var latestGapMessageTimestamp = 0L
    private var rearMostVisitedMessage: ActiveChatMessage? = null
    private var rearMostVisitedMessageTimestamp = 0L
    private var typingIndicatorMessage: String? = null
    private var messages: List<ActiveChatMessage> = listOf()
    private var cachedChatPaneItems: List<ChatPaneItem> = listOf()

    private var refreshState = RefreshState.REFRESHING
    private var isPTREnabled = true
    private var autoRefresh = true

    private val voiceMessageActionListener: VoiceMessageActionListener = GotoApp.getTeamComponent().voiceMessageActionListener

    private val adapterDataSetObserver = object : SimpleAdapterDataObserver() {
        override fun onChanged() {
            countAndUpdateNewMessagesCounter()
        }
    }

    private val onScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            checkForScrollToTop()
            checkForScrollToBottom()
        }

        private fun checkForScrollToTop() {
            // The list cannot scroll further up, so the oldest loaded item is shown.
            val scrolledToTop = !canScrollVertically(-1)
            if (scrolledToTop) {
                onScrolledToTop()
            }
        }

        private fun checkForScrollToBottom() {
            // The list cannot scroll further down, so the newest loaded item is shown.
            val scrolledToBottom = !canScrollVertically(1)
            if (scrolledToBottom) {
                onScrolledToBottom()
            }
        }

        private fun onScrolledToTop() {
            loadPreviousMessages()
        }

        private fun onScrolledToBottom() {
            setLastMessageInListAsRearMostVisitedMessage()
            countAndUpdateNewMessagesCounter()
        }
    }

    init {
        // For the list to look as if it's growing from the bottom when new items are added
        layoutManager = linearLayoutManager
        overScrollMode = OVER_SCROLL_NEVER
        itemAnimator = null
        addOnScrollListener(onScrollListener)

        updateAdapter(true)
    }

    override fun init(jid: Jid,
             bindingHelper: BindingHelper,
             groupService: GroupService,
             messageClickListener: ChatAdapter.MessageClickListener) {
        if (chatAdapter != null) {
            return
        }

        chatAdapter = ChatAdapter(
                context,
                this,
                messageClickListener,
                bindingHelper,
                jid,
                groupService,
                voiceMessageActionListener,
                GotoApp.getTeamComponent().imageMessageViewModelFactory
        )

        adapter = chatAdapter
        chatAdapter?.registerAdapterDataObserver(adapterDataSetObserver)
        UnreadAnchorScroller(this)
    }

    override fun setScrollToBottomBtn(scrollToBottomButton: ScrollToBottomButton) {
        this.scrollToBottomButton = scrollToBottomButton
    }

    override fun onHistoryFetchStarted() {}

    override fun onHistoryFetched(messages: List<ActiveChatMessage>) {
        onRefreshSucceeded()
        enablePullToRefresh()
        updateMessageList(mergeNewMessages(messages))
    }

    override fun onHistoryFetchFailed() {
        logger.debug("on history fetched failed")
        onRefreshFailed()
    }

    override fun onNoMoreHistoryAvailable() {
        logger.debug("on no more history available")
        onRefreshSucceeded()
        disablePullToRefresh()
    }

    override fun setFirstUnreadMessageTimestamp(firstUnreadMessageTimestamp: Long) {
        firstUnreadMessageTimeStamp = firstUnreadMessageTimestamp
    }

    override fun isPullToRefreshLoaderVisible(): Boolean {
        return linearLayoutManager.findFirstVisibleItemPosition() == 0
    }

    override fun stopVoiceMessagePlayback() {
        voiceMessageActionListener.stopPlayback()
    }

    override fun pauseVoiceMessagePlayback() {
        voiceMessageActionListener.pausePlayback()
    }

    override fun scrollToLatestMessage() {
        scrollToBottom()
    }

    override fun updateSelection(selectedMessageIds: Set<MessageId>) {
        if (chatAdapter == null) {
            return
        }

        val diffSelectedMessageIds = Sets.symmetricDifference(selectedMessageIds, chatAdapter!!.getSelectedMessageIds())
        chatAdapter!!.setSelectedMessageIds(selectedMessageIds)

        for (messageId in diffSelectedMessageIds.filterNotNull()) {
            for (position in chatAdapter!!.chatPaneIndexesForMessage(messageId)) {
                chatAdapter!!.notifyItemChanged(position)
            }
        }
    }

    override fun onClickRefresh() {
        logger.debug("on click refresh")
        resetHeaderView()
        onRefresh()
    }

    private fun resetHeaderView() {
        autoRefresh = true
        refreshState = RefreshState.REFRESHING
        updateAdapter(true)
    }

    private fun onRefresh() {
        logger.debug("on refresh")
        isLoading = true
        onHistoryRequested.raiseEvent(null)
    }

    private fun enablePullToRefresh() {
        logger.debug("enable pull to refresh")
        autoRefresh = true
        resetHeaderView()
        updateAdapter(true)
    }

    private fun disablePullToRefresh() {
        logger.debug("disable pull to refresh")
        isPTREnabled = false
        refreshState = RefreshState.NOT_REFRESHING
        updateAdapter(true)
    }

    private fun onRefreshSucceeded() {
        logger.debug("onRefreshSucceeded")
        resetHeaderView()
        isLoading = false
        updateAdapter(true)
    }

    private fun onRefreshFailed() {
        logger.debug("onRefreshFailed")
        autoRefresh = false
        isLoading = false
        refreshState = RefreshState.REFRESH_FAILED
        updateAdapter(true)
    }

    /**
     * Updates the messages that will be displayed to the client.
     * It is called with the whole list of messages every time that list changes.
     */
    override fun updateMessageList(messages: List<ActiveChatMessage>) {
        logger.debug("updateMessageList, oldList: {} newList: {}", this.messages.size, messages.size)
        logPositions("before updateAdapter")

        this.messages = messages
        updateAdapter(false)

        logPositions("after updateAdapter")
        post { logPositions("post after updateAdapter") }
    }

    private fun mergeNewMessages(newMessages: List<ActiveChatMessage>) : List<ActiveChatMessage> {
        // Fetched history is older than the loaded messages, so it goes in front of them.
        val allMessages = mutableListOf<ActiveChatMessage>()
        allMessages.addAll(newMessages)
        allMessages.addAll(messages)
        return allMessages
    }

    override fun addOnHistoryRequestedListener(historyRequestedListener: EventHandler<Void>) {
        onHistoryRequested.addEventHandler(historyRequestedListener)
    }

    override fun addChatStateFooter(chatStateString: String) {
        typingIndicatorMessage = chatStateString
        updateAdapter(true)
    }

    override fun removeChatStateFooter() {
        typingIndicatorMessage = null
        updateAdapter(true)
    }

    override fun showGroupDetails(groupDetails: GroupDetails, isUploadingGroupAvatar: Boolean) {
        this.groupDetails = groupDetails
        this.isUploadingGroupAvatar = isUploadingGroupAvatar
        updateAdapter(true)
    }

    override fun setLatestGapMessageTimestamp(latestGapMessageTimestamp: Long) {
        logger.debug("latest gap message timestamp: {}", latestGapMessageTimestamp)
        this.latestGapMessageTimestamp = latestGapMessageTimestamp

        updateMessageList(messages)
    }

    override fun scrollToMessage(messageSid: String) {
        val index = chatAdapter?.getPositionOfMessage(messageSid)?: -1

        if (index == -1) {
            maybeShowOriginalMessageDeletedToast(messageSid)
            return
        }

        val topMargin = context.resources.getDimension(R.dimen.unread_anchor_top_margin).toInt()
        linearLayoutManager.scrollToPositionWithOffset(index, topMargin)
        chatAdapter?.apply {
            highlightItem(index)
            notifyItemChanged(index)
        }
        GotoApp.getTeamComponent().jumpToMessageEvents.jumpedToMessage(true)
    }

    private fun maybeShowOriginalMessageDeletedToast(messageSid: String) {
        val messageSidTimestamp = SidUtils.getTimeStampFromSid(messageSid)
        if (messages.isNotEmpty()) {
            val oldestMessageSid = messages[0].message.messageId.sid
            val oldestMessageSidTimestamp = oldestMessageSid?.let { SidUtils.getTimeStampFromSid(it) } ?: return
            if (messageSidTimestamp > oldestMessageSidTimestamp) {
                GotoApp.getTeamComponent().jumpToMessageEvents.jumpToMessageFailed(JumpToMessageFailure.DELETION)
                Toast.makeText(context, R.string.error_original_message_deleted, Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun findNearestRearmostVisitedMessage(): ActiveChatMessage? {
        return messages
                .asReversed()
                .firstOrNull { it.message.time <= rearMostVisitedMessageTimestamp }
    }

    private fun loadPreviousMessages() {
        if (isPTREnabled && !isLoading && autoRefresh && messages.isNotEmpty()) {
            logger.info("scrolled to the top of list, refreshing data")
            onRefresh()
        }
    }

    /**
     * Counts the messages after the rear-most visited message
     * and shows that count on the scroll-to-bottom button.
     */
    private fun countAndUpdateNewMessagesCounter() {
        if (messages.isEmpty()) {
            return
        }

        if (rearMostVisitedMessagePosition == -1) {
            findAndUpdateToNearestRearMostMessage()
        }

        val rearMostVisitedMessagePosition: Int = rearMostVisitedMessagePosition
        var numNewMessages = 0
        var hasSelfMention = false
        if (rearMostVisitedMessagePosition > -1) {
            numNewMessages = messages.size - rearMostVisitedMessagePosition - 1
            hasSelfMention = containsSelfMentionInRange(rearMostVisitedMessagePosition, messages.size)
        }
        if (isLastMessageSentByMe) numNewMessages = 0
        scrollToBottomButton?.setNewMessageCount(numNewMessages, hasSelfMention)
    }

    private fun findAndUpdateToNearestRearMostMessage() {
        if (isRearMostVisitedMessageTimestampInvalid()) {
            setLastMessageInListAsRearMostVisitedMessage()
        }

        val newRearMostVisitedMessage = findNearestRearmostVisitedMessage()
        if (newRearMostVisitedMessage == null) {
            logger.error("Cannot find new rear most visited message")
            return
        }

        setRearMostVisitedMessage(newRearMostVisitedMessage)
    }

    private fun setLastMessageInListAsRearMostVisitedMessage() {
        if (messages.isEmpty()) {
            return
        }
        setRearMostVisitedMessage(messages[messages.size - 1])
    }

    private fun setRearMostVisitedMessage(newRearMostVisitedMessage: ActiveChatMessage) {
        rearMostVisitedMessage = newRearMostVisitedMessage
        rearMostVisitedMessageTimestamp = newRearMostVisitedMessage.message.time
    }

    private fun isRearMostVisitedMessageTimestampInvalid(): Boolean {
        return rearMostVisitedMessageTimestamp <= 0
    }

    private fun containsSelfMentionInRange(fromIndex: Int, toIndex: Int): Boolean {
        if (fromIndex < 0 || toIndex > messages.size) return false

        return messages
                .listIterator(fromIndex)
                .asSequence()
                .any { activeChatMessage ->
                    val selfMentions = activeChatMessage.message.mentionAttribute?.selfMentions
                    selfMentions != null && selfMentions.isPresent && selfMentions.get().isNotEmpty()
                }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        try {
            chatAdapter?.unregisterAdapterDataObserver(adapterDataSetObserver)
        } catch (e: IllegalStateException) {
            logger.error("Tried to unregister {}, but was never registered.", adapterDataSetObserver)
        }
    }

    private val rearMostVisitedMessagePosition: Int
        get() = messages.indexOf(rearMostVisitedMessage)

    private val isLastMessageSentByMe: Boolean
        get() = messages.lastOrNull()?.message?.direction == Direction.SENT_BY_ME

    private fun updateAdapter(chatPaneItemsCached: Boolean) {
        val chatPaneItems = getChatPaneItems(chatPaneItemsCached)
        sanitizeDateAndTimerHeaders(chatPaneItems)
        decorateWithHeaderFooterViews(chatPaneItems)
        chatAdapter?.setData(chatPaneItems)
    }

    private fun getChatPaneItems(chatPaneItemsCached: Boolean): MutableList<ChatPaneItem> {
        if (!chatPaneItemsCached) {
            cachedChatPaneItems = createChatPaneItemsFromMessages()
        }

        return cachedChatPaneItems.toMutableList()
    }

    private fun createChatPaneItemsFromMessages() = ChatPaneItem.getChatPaneItems(messages,
            firstUnreadMessageTimeStamp,
            latestGapMessageTimestamp,
            this.context
    )

    private fun sanitizeDateAndTimerHeaders(chatPaneItems: MutableList<ChatPaneItem>) {
        if (refreshState == RefreshState.REFRESHING) {
            removeInitialDateOrTimeHeaders(chatPaneItems)
        }
    }

    /**
     * Adds header and footer items around the chat/message list items if necessary.
     *
     * Necessity depends on data availability, for example typing indicator items are added only if user is already typing.
     */
    private fun decorateWithHeaderFooterViews(chatPaneItems: MutableList<ChatPaneItem>) {
        if (isPTREnabled) {
            val refreshItem = ChatPaneItem.getRefreshChatPaneItem(refreshState)
            chatPaneItems.addFirst(refreshItem)
        }
        if (groupDetails != null) {
            val groupDetailsItem = ChatPaneItem.getGroupDetailChatPaneItem(groupDetails!!, isUploadingGroupAvatar)
            chatPaneItems.addFirst(groupDetailsItem)
        }
        if (typingIndicatorMessage != null) {
            val typingIndicatorItem = ChatPaneItem.getTypingIndicatorChatPaneItem(typingIndicatorMessage!!)
            chatPaneItems.addLast(typingIndicatorItem)
        }
        chatPaneItems.addLast(ChatPaneItem.getEmptyChatPaneItem())
    }

    private fun removeInitialDateOrTimeHeaders(chatPaneItems: MutableList<ChatPaneItem>): MutableList<ChatPaneItem> {
        val dateAndTimeHeaders = listOf(ChatPaneItem.ChatItemViewType.DATE, ChatPaneItem.ChatItemViewType.TIME)

        while (chatPaneItems.isNotEmpty() && dateAndTimeHeaders.contains(chatPaneItems[0].viewType)) {
            chatPaneItems.removeAt(0)
        }

        return chatPaneItems
    }

    private fun logPositions(tag: String) {
        val firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition()
        val firstView = linearLayoutManager.findViewByPosition(firstVisiblePosition)
        logger.debug("$tag, firstPosition: {} offset: {}", firstVisiblePosition, if (firstView != null) firstView.top else 0)
    }

    /*****************************************
     * workaround for {@link ContextMenu#performIdentifierAction()}
     * always get null view by {@link RecyclerView#getContextMenuInfo()}
     *****************************************/
    class ChatRVContextMenu(val targetView: View?) : ContextMenu.ContextMenuInfo

    private var _mContextMenu: ChatRVContextMenu? = null
    override fun getContextMenuInfo(): ContextMenu.ContextMenuInfo?{
        return _mContextMenu
    }

    override fun showContextMenuForChild(originalView: View): Boolean {
        originalView.run {
            val itemView = findContainingItemView(this)
            _mContextMenu = ChatRVContextMenu(itemView)
        }
        return super.showContextMenuForChild(originalView)
    }
}
