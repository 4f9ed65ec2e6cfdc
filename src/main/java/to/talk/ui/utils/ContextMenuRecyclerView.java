/*
 * Records the adapter position and item id of the row whose view asked for a context menu, then
 * lets the normal menu show. getContextMenuInfo hands that record to whatever builds the menu. The
 * record is replaced on each menu and never cleared, so it describes the last row a menu opened
 * on.
 */
package to.talk.ui.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that, like a ListView, tells the context menu which row it was opened on.
 */
public class ContextMenuRecyclerView extends RecyclerView {

    private RecyclerViewContextMenuInfo _contextMenuInfo;

    public ContextMenuRecyclerView(Context context) {
        super(context);
    }

    public ContextMenuRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ContextMenuRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The row of the last context menu opened on this list, or null before any.
     */
    @Override
    public ContextMenu.ContextMenuInfo getContextMenuInfo() {
        return _contextMenuInfo;
    }

    @Override
    public boolean showContextMenuForChild(View originalView) {
        // A view not bound to an adapter row gives NO_POSITION, e.g. one being animated out. No
        // menu is shown then, and the previous record stays.
        int position = getChildAdapterPosition(originalView);
        if (position == NO_POSITION) {
            return false;
        }
        // Without an adapter the id falls back to NO_ID, and the position alone identifies the
        // row.
        long id = getAdapter() == null ? NO_ID : getAdapter().getItemId(position);
        // Set before calling super, because the menu is built during that call and reads
        // getContextMenuInfo.
        _contextMenuInfo = new RecyclerViewContextMenuInfo(position, id);
        return super.showContextMenuForChild(originalView);
    }

    /**
     * The adapter position (header rows included) and stable id of the row.
     */
    public static class RecyclerViewContextMenuInfo implements ContextMenu.ContextMenuInfo {
        public final int position;
        public final long id;

        public RecyclerViewContextMenuInfo(int position, long id) {
            this.position = position;
            this.id = id;
        }
    }
}
