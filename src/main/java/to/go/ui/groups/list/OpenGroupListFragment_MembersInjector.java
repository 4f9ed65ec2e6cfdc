/*
 * Dagger members injector for OpenGroupListFragment. It holds one provider per injected field, six
 * in all. injectMembers first sets the two fields declared in BaseOpenGroupListFragment through
 * that class's injector, then this fragment's own four fields. Every call pulls a fresh value from
 * each provider, so instances are shared only as far as the bindings' scopes allow. The static
 * inject_ methods each assign one package-private field directly, which is why this class lives in
 * the fragment's package.
 */
package to.go.ui.groups.list;

import EldaRel.Producer;

import dagger.MembersInjector;

import javax.inject.Provider;

import to.go.talrolor.analytics.uiAnalytics.ChatStartedEvents;
import to.go.talrolor.components.team.TeamComponent;
import to.go.pellevio.service.GroupService;
import to.go.talbenor.TeamProfileService;
import to.go.ui.appConfig.CreateChannelActivityManager;

public final class OpenGroupListFragment_MembersInjector
    implements MembersInjector<OpenGroupListFragment> {
  /**
   * The group service arrives wrapped in a Producer, and the fragments call get() on it each time
   * they use the service.
   */
  private final Provider<Producer<GroupService>> _groupServiceProvider;

  private final Provider<OpenGroupListAdapter.Factory> _openGroupListAdapterFactoryProvider;

  private final Provider<ChatStartedEvents> _chatStartedEventsProvider;

  private final Provider<CreateChannelActivityManager> _createChannelActivityManagerProvider;

  private final Provider<TeamComponent> _teamComponentProvider;

  private final Provider<TeamProfileService> _teamProfileServiceProvider;

  public OpenGroupListFragment_MembersInjector(
      Provider<Producer<GroupService>> _groupServiceProvider,
      Provider<OpenGroupListAdapter.Factory> _openGroupListAdapterFactoryProvider,
      Provider<ChatStartedEvents> _chatStartedEventsProvider,
      Provider<CreateChannelActivityManager> _createChannelActivityManagerProvider,
      Provider<TeamComponent> _teamComponentProvider,
      Provider<TeamProfileService> _teamProfileServiceProvider) {
    this._groupServiceProvider = _groupServiceProvider;
    this._openGroupListAdapterFactoryProvider = _openGroupListAdapterFactoryProvider;
    this._chatStartedEventsProvider = _chatStartedEventsProvider;
    this._createChannelActivityManagerProvider = _createChannelActivityManagerProvider;
    this._teamComponentProvider = _teamComponentProvider;
    this._teamProfileServiceProvider = _teamProfileServiceProvider;
  }

  /**
   * Only constructs a new injector; nothing is cached between calls.
   */
  public static MembersInjector<OpenGroupListFragment> create(
      Provider<Producer<GroupService>> _groupServiceProvider,
      Provider<OpenGroupListAdapter.Factory> _openGroupListAdapterFactoryProvider,
      Provider<ChatStartedEvents> _chatStartedEventsProvider,
      Provider<CreateChannelActivityManager> _createChannelActivityManagerProvider,
      Provider<TeamComponent> _teamComponentProvider,
      Provider<TeamProfileService> _teamProfileServiceProvider) {
    return new OpenGroupListFragment_MembersInjector(
        _groupServiceProvider,
        _openGroupListAdapterFactoryProvider,
        _chatStartedEventsProvider,
        _createChannelActivityManagerProvider,
        _teamComponentProvider,
        _teamProfileServiceProvider);
  }

  @Override
  public void injectMembers(OpenGroupListFragment instance) {
    // Superclass fields are assigned before the subclass fields, and all six are set before
    // injectMembers returns.
    BaseOpenGroupListFragment_MembersInjector.inject_groupService(instance, _groupServiceProvider.get());
    BaseOpenGroupListFragment_MembersInjector.inject_openGroupListAdapterFactory(instance, _openGroupListAdapterFactoryProvider.get());
    inject_chatStartedEvents(instance, _chatStartedEventsProvider.get());
    inject_createChannelActivityManager(instance, _createChannelActivityManagerProvider.get());
    inject_teamComponent(instance, _teamComponentProvider.get());
    inject_teamProfileService(instance, _teamProfileServiceProvider.get());
  }

  public static void inject_chatStartedEvents(
      OpenGroupListFragment instance, ChatStartedEvents _chatStartedEvents) {
    // Assigns the field directly; there is no setter on the fragment.
    instance._chatStartedEvents = _chatStartedEvents;
  }

  public static void inject_createChannelActivityManager(
      OpenGroupListFragment instance, CreateChannelActivityManager _createChannelActivityManager) {
    instance._createChannelActivityManager = _createChannelActivityManager;
  }

  public static void inject_teamComponent(
      OpenGroupListFragment instance, TeamComponent _teamComponent) {
    instance._teamComponent = _teamComponent;
  }

  public static void inject_teamProfileService(
      OpenGroupListFragment instance, TeamProfileService _teamProfileService) {
    instance._teamProfileService = _teamProfileService;
  }
}
