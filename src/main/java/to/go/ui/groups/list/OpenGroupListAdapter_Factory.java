/*
 * Builds OpenGroupListAdapter instances from three dependencies resolved through providers plus a
 * fragment passed in at call time. create only wraps the providers. get resolves every provider on
 * each call and hands the values and the fragment to newInstance, which calls the adapter
 * constructor. The fragment comes from the caller rather than from the provider graph, which is
 * why it is a parameter of get and not a provider.
 */
package to.go.ui.groups.list;

import EldaRel.Producer;

import javax.inject.Provider;

import to.go.talrolor.analytics.uiAnalytics.GroupEvents;
import to.go.pellevio.service.GroupService;
import to.go.ui.groups.viewModels.OpenGroupViewModel;

public final class OpenGroupListAdapter_Factory {
  private final Provider<Producer<GroupService>> groupServiceProvider;

  private final Provider<GroupEvents> groupEventsProvider;

  private final Provider<OpenGroupViewModel.Factory> openGroupViewModelFactoryProvider;

  public OpenGroupListAdapter_Factory(
      Provider<Producer<GroupService>> groupServiceProvider,
      Provider<GroupEvents> groupEventsProvider,
      Provider<OpenGroupViewModel.Factory> openGroupViewModelFactoryProvider) {
    this.groupServiceProvider = groupServiceProvider;
    this.groupEventsProvider = groupEventsProvider;
    this.openGroupViewModelFactoryProvider = openGroupViewModelFactoryProvider;
  }

  /**
   * Providers are queried anew on each call, so whether two adapters share a service or view-model
   * factory depends on how those bindings are scoped.
   */
  public OpenGroupListAdapter get(BaseOpenGroupListFragment openGroupListFragment) {
    return newInstance(
        groupServiceProvider.get(), 
        groupEventsProvider.get(), 
        openGroupViewModelFactoryProvider.get(), 
        openGroupListFragment);
  }

  public static OpenGroupListAdapter_Factory create(
      Provider<Producer<GroupService>> groupServiceProvider,
      Provider<GroupEvents> groupEventsProvider,
      Provider<OpenGroupViewModel.Factory> openGroupViewModelFactoryProvider) {
    return new OpenGroupListAdapter_Factory(
        groupServiceProvider, groupEventsProvider, openGroupViewModelFactoryProvider);
  }

  /**
   * The argument order here must match the OpenGroupListAdapter constructor, with the fragment
   * last.
   */
  public static OpenGroupListAdapter newInstance(
      Producer<GroupService> groupService,
      GroupEvents groupEvents,
      OpenGroupViewModel.Factory openGroupViewModelFactory,
      BaseOpenGroupListFragment openGroupListFragment) {
    return new OpenGroupListAdapter(
        groupService, groupEvents, openGroupViewModelFactory, openGroupListFragment);
  }
}
