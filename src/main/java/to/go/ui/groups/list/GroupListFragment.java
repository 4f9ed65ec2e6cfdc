/*
 * Lists the user's groups from a database cursor and offers actions on each group through a
 * long-press context menu. onCreate builds a cursor adapter, a loader that fetches the group list
 * cursor and swaps it into the adapter, and two listeners that reload the loader whenever the
 * store or the group service reports a change. These listeners stay registered until onDestroy,
 * and every onResume reloads as well. Rows are bound by building a GroupListItem from each cursor
 * entry, and menu actions map the pressed position back to a jid through getActiveChatJid.
 */
package to.go.ui.groups.list;

import EldaRel.Producer;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CursorAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.google.common.base.Optional;

import java.util.Collections;

import olympus.clients.commons.businessObjects.Jid;

import to.go.R;
import to.go.talrolor.GotoApp;
import to.go.talrolor.PinnedChatsEventManager;
import to.go.talrolor.analytics.uiAnalytics.ChatStartedEvents;
import to.go.talrolor.channels.ChannelCreationSource;
import to.go.solrovan.GroupListItemViewBinding;
import to.go.solrovan.GroupsFragmentBinding;
import to.go.pellevio.businessObjects.GroupConfig;
import to.go.pellevio.businessObjects.GroupDetails;
import to.go.pellevio.businessObjects.NotifyOn;
import to.go.pellevio.service.GroupService;
import to.go.pellevio.store.UpdateGroupsResult;
import to.go.lantaLix.LantaLixService;
import to.go.lantaLix.store.LantaLixStore;
import to.go.ralmeno.SearchService;
import to.go.ralmeno.Source;
import to.go.talbenor.TeamProfileService;
import to.go.ui.appConfig.CreateChannelActivityManager;
import to.go.ui.contextMenu.GroupActions;
import to.go.ui.contextMenu.MenuId;
import to.go.ui.groups.GroupNotificationPreferenceBottomSheetDialog;
import to.go.ui.groups.viewModels.GroupListItem;
import to.go.ui.home.HomeListFragment;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.ui.utils.BaseActivity;
import to.talk.ui.utils.async.UICaller;
import to.talk.ui.utils.loader.CustomCursorLoader;
import to.talk.utils.event.Event;
import to.talk.utils.event.EventHandler;

public class GroupListFragment extends HomeListFragment {
  private CursorAdapter _groupListAdapter;
  /**
   * Handed to the cursor loader and raised in onDestroy, so the loader is told when the fragment
   * ends.
   */
  private Event<Void> _destroyEvent = new Event<>("fragment-destroyed");
  private CustomCursorLoader _cursorLoader;
  private EventHandler<Void> _lantaLixUpdateHandler;
  private EventHandler<UpdateGroupsResult> _groupsUpdateHandler;
  LantaLixService _lantaLixService;
  ChatStartedEvents _chatStartedEvents;
  Producer<GroupService> _groupService;
  GroupListItem.Factory _groupListItemFactory;
  TeamProfileService _teamProfileService;
  CreateChannelActivityManager _createChannelActivityManager;
  SearchService _searchService;
  PinnedChatsEventManager _pinnedChatsEventManager;
  GroupNotificationPreferenceBottomSheetDialog.Factory _groupNotificationPreferenceBottomSheetDialogFactory;
  private Logger _logger = LoggerFactory.getTrimmer(GroupListFragment.class, "group-ui");

  public GroupListFragment() {
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    GotoApp.getTeamComponent().inject(this);
    _logger.debug("onCreate groups fragment");
    // The adapter must exist before the loader is created, because the loader callbacks swap
    // cursors into it.
    attachListAdapter();
    _cursorLoader = createCursorLoader();
    // Listeners are attached before the first load, so a change that happens during that load
    // still causes a reload.
    attachEventHandlers();
    _cursorLoader.loadData();
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    GroupsFragmentBinding fragmentBinding = DataBindingUtil.inflate(inflater, R.layout.groups_fragment, container, false);
    // The guest flag goes to the layout binding and also decides below whether the create-group
    // entry points are wired.
    fragmentBinding.setGuest(_teamProfileService.isUserGuest());
    View rootView = fragmentBinding.getRoot();
    ListView listView = rootView.findViewById(android.R.id.list);
    // Registering the list is what routes long presses on rows to onCreateContextMenu.
    super.registerForContextMenu(listView);
    // Guests get neither the create-group button nor the header, and the same click action drives
    // both.
    if (!_teamProfileService.isUserGuest()) {
      rootView.findViewById(R.id.create_group_button).setOnClickListener(getCreateGroupOnClickListener());
      initSingleItemHeader(rootView, getCreateGroupOnClickListener(), R.drawable.add_channel_icon, R.string.home_list_create_group_text);
    }
    addDummyFooterView(listView);
    return rootView;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Reloads on every resume, in addition to the reloads triggered by the listeners.
    reloadLoader();
  }

  @Override
  protected Source getChatPaneOpenedSource() {
    return Source.ROSTER;
  }

  public void onDestroy() {
    // Removes the same handler instances that attachEventHandlers added, which stayed registered
    // while the fragment was paused.
    _lantaLixService.removeUpdateListener(_lantaLixUpdateHandler);
    _groupService.get().removeGroupsUpdatedHandler(_groupsUpdateHandler);
    _destroyEvent.raiseEvent(null);
    super.onDestroy();
  }

  private void attachListAdapter() {
    // Starts with no cursor, and rows appear only after onLoadFinished swaps one in.
    _groupListAdapter = new CursorAdapter(getActivity(), null, 2) {
      @Override
      public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return GroupListItemViewBinding.inflate(LayoutInflater.from(context), parent, false).getRoot();
      }

      @Override
      public void bindView(View view, Context context, Cursor cursor) {
        // getBinding works because newView created the row through the generated binding. Each
        // bind builds a new GroupListItem for the current cursor row.
        GroupListItemViewBinding binding = (GroupListItemViewBinding) DataBindingUtil.getBinding(view);
        binding.setGroupListItem(_groupListItemFactory.create(LantaLixStore.getStoreEntryFromCursor(cursor)));
        binding.executePendingBindings();
      }
    };

    this.setListAdapter(_groupListAdapter);
  }

  private CustomCursorLoader createCursorLoader() {
    _logger.info("Creating cursor loader");
    return new CustomCursorLoader(this, _destroyEvent) {
      @Override
      public Cursor loadInBackground() {
        _logger.info("Creating group list cursor");
        return _lantaLixService.getGroupListCursor();
      }

      @Override
      protected void onLoaderReset() {
        _logger.info("Loader reset");
        // Swapping in null empties the list, so the adapter no longer reads from the cursor that
        // is being reset.
        _groupListAdapter.swapCursor(null);
      }

      @Override
      protected void onLoadFinished(Cursor cursor) {
        _logger.info("Loading finished");
        _groupListAdapter.swapCursor(cursor);
      }
    };
  }

  private void attachEventHandlers() {
    // Both handlers only reload, and the new cursor reflects whatever changed.
    _lantaLixUpdateHandler = new EventHandler<Void>() {
      @Override
      public void run(Void event) {
        reloadLoader();
      }
    };

    _groupsUpdateHandler = new EventHandler<UpdateGroupsResult>() {
      @Override
      public void run(UpdateGroupsResult updateGroupsResult) {
        reloadLoader();
      }
    };

    _lantaLixService.addUpdateListener(_lantaLixUpdateHandler);
    _groupService.get().addGroupsUpdatedHandler(_groupsUpdateHandler);
  }

  @Override
  public Jid getActiveChatJid(int position) {
    // Subtracts the header views so that list positions match cursor rows: with one header view,
    // position 1 is cursor row 0.
    Cursor cursor = (Cursor) _groupListAdapter.getItem(position - getListView().getHeaderViewsCount());
    return LantaLixStore.getStoreEntryFromCursor(cursor).getConversationJid();
  }

  /**
   * Records a chat start from the groups tab for analytics and returns the label for this tab.
   */
  protected String chatStarted(Jid jid) {
    _chatStartedEvents.groupsTab();
    return "groups";
  }

  private View.OnClickListener getCreateGroupOnClickListener() {
    return new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        _createChannelActivityManager.startCreateChannelActivity(GroupConfig.GroupType.CLOSE, ChannelCreationSource.YOUR_CHANNELS_TAB, getActivity());
      }
    };
  }

  private void reloadLoader() {
    _logger.info("Reloading loader");
    _cursorLoader.loadData();
  }

  @Override
  public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
    _logger.debug("v.getId() = {}", v.getId());
    super.onCreateContextMenu(menu, v, menuInfo);
    int position = ((AdapterView.AdapterContextMenuInfo) menuInfo).position;
    Jid jid = getActiveChatJid(position);
    // Offers exactly one of pin or unpin, based on the current pinned state. Ids 3 and 4 match the
    // cases in onContextItemSelected.
    if (_lantaLixService.isPinnedChat(jid)) {
      menu.add(0, 4, 0, getString(R.string.context_menu_unpin_channel));
    } else {
      menu.add(0, 3, 0, getString(R.string.context_menu_pin_channel));
    }
    menu.add(0, 1, 0, getString(R.string.context_menu_group_info));
    // The mute and leave items depend on cached group details. If none are cached, only the pin
    // toggle and group info are shown.
    Optional<GroupDetails> groupDetails = _groupService.get().getCachedGroupDetails(jid);
    if (groupDetails.isPresent()) {
      GroupDetails group = groupDetails.get();
      if (group.canMuteGroup()) {
        menu.add(0, 2, 0, getString(R.string.context_menu_channel_notifications));
      } else {
        _logger.debug("Disabling mute/unmute options for jid: {}", jid);
      }
      if (group.canLeaveGroup()) {
        menu.add(0, 5, 0, getString(R.string.context_menu_leave_group));
      } else {
        _logger.debug("Disabling leave group option for jid: {}", jid);
      }
    }
  }

  @Override
  public boolean onContextItemSelected(MenuItem item) {
    // Items from menus that this fragment did not build go to the superclass before any position
    // lookup.
    if (!MenuId.isItemSelectedInGroupListFragment(item)) {
      return super.onContextItemSelected(item);
    }
    AdapterView.AdapterContextMenuInfo adapterContextMenuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
    int position = adapterContextMenuInfo.position;
    Jid jid = getActiveChatJid(position);
    switch (item.getItemId()) {
      case 1:
        GroupActions.openGroupInfoActivity(jid, getActivity());
        return true;
      case 2:
        // Reads the notify_on column of the pressed row, so the dialog opens showing the group's
        // current notification setting.
        Cursor cursor = (Cursor) _groupListAdapter.getItem(position - getListView().getHeaderViewsCount());
        int notifyOnIndex = cursor.getColumnIndex(LantaLixStore.LantaLixTableColumns.notify_on.name());
        NotifyOn notifyOn = NotifyOn.Companion.getNotifyOn(cursor.getString(notifyOnIndex));
        _groupNotificationPreferenceBottomSheetDialogFactory.create((BaseActivity) this.getActivity(), notifyOn, jid).show();
        return true;
      case 3:
        // The pin event is sent before the pin request. The callback uses UICaller to show the pin
        // error toast on the UI thread.
        _pinnedChatsEventManager.sendChatPinnedEvent(_teamProfileService.getGuid(), jid);
        _searchService.pinChats(Collections.singletonList(jid.getBareJid()), () -> UICaller.runOnUI(() -> {
          Toast.makeText(getContext(), R.string.chat_pin_error, Toast.LENGTH_LONG).show();
        }, _logger));
        return true;
      case 4:
        // Same flow as pinning, with the unpin event and the unpin error toast.
        _pinnedChatsEventManager.sendChatUnpinnedEvent(_teamProfileService.getGuid(), jid);
        _searchService.unpinChats(Collections.singletonList(jid.getBareJid()), () -> UICaller.runOnUI(() -> {
          Toast.makeText(getContext(), R.string.chat_unpin_error, Toast.LENGTH_LONG).show();
        }, _logger));
        return true;
      case 5:
        GroupActions.showLeaveGroupDialog((BaseActivity) getActivity(), jid, null);
        return true;
      default:
        return super.onContextItemSelected(item);
    }
  }
}
