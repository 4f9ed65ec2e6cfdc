/*
 * Registers a data observer on the list's adapter at construction. On each onChanged it asks the
 * adapter for the anchor position, and the first time one is found it unregisters itself and
 * scrolls there.
 */
package to.go.ui.chatpane.views

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import to.go.R
import to.go.ui.chatpane.chatListAdapter.ChatAdapter
import to.go.ui.chatpane.chatListAdapter.SimpleAdapterDataObserver

/**
 * Scrolls the chat list once to the unread anchor ("new messages" line) as soon as the anchor
 * first appears in the list, leaving a small gap above it. After that the user's own scrolling is
 * never overridden.
 */
internal class UnreadAnchorScroller(private val recyclerView: RecyclerView) {
    /**
     * Read once here: an adapter set on the list later, or one that is not a ChatAdapter, is never
     * observed.
     */
    private val adapter: ChatAdapter? = recyclerView.adapter as? ChatAdapter

    private val dataObserver = object : SimpleAdapterDataObserver() {
        override fun onChanged() {
            scrollToUnreadAnchorIfPresent()
        }
    }

    init {
        adapter?.registerAdapterDataObserver(dataObserver)
    }

    private fun scrollToUnreadAnchorIfPresent() {
        val chatAdapter = adapter ?: return
        val unreadAnchorPosition = chatAdapter.getUnreadAnchorPosition()
        // -1 is taken as no anchor yet, so the observer stays registered and waits for the next
        // change.
        if (unreadAnchorPosition == -1) {
            return
        }
        // Only the first appearance is followed.
        chatAdapter.unregisterAdapterDataObserver(dataObserver)
        // Pixels, truncated to an int, used as the anchor's offset from the top of the list.
        // Without a LinearLayoutManager nothing scrolls, though the observer is already gone.
        val topMargin = recyclerView.context.resources.getDimension(R.dimen.unread_anchor_top_margin).toInt()
        (recyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(unreadAnchorPosition, topMargin)
    }
}
