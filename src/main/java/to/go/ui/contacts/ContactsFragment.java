/*
 * Lists the team's contacts in a cursor-backed list, with an invite row on top for users who are
 * not guests. onCreate builds the adapter and then a CustomCursorLoader. The loader's load asks
 * ContactsService for the contacts cursor and swaps the result into the adapter. onCreate then
 * subscribes to contact and presence changes, and each change reruns the same load. List positions
 * count header rows, so every lookup from a tapped or long-pressed row subtracts the header count
 * before it reads the cursor. onDestroy drops both subscriptions and raises the destroy event that
 * the loader was built with.
 */
package to.go.ui.contacts;

import EldaRel.Producer;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CursorAdapter;
import android.widget.ListView;

import androidx.databinding.DataBindingUtil;

import olympus.clients.commons.businessObjects.Jid;

import to.go.R;
import to.go.talrolor.GotoApp;
import to.go.talrolor.analytics.uiAnalytics.ChatStartedEvents;
import to.go.zentarel.ContactsService;
import to.go.zentarel.store.ContactsStore.ContactsTableColumns;
import to.go.zentarel.store.ContactsStore.PresenceTableColumns;
import to.go.obvelix.client.response.Presence;
import to.go.solrovan.ContactViewBinding;
import to.go.ralmeno.Source;
import to.go.ui.contacts.viewmodels.ContactViewModel;
import to.go.ui.contextMenu.ContactActions;
import to.go.ui.contextMenu.MenuId;
import to.go.ui.home.HomeListFragment;
import to.go.ui.invite.InviteViewModel;
import to.go.ui.invite.InviteIntentManager;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.ui.utils.BaseActivity;
import to.talk.ui.utils.loader.CustomCursorLoader;
import to.talk.utils.event.Event;
import to.talk.utils.event.EventHandler;

/**
 * The Directory tab's contacts: every subscribed contact of the team, read from the contacts
 * cursor and reloaded whenever contacts or presences change. A tap opens the chat; a long press
 * offers the profile, a call and a mail.
 */
public class ContactsFragment extends HomeListFragment {
  /**
   * Holds the current contacts cursor. The loader's results are swapped in here, and every row
   * lookup reads from it.
   */
  private CursorAdapter _contactsAdapter;
  /**
   * Handed to the loader when it is created, and raised once in onDestroy.
   */
  private Event<Void> _destroyEvent = new Event<>("fragment-destroyed");
  private CustomCursorLoader _cursorLoader;
  /**
   * Kept in fields so that onDestroy can unsubscribe the same handler instances that
   * attachEventHandlers subscribed.
   */
  private EventHandler<Void> _contactsChangedHandler;
  private EventHandler<Void> _presenceUpdatedHandler;
  /**
   * These have no access modifier and are used only after the inject call in onCreate.
   */
  ChatStartedEvents _chatStartedEvents;
  InviteIntentManager _inviteIntentManager;
  /**
   * This is a Producer, so each use calls get() to reach the service instead of keeping a
   * reference to it.
   */
  Producer<ContactsService> _contactsService;
  private Logger _logger = LoggerFactory.getTrimmer(ContactsFragment.class, "contacts-ui");

  public ContactsFragment() {
  }

  /**
   * The order matters here. The adapter must exist before the loader can swap a cursor into it.
   * The loader must exist before the handlers are subscribed, because each handler calls
   * reloadLoader on it.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    GotoApp.getTeamComponent().inject(this);
    attachListAdapter();
    _cursorLoader = createCursorLoader();
    attachEventHandlers();
    _cursorLoader.loadData();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The base view supplies the list. Its rows are the optional invite header, then one row per
    // cursor row, then a dummy footer.
    View rootView = super.onCreateView(inflater, container, savedInstanceState);
    ListView listView = rootView.findViewById(android.R.id.list);
    super.registerForContextMenu(listView);
    // As with the groups tab, guests get no header, so positions depend on the guest flag.
    if (!GotoApp.getTeamComponent().getTeamProfileService().isUserGuest()) {
      initSingleItemHeader(rootView, getInviteOnClickListener(), R.drawable.add_contact_icon, R.string.home_list_invite_contact_text);
    }
    // The footer is one more row past the last cursor row, which is why the context menu also
    // checks the upper bound.
    addDummyFooterView(listView);
    return rootView;
  }

  /**
   * Reloads on every resume, so changes made while the fragment was paused show up. The first
   * resume follows the load that onCreate already started.
   */
  @Override
  public void onResume() {
    super.onResume();
    reloadLoader();
  }

  /**
   * Unsubscribes first, so a late contacts or presence event cannot call reloadLoader after the
   * destroy event has been raised.
   */
  @Override
  public void onDestroy() {
    _contactsService.get().unSubscribeFromContactsChangedEvent(_contactsChangedHandler);
    _contactsService.get().unSubscribeFromPresenceUpdatedEvent(_presenceUpdatedHandler);
    _destroyEvent.raiseEvent(null);
    super.onDestroy();
  }

  @Override
  protected Source getChatPaneOpenedSource() {
    return Source.ROSTER;
  }

  /**
   * Records the analytics event for a chat opened from this tab and returns the contacts tag for
   * it.
   */
  @Override
  protected String chatStarted(Jid jid) {
    _chatStartedEvents.allContactsTab();
    return ChatStartedEvents.CONTACTS;
  }

  private void attachListAdapter() {
    // Flag 2 is CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER, as in the groups tab.
    _contactsAdapter = new CursorAdapter(getActivity(), null, 2) {
      @Override
      public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return ContactViewBinding.inflate(LayoutInflater.from(context), parent, false).getRoot();
      }

      @Override
      public void bindView(View view, Context context, Cursor cursor) {
        ContactViewBinding binding = (ContactViewBinding) DataBindingUtil.getBinding(view);
        binding.setViewModel(getContactViewModel(cursor));
        // Applies the new view model now rather than on the next frame, so a reused row does not
        // briefly show the contact it held before.
        binding.executePendingBindings();
      }
    };

    this.setListAdapter(_contactsAdapter);
  }

  /**
   * ContactViewModel works the shown presence out with ContactWithPresence.getContactsPresence,
   * whose bot and invited flags it takes in its isOnline and isAway places.
   */
  private static ContactViewModel getContactViewModel(Cursor cursor) {
    // Columns are looked up by name on every bind. A flag counts as true only when its stored
    // integer is exactly 1; any other value gives false.
    String firstName = cursor.getString(cursor.getColumnIndex(ContactsTableColumns.first_name.toString()));
    String lastName = cursor.getString(cursor.getColumnIndex(ContactsTableColumns.last_name.toString()));
    String avatarUrl = cursor.getString(cursor.getColumnIndex(ContactsTableColumns.avatar_url.toString()));
    String email = cursor.getString(cursor.getColumnIndex(ContactsTableColumns.email.toString()));
    boolean isInvited = cursor.getInt(cursor.getColumnIndex(ContactsTableColumns.invited.toString())) == 1;
    boolean isBot = cursor.getInt(cursor.getColumnIndex(ContactsTableColumns.is_bot.toString())) == 1;
    boolean isGuest = cursor.getInt(cursor.getColumnIndex(ContactsTableColumns.guest.toString())) == 1;
    boolean isDeactivated = cursor.getInt(cursor.getColumnIndex(ContactsTableColumns.is_deactivated.toString())) == 1;
    // Null when the contact has no presence row, because of the LEFT JOIN.
    Presence presence = Presence.getPresenceType(cursor.getString(cursor.getColumnIndex(PresenceTableColumns.presence.toString())));
    return new ContactViewModel(avatarUrl, firstName, lastName, email, isInvited, isBot, presence, true, isGuest, isDeactivated);
  }

  /**
   * The query itself is the service's contacts cursor. This subclass adds only a log line and the
   * hand-off of the result to the adapter.
   */
  private CustomCursorLoader createCursorLoader() {
    return new CustomCursorLoader(this, _destroyEvent) {
      @Override
      public Cursor loadInBackground() {
        _logger.info("Creating contacts cursor");
        return _contactsService.get().getContactsCursor();
      }

      @Override
      protected void onLoaderReset() {
        // CursorAdapter.swapCursor does not close the old cursor, unlike changeCursor. Passing
        // null empties the list.
        _contactsAdapter.swapCursor(null);
      }

      @Override
      protected void onLoadFinished(Cursor cursor) {
        _contactsAdapter.swapCursor(cursor);
      }
    };
  }

  /**
   * Both events rerun the whole query, and neither handler looks at what changed.
   */
  private void attachEventHandlers() {
    _contactsChangedHandler = new EventHandler<Void>() {
      @Override
      public void run(Void event) {
        reloadLoader();
      }
    };

    _presenceUpdatedHandler = new EventHandler<Void>() {
      @Override
      public void run(Void event) {
        reloadLoader();
      }
    };

    _contactsService.get().subscribeToContactsChangedEvent(_contactsChangedHandler);
    _contactsService.get().subscribeToPresenceUpdatedEvent(_presenceUpdatedHandler);
  }

  private void reloadLoader() {
    _cursorLoader.loadData();
  }

  private View.OnClickListener getInviteOnClickListener() {
    // Reports ALL_CONTACTS as the place the invite screen was opened from.
    return view -> _inviteIntentManager.startActivity(getActivity(), InviteViewModel.OpenedFrom.ALL_CONTACTS);
  }

  /**
   * Expects a list position that counts header rows. getCursorAt moves the adapter's cursor to the
   * matching row, and the jid column is read from that row.
   */
  @Override
  public Jid getActiveChatJid(int position) {
    Cursor cursor = getCursorAt(position);
    return Jid.getJid(cursor.getString(cursor.getColumnIndex(ContactsTableColumns.jid.toString())));
  }

  /**
   * List positions count the header views; the cursor's do not.
   */
  private Cursor getCursorAt(int position) {
    // For example, with the invite header present, list position 1 reads cursor row 0. A guest has
    // no header, so for a guest position 1 reads row 1.
    return (Cursor) _contactsAdapter.getItem(position - getListView().getHeaderViewsCount());
  }

  @Override
  public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
    super.onCreateContextMenu(menu, v, menuInfo);
    int position = ((AdapterView.AdapterContextMenuInfo) menuInfo).position;
    // Header and footer rows carry no contact.
    if (position < getListView().getHeaderViewsCount() || position - getListView().getHeaderViewsCount() >= _contactsAdapter.getCount()) {
      return;
    }
    Cursor cursor = getCursorAt(position);
    menu.add(0, MenuId.CONTACT_LIST_MENU_VIEW_PROFILE, 0, getString(R.string.context_menu_view_contact_profile));
    if (!TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex(ContactsTableColumns.phone_number.toString())))) {
      menu.add(0, MenuId.CONTACT_LIST_MENU_CALL, 0, getString(R.string.context_menu_call_contact));
    }
    if (!TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex(ContactsTableColumns.email.toString())))) {
      menu.add(0, MenuId.CONTACT_LIST_MENU_MAIL, 0, getString(R.string.context_menu_email_contact));
    }
  }

  @Override
  public boolean onContextItemSelected(MenuItem item) {
    // Menu items that belong to the other tabs are passed on before their positions are read.
    if (!MenuId.isItemSelectedInContactsFragment(item)) {
      return super.onContextItemSelected(item);
    }
    // The long-pressed position counts header rows. It is resolved to a jid through the same
    // header-adjusted lookup, and the jid is then handed to ContactActions.
    int position = ((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position;
    Jid jid = getActiveChatJid(position);
    switch (item.getItemId()) {
      case MenuId.CONTACT_LIST_MENU_VIEW_PROFILE:
        ContactActions.openProfileActivity(jid, getActivity());
        return true;
      case MenuId.CONTACT_LIST_MENU_CALL:
        // Call and mail take a BaseActivity, so the cast throws a ClassCastException unless the
        // hosting activity is one.
        ContactActions.call(jid, (BaseActivity) getActivity());
        return true;
      case MenuId.CONTACT_LIST_MENU_MAIL:
        ContactActions.sendEmail(jid, (BaseActivity) getActivity());
        return true;
      default:
        return super.onContextItemSelected(item);
    }
  }
}
