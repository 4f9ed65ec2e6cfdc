/*
 * Feeds a chip-entry drop-down with search suggestions. Its Filter sends the typed text to
 * SearchItemsProvider, removes groups unless they are enabled, drops excluded jids, and then
 * replaces the inherited item list when results are published. Change notifications are passed on
 * to an optional BaseAdapter and an optional RecyclerView adapter, so other lists showing the same
 * data refresh together. setGroupEnabled has to be called before filtering for it to affect the
 * results.
 */
package to.go.ui.search;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import to.go.talrolor.GotoApp;
import to.go.ui.search.items.SearchItem;

public class MultiChipViewDropDownListAdapter extends MultiSelectListAdapter implements Filterable {
    private final SearchItemsProvider _searchItemsProvider = GotoApp.getTeamComponent().getSearchItemsProvider();
    private BaseAdapter _listeningAdapter;
    private boolean _isGroupEnabled;
    private RecyclerView.Adapter _rvListeningAdapter;

    public MultiChipViewDropDownListAdapter(Context context) {
        super(context);
    }

    @Override
    public Filter getFilter() {

        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                List<SearchItem> searchItems;
                // Null or empty text yields an empty result without querying the provider, which
                // clears the drop-down.
                if (constraint == null || constraint.length() == 0) {
                    searchItems = new ArrayList<SearchItem>(0);
                } else {
                    String query = constraint.toString().toLowerCase();
                    searchItems = _searchItemsProvider.searchItemsForQuery(query, false, false);
                    if (!_isGroupEnabled)
                        removeGroups(searchItems);
                    removeExcludedItems(searchItems);
                }
                filterResults.values = searchItems;
                filterResults.count = searchItems.size();
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                List<SearchItem> searchItems = (List<SearchItem>) results.values;
                MultiChipViewDropDownListAdapter.this._searchItems.clear();
                MultiChipViewDropDownListAdapter.this._searchItems.addAll(searchItems);
                // Non-empty results go through the overridden notifyDataSetChanged, which also
                // notifies the listening adapters. Empty results invalidate the list instead, so
                // the listeners are notified here directly.
                if (_searchItems.size() > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                    if (_listeningAdapter != null)
                        _listeningAdapter.notifyDataSetChanged();
                    if (_rvListeningAdapter != null)
                        _rvListeningAdapter.notifyDataSetChanged();
                }
            }
        };
    }

    public boolean isGroupEnabled() {
        return _isGroupEnabled;
    }

    public void setGroupEnabled(boolean isGroupEnabled) {
        this._isGroupEnabled = isGroupEnabled;
    }

    /**
     * Removes GROUP items in place through the iterator, which avoids a
     * ConcurrentModificationException while scanning the list.
     */
    private static void removeGroups(List<SearchItem> searchItems) {
        Iterator<SearchItem> iterator = searchItems.iterator();
        while (iterator.hasNext()) {
            SearchItem searchItem = iterator.next();
            if (searchItem.getType() == SearchItem.Type.GROUP) iterator.remove();
        }
    }

    /**
     * Every change is passed on to whichever listening adapters are set; each is null-checked
     * because either may be absent.
     */
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (_listeningAdapter != null)
            _listeningAdapter.notifyDataSetChanged();
        if (_rvListeningAdapter != null)
            _rvListeningAdapter.notifyDataSetChanged();
    }

    /**
     * The two overloads store separate listeners, one for each adapter kind. Each call replaces
     * that kind's earlier listener, and passing null stops its notifications.
     */
    public void setListeningAdapter(BaseAdapter listeningAdapter) {
        _listeningAdapter = listeningAdapter;
    }

    public void setListeningAdapter(RecyclerView.Adapter listeningAdapter) {
        _rvListeningAdapter = listeningAdapter;
    }
}
