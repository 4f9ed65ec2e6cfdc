/*
 * Holds the state and listeners that a search screen binds to: the searchable configuration, a
 * guest flag, whether the chats tab is showing, and listeners for the query box, the tab pager and
 * the header buttons. Each query text change is stored and passed to the ISearcher given at
 * construction. Selecting the history tab raises an event through the history listener. The header
 * click listeners are taken once from IHeaderItemClickListener in the constructor.
 */
package to.go.ui.search;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ComponentName;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.ObservableBoolean;
import androidx.viewpager.widget.ViewPager;

import to.go.talrolor.GotoApp;

public class SearchViewModel {
  private final ISearcher _searcher;

  private final IHistorySearchIntegrationEventListener _historySearchEventListener;
  public final SearchableInfo searchableInfo;
  /**
   * Read once when the view model is created, so later changes to guest status are not reflected.
   */
  public final Boolean isGuest = GotoApp.getTeamComponent().getTeamProfileService().isUserGuest();

  public ObservableBoolean isChatsSearchTab = new ObservableBoolean(true);

  public final View.OnClickListener onInviteClickListener;
  public final View.OnClickListener onNewChannelClickListener;
  /**
   * Field initializers run before the constructor body, so these listeners exist before _searcher
   * and _historySearchEventListener are set. This works because the listeners read those fields
   * only when called. isChatsSearchTab is declared above, so it is already set here.
   */
  public final ViewPager.OnPageChangeListener onPageChangeListener = getOnPageChangeListener();
  public final SearchView.OnQueryTextListener onQueryTextListener = getOnQueryTextListener();
  private String _query;

  SearchViewModel(ComponentName componentName, SearchManager searchManager,
      ISearcher onQueryTextChangeListener,
      IHistorySearchIntegrationEventListener searchEventListener,
      IHeaderItemClickListener onHeaderItemClickListener) {

    this._searcher = onQueryTextChangeListener;
    this.onInviteClickListener = onHeaderItemClickListener.getOnInviteClickListener();
    this.onNewChannelClickListener = onHeaderItemClickListener.getOnNewChannelClickListener();
    this._historySearchEventListener = searchEventListener;
    this.searchableInfo = searchManager.getSearchableInfo(componentName);
  }

  private ViewPager.OnPageChangeListener getOnPageChangeListener() {
    return new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int i, float v, int i1) {

      }

      @Override
      public void onPageSelected(int i) {
        final int ChatsSearchTabIndex = 0;
        final int HistorySearchTabIndex = 1;
        // Page 0 sets the chats flag; any other page clears it, and only page 1 raises the history
        // event.
        isChatsSearchTab.set(i == ChatsSearchTabIndex);
        if (i == HistorySearchTabIndex) {
          _historySearchEventListener.raiseHistorySearchAppUsedEvent();
        }
      }

      @Override
      public void onPageScrollStateChanged(int i) {
      }
    };
  }

  private SearchView.OnQueryTextListener getOnQueryTextListener() {
    return new SearchView.OnQueryTextListener() {
      @Override
      public boolean onQueryTextChange(String query) {
        setQueryAndPerformSearch(query);
        // Returning true marks the change as handled, while submit returns false so SearchView's
        // default handling runs.
        return true;
      }

      @Override
      public boolean onQueryTextSubmit(String query) {
        return false;
      }
    };
  }

  public String getQuery() {
    // Returns an empty string until the first query arrives.
    return _query == null ? "" : _query;
  }

  void setQueryAndPerformSearch(String query) {
    this._query = query;
    _searcher.performSearch(_query);
  }

  interface ISearcher {
    void performSearch(String query);
  }

  interface IHistorySearchIntegrationEventListener {
    void raiseHistorySearchAppUsedEvent();
  }

  interface IHeaderItemClickListener {
    View.OnClickListener getOnNewChannelClickListener();

    View.OnClickListener getOnInviteClickListener();
  }
}
