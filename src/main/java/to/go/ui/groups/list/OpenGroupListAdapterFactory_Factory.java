/*
 * A Dagger Factory for OpenGroupListAdapterFactory. It keeps the three Providers and passes the
 * Providers themselves, not their values, to each new OpenGroupListAdapterFactory. As a result,
 * the group service, events and view-model factory are resolved only when that factory's create
 * runs.
 */
package to.go.ui.groups.list;

import EldaRel.Producer;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.talrolor.analytics.uiAnalytics.GroupEvents;
import to.go.pellevio.service.GroupService;
import to.go.ui.groups.viewModels.OpenGroupViewModelFactory;

public final class OpenGroupListAdapterFactory_Factory
    implements Factory<OpenGroupListAdapterFactory> {
  private final Provider<Producer<GroupService>> groupServiceProvider;
  private final Provider<GroupEvents> groupEventsProvider;
  private final Provider<OpenGroupViewModelFactory> openGroupViewModelFactoryProvider;

  public OpenGroupListAdapterFactory_Factory(
      Provider<Producer<GroupService>> groupServiceProvider,
      Provider<GroupEvents> groupEventsProvider,
      Provider<OpenGroupViewModelFactory> openGroupViewModelFactoryProvider) {
    this.groupServiceProvider = groupServiceProvider;
    this.groupEventsProvider = groupEventsProvider;
    this.openGroupViewModelFactoryProvider = openGroupViewModelFactoryProvider;
  }

  @Override
  public OpenGroupListAdapterFactory get() {
    // Every get() returns a new OpenGroupListAdapterFactory, and all of them share the same three
    // providers.
    return new OpenGroupListAdapterFactory(
        groupServiceProvider, groupEventsProvider, openGroupViewModelFactoryProvider);
  }

  /**
   * Unlike EmoticonsMatcher_Factory, this returns a new factory object on each call, bound to the
   * given providers.
   */
  public static OpenGroupListAdapterFactory_Factory create(
      Provider<Producer<GroupService>> groupServiceProvider,
      Provider<GroupEvents> groupEventsProvider,
      Provider<OpenGroupViewModelFactory> openGroupViewModelFactoryProvider) {
    return new OpenGroupListAdapterFactory_Factory(
        groupServiceProvider, groupEventsProvider, openGroupViewModelFactoryProvider);
  }
}
