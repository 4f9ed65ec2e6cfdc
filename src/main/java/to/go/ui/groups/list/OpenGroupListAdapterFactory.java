/*
 * Builds an OpenGroupListAdapter for a fragment supplied by the caller, adding dependencies taken
 * from three injected Providers.
 */
package to.go.ui.groups.list;

import EldaRel.Producer;

import javax.inject.Provider;

import to.go.talrolor.analytics.uiAnalytics.GroupEvents;
import to.go.pellevio.service.GroupService;
import to.go.ui.groups.viewModels.OpenGroupViewModelFactory;

public final class OpenGroupListAdapterFactory {
  private final Provider<Producer<GroupService>> groupServiceProvider;
  private final Provider<GroupEvents> groupEventsProvider;
  private final Provider<OpenGroupViewModelFactory> openGroupViewModelFactoryProvider;

  public OpenGroupListAdapterFactory(
      Provider<Producer<GroupService>> groupServiceProvider,
      Provider<GroupEvents> groupEventsProvider,
      Provider<OpenGroupViewModelFactory> openGroupViewModelFactoryProvider) {
    this.groupServiceProvider = groupServiceProvider;
    this.groupEventsProvider = groupEventsProvider;
    this.openGroupViewModelFactoryProvider = openGroupViewModelFactoryProvider;
  }

  /**
   * get() is called on each provider at every create, so each adapter receives whatever the
   * providers hand out at that moment.
   */
  public OpenGroupListAdapter create(BaseOpenGroupListFragment openGroupListFragment) {
    return new OpenGroupListAdapter(
        groupServiceProvider.get(),
        groupEventsProvider.get(),
        openGroupViewModelFactoryProvider.get(),
        openGroupListFragment);
  }
}
