/*
 * Keeps one list view and one adapter, and joins them in whichever order they are set.
 * setRecyclerView attaches an adapter given earlier, and setListAdapter attaches to a list given
 * earlier. setListAdapter also gives the adapter a gesture listener that forwards each click to
 * onListItemClick. onListItemClick does nothing unless a subclass overrides it.
 */
package to.talk.ui.utils;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A fragment showing one list, the RecyclerView counterpart of a ListFragment: a tap on a row is
 * passed to onListItemClick with its adapter position.
 */
public abstract class RecyclerViewFragment extends BaseFragment {

    private RecyclerView _recyclerView;
    private BaseRecyclerViewAdapter<?> _adapter;

    /**
     * Shows the list as a vertical list.
     */
    public void setRecyclerView(RecyclerView recyclerView) {
        // The layout manager is made from the list's own context.
        setRecyclerView(recyclerView, new LinearLayoutManager(recyclerView.getContext()));
    }

    public void setRecyclerView(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
        _recyclerView = recyclerView;
        _recyclerView.setLayoutManager(layoutManager);
        // An adapter set before the list is attached here. Otherwise it waits for setListAdapter.
        if (_adapter != null) {
            _recyclerView.setAdapter(_adapter);
        }
    }

    public RecyclerView getRecyclerView() {
        return _recyclerView;
    }

    /**
     * Taps on the adapter's rows go to onListItemClick; set it before the list creates its rows.
     */
    public void setListAdapter(BaseRecyclerViewAdapter<?> adapter) {
        _adapter = adapter;
        adapter.setGestureListener(new BaseRecyclerViewAdapter.GestureListener() {
            @Override
            public void onClick(View view, int position) {
                onListItemClick(view, position);
            }
        });
        // Before any list is set, the adapter is only kept; setRecyclerView attaches it later.
        if (_recyclerView != null) {
            _recyclerView.setAdapter(adapter);
        }
    }

    public BaseRecyclerViewAdapter<?> getAdapter() {
        return _adapter;
    }

    /**
     * Called for a tap on a row; position is the adapter position, header rows included.
     */
    public void onListItemClick(View view, int position) {
    }
}
