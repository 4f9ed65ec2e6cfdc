/*
 * A Dagger Factory for GuestChannelAccessViewModelFactory. It stores the two Provider handles and,
 * on each get, hands them unresolved to a new factory, so the group service and search items are
 * fetched only inside that factory's create.
 */
package to.go.ui.invite.guests;

import EldaRel.Producer;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.pellevio.service.GroupService;
import to.go.ui.search.SearchItemsProvider;

public final class GuestChannelAccessViewModelFactory_Factory implements Factory<GuestChannelAccessViewModelFactory> {
  private final Provider<Producer<GroupService>> groupsServiceProvider;

  /**
   * Despite its name, this field is a Provider of SearchItemsProvider. It is passed to the
   * factory's searchItemsProviderProvider parameter.
   */
  private final Provider<SearchItemsProvider> searchItemsProvider;

  public GuestChannelAccessViewModelFactory_Factory(
      Provider<Producer<GroupService>> groupsServiceProvider,
      Provider<SearchItemsProvider> searchItemsProvider) {
    this.groupsServiceProvider = groupsServiceProvider;
    this.searchItemsProvider = searchItemsProvider;
  }

  @Override
  public GuestChannelAccessViewModelFactory get() {
    return new GuestChannelAccessViewModelFactory(groupsServiceProvider, searchItemsProvider);
  }

  public static GuestChannelAccessViewModelFactory_Factory create(
      Provider<Producer<GroupService>> groupsServiceProvider,
      Provider<SearchItemsProvider> searchItemsProvider) {
    return new GuestChannelAccessViewModelFactory_Factory(groupsServiceProvider, searchItemsProvider);
  }
}
