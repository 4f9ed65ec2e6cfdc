/*
 * Collapses every range-based adapter notification into a single onChanged call, so subclasses
 * only override onChanged to react to any change in the list.
 */
package to.go.ui.chatpane.chatListAdapter

import androidx.recyclerview.widget.RecyclerView

abstract class SimpleAdapterDataObserver : RecyclerView.AdapterDataObserver() {

    /**
     * The payload and range arguments are dropped, so observers cannot tell which rows changed.
     */
    override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
        onChanged()
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
        onChanged()
    }

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        onChanged()
    }

    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
        onChanged()
    }

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
        onChanged()
    }
}
