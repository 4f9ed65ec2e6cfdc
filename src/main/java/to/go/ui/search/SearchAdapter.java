/*
 * Backs a ListView of search results with a replaceable list of SearchItem objects, building or
 * reusing a row view for each. getItemViewType maps each item type to a SearchItemViewType
 * ordinal, and getView turns that ordinal back into the enum to pick a row builder. Contact,
 * group, invite and hint items share one data-bound custom row, separators use SeparatorView, and
 * the two hook rows are plain inflated layouts.
 */
package to.go.ui.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import to.go.R;
import to.go.solrovan.SearchViewBinding;
import to.go.ui.search.items.SearchItem;
import to.go.ui.search.items.SeparatorItem;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

public class SearchAdapter extends BaseAdapter {
  protected static final Logger _logger = LoggerFactory.getTrimmer(SearchAdapter.class, "search");
  /**
   * Starts empty, so getCount is 0 until setSearchItemList is first called.
   */
  protected List<SearchItem> _searchItems = new ArrayList<>(5);
  protected final Context _context;

  public SearchAdapter(Context context) {
    _context = context;
  }

  /**
   * Keeps the caller's list itself rather than a copy, so later changes to that list reach the
   * screen only after notifyDataSetChanged runs again.
   */
  public void setSearchItemList(List<SearchItem> searchItems) {
    _searchItems = searchItems;
    notifyDataSetChanged();
  }

  @Override
  public SearchItem getItem(int position) {
    return _searchItems.get(position);
  }

  @Override
  public int getCount() {
    return _searchItems.size();
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public int getViewTypeCount() {
    // Counts every enum constant so ListView keeps one recycle pool per constant; any ordinal from
    // getItemViewType must stay below this count.
    return SearchItemViewType.values().length;
  }

  @Override
  public int getItemViewType(int position) {
    final SearchItem.Type type = getItem(position).getType();

    switch (type) {
      case CONTACT:
      case GROUP:
      case INVITE:
      case HINT:
        return SearchItemViewType.CUSTOM.ordinal();
      case SEPARATOR:
        return SearchItemViewType.SEPARATOR.ordinal();
      case IMPORT_PHONEBOOK_HOOK:
        return SearchItemViewType.IMPORT_PHONEBOOK_HOOK.ordinal();
      case SHOW_MORE_ITEMS_HOOK:
        return SearchItemViewType.SHOW_MORE_ITEMS_HOOK.ordinal();
      default:
        throw new IllegalStateException("Unhandled search item type: " + type);
    }
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // Round-trips through the ordinal: a SEPARATOR item gives ordinal 2, and values()[2] is
    // SEPARATOR again.
    final SearchItemViewType viewType = SearchItemViewType.values()[getItemViewType(position)];
    final SearchItem searchItem = getItem(position);

    switch (viewType) {
      case CUSTOM:
        return getCustomSearchView(convertView, searchItem);
      case SEPARATOR:
        return getSeparatorView(convertView, (SeparatorItem) searchItem.getData());
      case IMPORT_PHONEBOOK_HOOK:
        return getImportPhonebookHookView(convertView);
      case SHOW_MORE_ITEMS_HOOK:
        return getShowMoreItemsHookView(convertView);
      default:
        throw new IllegalStateException("Unhandled view type: " + viewType);
    }
  }

  private View getCustomSearchView(View convertView, SearchItem searchItem) {
    final SearchViewBinding binding;

    // ListView only hands back a convertView of the same view type, so a non-null one here was
    // built by this method and holds its binding in the tag.
    if (convertView == null) {
      binding = SearchViewBinding.inflate(LayoutInflater.from(_context));
      convertView = binding.getRoot();
    } else {
      binding = (SearchViewBinding) convertView.getTag();
    }

    // A fresh view model is bound and applied at once, so a recycled row never shows the previous
    // item's data.
    binding.setViewModel(new CustomSearchViewModel(_context, searchItem));
    binding.executePendingBindings();
    convertView.setTag(binding);

    return binding.getRoot();
  }

  private View getSeparatorView(View view, SeparatorItem separatorItem) {
    final SeparatorView separatorView;

    if (view == null) {
      separatorView = new SeparatorView(_context);
    } else {
      separatorView = (SeparatorView) view;
    }

    separatorView.setSeparatorItem(separatorItem);

    return separatorView;
  }

  private View getImportPhonebookHookView(View view) {
    if (view == null) {
      // Hook rows carry no item data, so a recycled view is returned unchanged.
      view = LayoutInflater.from(_context).inflate(R.layout.search_list_import_phonebook_hook, null);
    }

    return view;
  }

  private View getShowMoreItemsHookView(View view) {
    if (view == null) {
      view = LayoutInflater.from(_context).inflate(R.layout.search_list_show_more_items_hook, null);
    }

    return view;
  }
}
