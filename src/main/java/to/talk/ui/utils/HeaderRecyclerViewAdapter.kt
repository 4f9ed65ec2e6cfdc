/*
 * Adds an optional header row at position 0, ahead of the items, while header is non-null.
 * Subclasses supply the header and item holders and their binding through the hooks below.
 */
package to.talk.ui.utils

import android.view.ViewGroup

abstract class HeaderRecyclerViewAdapter<T> : BaseRecyclerViewAdapter<BaseRecyclerViewAdapter.BaseViewHolder>() {

    /**
     * Any other view type, such as the 0 that RecyclerView returns by default, is built as an item
     * holder.
     */
    private val TYPE_HEADER = 1

    var header: T? = null

    /**
     * This is recomputed from header on each read; assigning header does not notify the adapter.
     */
    val headerCount: Int
        get() = if (header == null) 0 else 1

    override fun onBindViewHolder(viewHolder: BaseRecyclerViewAdapter.BaseViewHolder, position: Int) {
        if (position < headerCount) {
            onBindHeaderViewHolder(viewHolder, position)
        } else {
            // position is passed unchanged, so with a header the first item binds at 1, and
            // subclasses subtract headerCount themselves.
            onBindItemViewHolder(viewHolder, position)
        }
    }

    final override fun onCreateVH(group: ViewGroup, viewType: Int): BaseRecyclerViewAdapter.BaseViewHolder {
        return if (viewType == TYPE_HEADER) getHeaderViewHolder(group)
        else getItemViewHolder(group)
    }

    override fun getItemViewType(position: Int): Int {
        return if (headerCount != 0 && position == 0) TYPE_HEADER
        else super.getItemViewType(position)
    }

    /**
     * This is reached only when header is non-null, so a subclass that sets header without
     * overriding it throws on first layout.
     */
    open fun getHeaderViewHolder(group: ViewGroup): BaseRecyclerViewAdapter.BaseViewHolder {
        throw IllegalStateException("Must override getHeaderViewHolder()")
    }

    open fun onBindHeaderViewHolder(viewHolder: BaseRecyclerViewAdapter.BaseViewHolder, position: Int) {
        throw IllegalStateException("Must override onBindHeaderViewHolder()")
    }

    abstract fun getItemViewHolder(parent: ViewGroup): BaseRecyclerViewAdapter.BaseViewHolder

    abstract fun onBindItemViewHolder(viewHolder: BaseRecyclerViewAdapter.BaseViewHolder, position: Int)
}
