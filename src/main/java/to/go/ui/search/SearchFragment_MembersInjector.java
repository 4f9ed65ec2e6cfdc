/*
 * Fills the two injectable fields of a SearchFragment, the team profile service and the
 * Producer-wrapped contacts service, from Dagger providers kept since construction or create. Each
 * injectMembers call fetches once from both providers in that order and assigns the results. The
 * public static helpers do the same assignment one field at a time.
 */
package to.go.ui.search;

import EldaRel.Producer;

import dagger.MembersInjector;

import javax.inject.Provider;

import to.go.zentarel.ContactsService;
import to.go.talbenor.TeamProfileService;

public final class SearchFragment_MembersInjector implements MembersInjector<SearchFragment> {
  private final Provider<TeamProfileService> _teamProfileServiceProvider;

  private final Provider<Producer<ContactsService>> _contactsServiceProvider;

  public SearchFragment_MembersInjector(Provider<TeamProfileService> _teamProfileServiceProvider,
      Provider<Producer<ContactsService>> _contactsServiceProvider) {
    this._teamProfileServiceProvider = _teamProfileServiceProvider;
    this._contactsServiceProvider = _contactsServiceProvider;
  }

  public static MembersInjector<SearchFragment> create(
      Provider<TeamProfileService> _teamProfileServiceProvider,
      Provider<Producer<ContactsService>> _contactsServiceProvider) {
    return new SearchFragment_MembersInjector(_teamProfileServiceProvider, _contactsServiceProvider);
  }

  @Override
  public void injectMembers(SearchFragment instance) {
    inject_teamProfileService(instance, _teamProfileServiceProvider.get());
    inject_contactsService(instance, _contactsServiceProvider.get());
  }

  public static void inject_teamProfileService(SearchFragment instance,
      TeamProfileService _teamProfileService) {
    // Plain assignment with no null check; any earlier value is overwritten.
    instance._teamProfileService = _teamProfileService;
  }

  public static void inject_contactsService(SearchFragment instance,
      Producer<ContactsService> _contactsService) {
    instance._contactsService = _contactsService;
  }
}
