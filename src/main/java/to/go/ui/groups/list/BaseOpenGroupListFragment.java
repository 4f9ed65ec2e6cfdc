/*
 * Shows the open groups the user has not joined, with recently active groups placed before the
 * rest. onCreate creates the adapter, starts an asynchronous fetch of the open groups and creates
 * two event handlers. The fetch result and the active-group timestamps are kept in fields, and
 * each new arrival re-runs updateGroupList, which merges whatever has arrived so far. The handlers
 * are registered with GroupService only between onResume and onPause, so updates that happen while
 * the fragment is paused are not seen. Subclasses decide what happens when a group is joined.
 */
package to.go.ui.groups.list;

import EldaRel.Producer;

import android.os.Bundle;
import android.view.View;

import io.reactivex.observers.DisposableSingleObserver;

import java.util.ArrayList;
import java.util.List;

import olympus.clients.commons.businessObjects.Jid;

import to.go.talrolor.GotoApp;
import to.go.pellevio.LastActiveGroupTimeInfo;
import to.go.pellevio.businessObjects.GroupDetails;
import to.go.pellevio.service.GroupService;
import to.go.pellevio.store.UpdateGroupsResult;
import to.go.ui.groups.ActiveGroupDetails;
import to.go.ui.groups.OpenGroupItem;
import to.go.ui.home.HomeListFragment;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.utils.event.Event;
import to.talk.utils.event.EventHandler;

public abstract class BaseOpenGroupListFragment extends HomeListFragment {
  private static final Logger _logger = LoggerFactory.getTrimmer(OpenGroupListFragment.class, "onboarding-open-group");
  private final Event<Void> _destroyEvent = new Event<>("fragment-destroyed");
  /**
   * Null until the first successful fetch; updateGroupList does nothing while it is null.
   */
  private List<GroupDetails> _openGroupDetails;
  /**
   * Null until the first active-groups event arrives, and until then no group gets an active
   * entry.
   */
  private List<LastActiveGroupTimeInfo> _lastActiveGroupTimeInfos;
  OpenGroupListAdapter _openGroupsAdapter;
  Producer<GroupService> _groupService;
  OpenGroupListAdapter.Factory _openGroupListAdapterFactory;
  private EventHandler<UpdateGroupsResult> _groupBulkUpdateHandler;
  private EventHandler<List<LastActiveGroupTimeInfo>> _activeGroupsUpdatedEventHandler;

  public BaseOpenGroupListFragment() {
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection must come first, because attachListAdapter needs the adapter factory and the fetch
    // needs the group service.
    GotoApp.getTeamComponent().inject(this);
    _logger.debug("onCreate open groups fragment");
    attachListAdapter();
    fetchOpenGroupsAndUpdateGroupList();
    // The handlers are only created here. onResume registers them, so they must already exist when
    // onCreate finishes.
    initEventHandlers();
  }

  @Override
  public void onResume() {
    super.onResume();
    _groupService.get().addGroupsUpdatedHandler(_groupBulkUpdateHandler);
    _groupService.get().addActiveGroupsFetchedEventHandler(_activeGroupsUpdatedEventHandler);
  }

  /**
   * Pairs each active entry with every open group that has the same jid, keeping the order of the
   * active list. For example, active [B, X] and open [A, B] give one entry, for B. A null active
   * list gives an empty result.
   */
  private List<ActiveGroupDetails> filterActiveGroupDetailsList(List<LastActiveGroupTimeInfo> activeGroupList, List<GroupDetails> openGroupDetails) {
    List<ActiveGroupDetails> resultGroups = new ArrayList<>();

    if (activeGroupList != null) {
      for (LastActiveGroupTimeInfo lastActiveGroupTimeInfo : activeGroupList) {
        for (GroupDetails groupDetails : openGroupDetails) {
          if (lastActiveGroupTimeInfo.getGroupJid().equals(groupDetails.getGroupJid())) {
            resultGroups.add(new ActiveGroupDetails(lastActiveGroupTimeInfo.getLastActiveAt(), groupDetails));
          }
        }
      }
    }

    return resultGroups;
  }

  @Override
  public void onPause() {
    _groupService.get().removeGroupsUpdatedHandler(_groupBulkUpdateHandler);
    _groupService.get().removeActiveGroupsFetchedEventHandler(_activeGroupsUpdatedEventHandler);
    super.onPause();
  }

  @Override
  public void onDestroy() {
    _destroyEvent.raiseEvent(null);
    super.onDestroy();
  }

  @Override
  public Jid getActiveChatJid(int position) {
    // List positions count header views but adapter indexes do not, so with one header, position 3
    // maps to adapter item 2.
    OpenGroupItem openGroupItem = _openGroupsAdapter.getItem(position - getListView().getHeaderViewsCount());
    return ((GroupDetails) openGroupItem.getObject()).getGroupJid();
  }

  private void fetchOpenGroupsAndUpdateGroupList() {
    observeOnMainThread(_groupService.get().getOpenUnjoinedGroups(), new DisposableSingleObserver<List<GroupDetails>>() {

      @Override
      public void onSuccess(List<GroupDetails> openGroupDetails) {
        _openGroupDetails = openGroupDetails;
        updateGroupList();
      }

      @Override
      public void onError(Throwable error) {
        // On failure the current list is left as it is, and nothing here retries.
        _logger.warn("Could not fetch open groups");
      }
    });
  }

  /**
   * Rebuilds every item from the two cached lists. First comes one item per active match, then one
   * item for each open group that canJoinGroup accepts, so a group can appear in both parts. The
   * count passed to setItems marks where the first part ends: 2 active matches and 5 joinable
   * groups give 7 items, split at index 2.
   */
  private void updateGroupList() {
    if (_openGroupDetails == null) {
      return;
    }

    List<ActiveGroupDetails> activeGroupDetailsList = filterActiveGroupDetailsList(_lastActiveGroupTimeInfos, _openGroupDetails);

    List<OpenGroupItem> openGroupItemList = new ArrayList<>();
    for (ActiveGroupDetails activeGroupDetails : activeGroupDetailsList) {
      openGroupItemList.add(new OpenGroupItem(activeGroupDetails));
    }

    GroupService groupService = _groupService.get();
    for (GroupDetails groupDetails : _openGroupDetails) {
      if (groupService.canJoinGroup(groupDetails)) {
        openGroupItemList.add(new OpenGroupItem(groupDetails));
      }
    }

    _openGroupsAdapter.setItems(openGroupItemList, activeGroupDetailsList.size());
  }

  protected abstract void onGroupJoined(Jid groupJid, String name, View rowView);

  private void initEventHandlers() {
    // Any bulk update fetches the open groups from the service again instead of editing the cached
    // list.
    _groupBulkUpdateHandler = updateGroupsResult -> {
      fetchOpenGroupsAndUpdateGroupList();
    };

    // If the open groups have not arrived yet, updateGroupList returns early, and the stored list
    // is used once the fetch succeeds.
    _activeGroupsUpdatedEventHandler = activeGroups -> {
      _lastActiveGroupTimeInfos = activeGroups;
      updateGroupList();
    };
  }

  private void attachListAdapter() {
    _openGroupsAdapter = _openGroupListAdapterFactory.create(this);
    setListAdapter(_openGroupsAdapter);
  }
}
