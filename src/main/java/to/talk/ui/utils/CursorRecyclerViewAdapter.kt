package to.talk.ui.utils

import android.database.Cursor
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter over the rows of a cursor, below an optional header. Each row's stable id is the
 * hash of its value in idColumn, so a row keeps its id when the cursor is reloaded in another
 * order. changeCursor swaps in a new cursor and closes the old one.
 */
abstract class CursorRecyclerViewAdapter<T>(private val sortOrder: String?, private val idColumn: String) :
        HeaderRecyclerViewAdapter<T>() {

    var cursor: Cursor? = null
        private set

    /**
     * Binds the row the cursor has been moved to; position is the adapter position, header rows
     * included.
     */
    abstract fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, cursor: Cursor, position: Int)

    override fun onBindItemViewHolder(viewHolder: BaseRecyclerViewAdapter.BaseViewHolder, position: Int) {
        val currentCursor = cursor ?: return
        if (!currentCursor.moveToPosition(position - getHeaderCount())) {
            throw IllegalStateException("Cursor can't move to row " + (position - getHeaderCount()) + " of " + currentCursor.count)
        }
        onBindViewHolder(viewHolder, currentCursor, position)
    }

    override fun getItemCount(): Int {
        return getHeaderCount() + (cursor?.takeUnless { it.isClosed }?.count ?: 0)
    }

    override fun getItemId(position: Int): Long {
        if (position < getHeaderCount()) {
            return RecyclerView.NO_ID
        }
        val currentCursor = cursor ?: return RecyclerView.NO_ID
        if (!currentCursor.moveToPosition(position - getHeaderCount())) {
            return RecyclerView.NO_ID
        }
        val columnIndex = currentCursor.getColumnIndex(idColumn)
        return if (columnIndex < 0 || currentCursor.isNull(columnIndex)) RecyclerView.NO_ID
        else currentCursor.getString(columnIndex).hashCode().toLong()
    }

    /**
     * Shows the rows of newCursor (none for null) and closes the cursor shown before.
     */
    fun changeCursor(newCursor: Cursor?) {
        val oldCursor = cursor
        if (oldCursor === newCursor) {
            return
        }
        cursor = newCursor
        notifyDataSetChanged()
        oldCursor?.close()
    }
}
