/*
 * Shows search results in a ListView through SearchAdapter and reports taps to its host activity,
 * which must implement SearchFragmentListener. The host pushes each new result list in through
 * setSearchItemsToView. While the first contact roster is still unfetched, a non-selectable header
 * row sits above the results and is removed when the fetch event arrives. Because that header
 * shifts list positions, the click and context-menu handlers convert positions with
 * getCorrectedPosition before reading the adapter. Long-pressing a contact or group builds a
 * context menu whose item ids 41 to 44 are matched again when an entry is chosen.
 */
package to.go.ui.search;

import EldaRel.Producer;

import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.databinding.DataBindingUtil;

import com.google.common.base.Optional;
import com.google.common.base.Strings;

import java.util.List;

import javax.inject.Inject;

import olympus.clients.commons.businessObjects.Jid;

import to.go.R;
import to.go.talrolor.GotoApp;
import to.go.zentarel.ContactsService;
import to.go.zentarel.businessObjects.Contact;
import to.go.zentarel.businessObjects.ContactWithPresence;
import to.go.solrovan.SearchFragmentBinding;
import to.go.talbenor.TeamProfileService;
import to.go.ui.contextMenu.ContactActions;
import to.go.ui.contextMenu.GroupActions;
import to.go.ui.contextMenu.MenuId;
import to.go.ui.search.items.SearchItem;
import to.talk.ui.utils.BaseActivity;
import to.talk.ui.utils.BaseListFragment;
import to.talk.ui.utils.async.UICaller;

public class SearchFragment extends BaseListFragment {
  @Inject
  Producer<ContactsService> _contactsService;
  @Inject
  TeamProfileService _teamProfileService;
  private ListView _listView;
  private SearchAdapter _adapter;
  private SearchFragmentListener _listener;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection must come first, because onCreateView reads _teamProfileService and
    // _contactsService.
    GotoApp.getTeamComponent().inject(this);

    _adapter = new SearchAdapter(getActivity());
    setListAdapter(_adapter);
    // Throws ClassCastException if the hosting activity does not implement SearchFragmentListener.
    _listener = (SearchFragmentListener) getActivity();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    final SearchFragmentBinding binding = DataBindingUtil.inflate(inflater,
        R.layout.search_fragment, container, false);
    binding.setGuest(_teamProfileService.isUserGuest());

    View view = binding.getRoot();
    _listView = (ListView) view.findViewById(android.R.id.list);
    _listView.setDivider(null);
    registerForContextMenu(_listView);
    // Must follow the assignment of _listView, since the header is added to it.
    showRosterSyncingViewIfRequired(inflater);

    return view;
  }

  private void showRosterSyncingViewIfRequired(LayoutInflater inflater) {
    // The header is added only if the roster is still missing when the view is created. The
    // subscribed callback later removes that same header instance.
    if (!_contactsService.get().isFirstRosterAlreadyFetched()) {
      final View rosterSyncingView = inflater.inflate(R.layout.syncing_contacts_view, null);
      _listView.addHeaderView(rosterSyncingView, null, false);

      // The event callback does not touch the list itself; it hands the header removal to
      // UICaller.runOnUI with the current activity.
      _contactsService.get().subscribeToFirstRosterFetchEvent(
          rosterFetchedEvent -> UICaller.runOnUI(getActivity(),
              () -> _listView.removeHeaderView(rosterSyncingView)));
    }
  }

  public void setSearchItemsToView(List<SearchItem> searchItems, int selectedIndex) {
    // Before onCreate the adapter is null and nothing happens. Before the view exists only the
    // data is replaced, and no selection is applied because _listView is not yet set.
    final SearchAdapter adapter = (SearchAdapter) getListAdapter();

    if (adapter != null) {
      adapter.setSearchItemList(searchItems);
      if (getView() != null) {
        _listView.setSelection(selectedIndex);
      }
    }
  }

  @Override
  public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
    super.onCreateContextMenu(menu, view, menuInfo);
    // The menu position counts header rows, so it is corrected before indexing the adapter.
    final int adapterMenuInfoPosition = ((AdapterView.AdapterContextMenuInfo) menuInfo).position;
    final int correctPosition = getCorrectedPosition(adapterMenuInfoPosition);
    final SearchItem searchItem = _adapter.getItem(correctPosition);
    final Jid searchedItemJid = searchItem.getJid();

    if (searchItem.getType() == SearchItem.Type.CONTACT) {
      menu.add(Menu.NONE, 41, Menu.NONE, getString(R.string.context_menu_view_contact_profile));

      // Reads only the cache without repopulating it; on a miss the menu keeps just the profile
      // entry.
      Optional<ContactWithPresence> optionalContact = _contactsService.get()
          .getCachedContactForJid(searchedItemJid, ContactsService.CacheRepopulationStrategy.NONE);

      if (optionalContact.isPresent()) {
        final Contact contact = optionalContact.get();

        // Calling is offered only for a non-empty phone number, and email only when an address is
        // present.
        if (!Strings.isNullOrEmpty(contact.getPhoneNumber())) {
          menu.add(Menu.NONE, 43, Menu.NONE, getString(R.string.context_menu_call_contact));
        }

        if (contact.getEmail().isPresent()) {
          menu.add(Menu.NONE, 44, Menu.NONE, getString(R.string.context_menu_email_contact));
        }
      }

    } else if (searchItem.getType() == SearchItem.Type.GROUP) {
      menu.add(Menu.NONE, 42, Menu.NONE, getString(R.string.context_menu_group_info));
    }
  }

  @Override
  public boolean onContextItemSelected(MenuItem item) {
    // Menu items this fragment did not create go to the superclass before any position lookup.
    if (!MenuId.isItemSelectedInSearchFragment(item)) {
      return super.onContextItemSelected(item);
    }
    // Info of currently selected list item
    final int position = ((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position;
    final int correctPosition = getCorrectedPosition(position);
    final SearchItem searchItem = _adapter.getItem(correctPosition);
    final Jid searchedItemJid = searchItem.getJid();

    // These ids must match the ones passed to menu.add in onCreateContextMenu.
    switch (item.getItemId()) {
      case 41:
        ContactActions.openProfileActivity(searchedItemJid, getActivity());
        return true;
      case 42:
        GroupActions.openGroupInfoActivity(searchedItemJid, getActivity());
        return true;
      case 43:
        ContactActions.call(searchedItemJid, (BaseActivity) getActivity());
        return true;
      case 44:
        ContactActions.sendEmail(searchedItemJid, (BaseActivity) getActivity());
        return true;
      default:
        return super.onContextItemSelected(item);
    }
  }

  /**
   * Example: with the syncing header shown, list position 3 maps to adapter index 2; once the
   * header is removed the count is 0 and positions pass through unchanged.
   */
  private int getCorrectedPosition(int position) {
    //A custom view is there on top
    return (position - _listView.getHeaderViewsCount());
  }

  @Override
  public void onListItemClick(ListView l, View v, int position, long id) {
    final int correctPosition = getCorrectedPosition(position);
    final SearchItem searchItem = _adapter.getItem(correctPosition);
    _listener.onSearchItemClicked(searchItem);
  }

  public interface SearchFragmentListener {
    void onSearchItemClicked(SearchItem searchItem);
  }
}
