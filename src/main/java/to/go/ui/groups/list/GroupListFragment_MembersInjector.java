/*
 * Fills the nine package-private dependency fields of a GroupListFragment from Dagger providers.
 * Each provider is stored at construction and read once per injectMembers call. A static setter
 * for each field lets it be assigned on its own. The fragment's onCreate reads several of these
 * fields while building its adapter, loader and listeners, so injection has to finish before that.
 */
package to.go.ui.groups.list;

import EldaRel.Producer;

import dagger.MembersInjector;

import javax.inject.Provider;

import to.go.talrolor.PinnedChatsEventManager;
import to.go.talrolor.analytics.uiAnalytics.ChatStartedEvents;
import to.go.pellevio.service.GroupService;
import to.go.lantaLix.LantaLixService;
import to.go.ralmeno.SearchService;
import to.go.talbenor.TeamProfileService;
import to.go.ui.appConfig.CreateChannelActivityManager;
import to.go.ui.groups.GroupNotificationPreferenceBottomSheetDialog;
import to.go.ui.groups.viewModels.GroupListItem;

public final class GroupListFragment_MembersInjector implements MembersInjector<GroupListFragment> {
  private final Provider<LantaLixService> _lantaLixServiceProvider;

  private final Provider<ChatStartedEvents> _chatStartedEventsProvider;

  private final Provider<Producer<GroupService>> _groupServiceProvider;

  private final Provider<GroupListItem.Factory> _groupListItemFactoryProvider;

  private final Provider<TeamProfileService> _teamProfileServiceProvider;

  private final Provider<CreateChannelActivityManager> _createChannelActivityManagerProvider;

  private final Provider<SearchService> _searchServiceProvider;

  private final Provider<PinnedChatsEventManager> _pinnedChatsEventManagerProvider;

  private final Provider<GroupNotificationPreferenceBottomSheetDialog.Factory> _groupNotificationPreferenceBottomSheetDialogFactoryProvider;

  /**
   * Only stores the providers; no dependency is resolved until injectMembers runs.
   */
  public GroupListFragment_MembersInjector(Provider<LantaLixService> _lantaLixServiceProvider,
      Provider<ChatStartedEvents> _chatStartedEventsProvider,
      Provider<Producer<GroupService>> _groupServiceProvider,
      Provider<GroupListItem.Factory> _groupListItemFactoryProvider,
      Provider<TeamProfileService> _teamProfileServiceProvider,
      Provider<CreateChannelActivityManager> _createChannelActivityManagerProvider,
      Provider<SearchService> _searchServiceProvider,
      Provider<PinnedChatsEventManager> _pinnedChatsEventManagerProvider,
      Provider<GroupNotificationPreferenceBottomSheetDialog.Factory> _groupNotificationPreferenceBottomSheetDialogFactoryProvider) {
    this._lantaLixServiceProvider = _lantaLixServiceProvider;
    this._chatStartedEventsProvider = _chatStartedEventsProvider;
    this._groupServiceProvider = _groupServiceProvider;
    this._groupListItemFactoryProvider = _groupListItemFactoryProvider;
    this._teamProfileServiceProvider = _teamProfileServiceProvider;
    this._createChannelActivityManagerProvider = _createChannelActivityManagerProvider;
    this._searchServiceProvider = _searchServiceProvider;
    this._pinnedChatsEventManagerProvider = _pinnedChatsEventManagerProvider;
    this._groupNotificationPreferenceBottomSheetDialogFactoryProvider = _groupNotificationPreferenceBottomSheetDialogFactoryProvider;
  }

  /**
   * Static factory that takes the same arguments, in the same order, as the constructor.
   */
  public static MembersInjector<GroupListFragment> create(
      Provider<LantaLixService> _lantaLixServiceProvider,
      Provider<ChatStartedEvents> _chatStartedEventsProvider,
      Provider<Producer<GroupService>> _groupServiceProvider,
      Provider<GroupListItem.Factory> _groupListItemFactoryProvider,
      Provider<TeamProfileService> _teamProfileServiceProvider,
      Provider<CreateChannelActivityManager> _createChannelActivityManagerProvider,
      Provider<SearchService> _searchServiceProvider,
      Provider<PinnedChatsEventManager> _pinnedChatsEventManagerProvider,
      Provider<GroupNotificationPreferenceBottomSheetDialog.Factory> _groupNotificationPreferenceBottomSheetDialogFactoryProvider) {
    return new GroupListFragment_MembersInjector(_lantaLixServiceProvider, _chatStartedEventsProvider, _groupServiceProvider, _groupListItemFactoryProvider, _teamProfileServiceProvider, _createChannelActivityManagerProvider, _searchServiceProvider, _pinnedChatsEventManagerProvider, _groupNotificationPreferenceBottomSheetDialogFactoryProvider);
  }

  @Override
  public void injectMembers(GroupListFragment instance) {
    // Each get() resolves its dependency at injection time. The store service and the group
    // service are used inside onCreate; the other fields are first read in onCreateView, in
    // bindView, or in the click and menu handlers.
    inject_lantaLixService(instance, _lantaLixServiceProvider.get());
    inject_chatStartedEvents(instance, _chatStartedEventsProvider.get());
    // Injected as a producer: the fragment calls get() on it each time it needs the service
    // instead of keeping the service itself.
    inject_groupService(instance, _groupServiceProvider.get());
    inject_groupListItemFactory(instance, _groupListItemFactoryProvider.get());
    inject_teamProfileService(instance, _teamProfileServiceProvider.get());
    inject_createChannelActivityManager(instance, _createChannelActivityManagerProvider.get());
    inject_searchService(instance, _searchServiceProvider.get());
    inject_pinnedChatsEventManager(instance, _pinnedChatsEventManagerProvider.get());
    inject_groupNotificationPreferenceBottomSheetDialogFactory(instance, _groupNotificationPreferenceBottomSheetDialogFactoryProvider.get());
  }

  /**
   * Used by the cursor loader, the update listener and the pinned-state check in the context menu.
   */
  public static void inject_lantaLixService(GroupListFragment instance,
      LantaLixService _lantaLixService) {
    instance._lantaLixService = _lantaLixService;
  }

  /**
   * Read only in chatStarted.
   */
  public static void inject_chatStartedEvents(GroupListFragment instance,
      ChatStartedEvents _chatStartedEvents) {
    instance._chatStartedEvents = _chatStartedEvents;
  }

  public static void inject_groupService(GroupListFragment instance,
      Producer<GroupService> _groupService) {
    instance._groupService = _groupService;
  }

  /**
   * Used in bindView to wrap each cursor row in a list item.
   */
  public static void inject_groupListItemFactory(GroupListFragment instance,
      GroupListItem.Factory _groupListItemFactory) {
    instance._groupListItemFactory = _groupListItemFactory;
  }

  /**
   * Read in onCreateView for the guest check and in the pin handlers for the user's guid.
   */
  public static void inject_teamProfileService(GroupListFragment instance,
      TeamProfileService _teamProfileService) {
    instance._teamProfileService = _teamProfileService;
  }

  /**
   * Read only by the create-group click listener.
   */
  public static void inject_createChannelActivityManager(GroupListFragment instance,
      CreateChannelActivityManager _createChannelActivityManager) {
    instance._createChannelActivityManager = _createChannelActivityManager;
  }

  /**
   * Sends the pin and unpin requests from the context menu.
   */
  public static void inject_searchService(GroupListFragment instance,
      SearchService _searchService) {
    instance._searchService = _searchService;
  }

  /**
   * Sends the pin and unpin events, which go out before the matching requests.
   */
  public static void inject_pinnedChatsEventManager(GroupListFragment instance,
      PinnedChatsEventManager _pinnedChatsEventManager) {
    instance._pinnedChatsEventManager = _pinnedChatsEventManager;
  }

  /**
   * Builds the notification-preference dialog that the context menu opens.
   */
  public static void inject_groupNotificationPreferenceBottomSheetDialogFactory(
      GroupListFragment instance,
      GroupNotificationPreferenceBottomSheetDialog.Factory _groupNotificationPreferenceBottomSheetDialogFactory) {
    instance._groupNotificationPreferenceBottomSheetDialogFactory = _groupNotificationPreferenceBottomSheetDialogFactory;
  }
}
