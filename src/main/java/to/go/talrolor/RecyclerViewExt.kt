package to.go.talrolor

import androidx.recyclerview.widget.RecyclerView

/**
 * A convenience method to scroll to the bottom of the list.
 * The scroll is posted with a short delay.
 */
internal fun RecyclerView.scrollToBottom() {
    // The adapter and item count are read only when the delayed action runs, so items added within
    // the delay are included. An empty or missing adapter does nothing.
    postDelayed({
        adapter?.let { adapter ->
            if (adapter.itemCount > 0) {
                // Stops any fling in progress so it does not carry the list away from the bottom
                // after the jump.
                stopScroll()
                scrollToPosition(adapter.itemCount - 1)
            }
        }
    }, 100)
}
