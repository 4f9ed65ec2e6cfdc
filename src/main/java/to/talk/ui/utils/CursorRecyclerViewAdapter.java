/*
 * Maps adapter positions to cursor rows by subtracting the header count. getItemCount adds the
 * cursor's rows to the headers. onBindItemViewHolder moves the one shared cursor to the row and
 * hands it to the subclass's onBindViewHolder. getItemId moves the same cursor and hashes the
 * idColumn text. Every call moves the cursor first, so a row must be read right after its move,
 * before anything else moves it. A null or closed cursor counts as no rows.
 */
package to.talk.ui.utils;

import android.database.Cursor;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list adapter over the rows of a cursor, below an optional header. Each row's stable id is the
 * hash of its value in idColumn, so a row keeps its id when the cursor is reloaded in another
 * order. changeCursor swaps in a new cursor and closes the old one.
 */
public abstract class CursorRecyclerViewAdapter<T> extends HeaderRecyclerViewAdapter<T> {

    private final String _sortOrder;
    private final String _idColumn;
    private Cursor _cursor;

    public CursorRecyclerViewAdapter(String sortOrder, String idColumn) {
        _sortOrder = sortOrder;
        _idColumn = idColumn;
    }

    /**
     * The cursor shown now; null before the first changeCursor and after changeCursor(null).
     */
    public Cursor getCursor() {
        return _cursor;
    }

    /**
     * The cursor moved to the given row (a cursor position, header rows not counted), or null if
     * there is no cursor or no such row.
     */
    public Cursor getItem(int position) {
        if (_cursor == null || _cursor.isClosed() || !_cursor.moveToPosition(position)) {
            return null;
        }
        return _cursor;
    }

    /**
     * Binds the row the cursor has been moved to; position is the adapter position, header rows
     * included.
     */
    public abstract void onBindViewHolder(RecyclerView.ViewHolder viewHolder, Cursor cursor, int position);

    @Override
    public void onBindItemViewHolder(BaseRecyclerViewAdapter.BaseViewHolder viewHolder, int position) {
        if (_cursor == null) {
            return;
        }
        // A failed move means the item count and the cursor disagree. For example, with 1 header
        // and 3 rows, position 4 asks for row 3 of 3. It throws rather than binding whatever row
        // the cursor was left on.
        if (!_cursor.moveToPosition(position - getHeaderCount())) {
            throw new IllegalStateException("Cursor can't move to row " + (position - getHeaderCount()) + " of " + _cursor.getCount());
        }
        onBindViewHolder(viewHolder, _cursor, position);
    }

    @Override
    public int getItemCount() {
        int rows = (_cursor == null || _cursor.isClosed()) ? 0 : _cursor.getCount();
        return getHeaderCount() + rows;
    }

    @Override
    public long getItemId(int position) {
        // Header rows, and any row when no cursor is shown, get NO_ID.
        if (position < getHeaderCount() || _cursor == null) {
            return RecyclerView.NO_ID;
        }
        if (!_cursor.moveToPosition(position - getHeaderCount())) {
            return RecyclerView.NO_ID;
        }
        int columnIndex = _cursor.getColumnIndex(_idColumn);
        if (columnIndex < 0 || _cursor.isNull(columnIndex)) {
            return RecyclerView.NO_ID;
        }
        // The id is the String hashCode of the column's text widened to long, so equal text gives
        // equal ids, e.g. "abc" gives 96354. A numeric column is read through its text.
        return _cursor.getString(columnIndex).hashCode();
    }

    /**
     * Shows the rows of newCursor (none for null) and closes the cursor shown before.
     */
    public void changeCursor(Cursor newCursor) {
        Cursor oldCursor = _cursor;
        // Passing the cursor already shown does nothing; without this check it would be closed
        // while still in use.
        if (oldCursor == newCursor) {
            return;
        }
        _cursor = newCursor;
        notifyDataSetChanged();
        // The old cursor is closed only after the new one is in place and the change is announced,
        // so no later bind reads from the closed one.
        if (oldCursor != null) {
            oldCursor.close();
        }
    }
}
