/*
 * A Dagger Factory for GuestUserAccessViewModelFactory. It stores three Provider handles and
 * passes them unresolved to a new factory on each get. Resolving the contacts, profile and search
 * dependencies is deferred until that factory's create is called.
 */
package to.go.ui.invite.guests;

import EldaRel.Producer;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.zentarel.ContactsService;
import to.go.ui.search.SearchItemsProvider;
import to.go.pelrivio.UserProfileService;

public final class GuestUserAccessViewModelFactory_Factory implements Factory<GuestUserAccessViewModelFactory> {
  private final Provider<Producer<ContactsService>> contactsServiceProvider;

  private final Provider<UserProfileService> userProfileServiceProvider;

  private final Provider<SearchItemsProvider> searchItemsProvider;

  public GuestUserAccessViewModelFactory_Factory(
      Provider<Producer<ContactsService>> contactsServiceProvider,
      Provider<UserProfileService> userProfileServiceProvider,
      Provider<SearchItemsProvider> searchItemsProvider) {
    this.contactsServiceProvider = contactsServiceProvider;
    this.userProfileServiceProvider = userProfileServiceProvider;
    this.searchItemsProvider = searchItemsProvider;
  }

  @Override
  public GuestUserAccessViewModelFactory get() {
    // Builds a new factory on each call. The arguments must follow the constructor's order
    // (contacts, user profile, search items), because swapping handles of different types would
    // not compile.
    return new GuestUserAccessViewModelFactory(contactsServiceProvider, userProfileServiceProvider, searchItemsProvider);
  }

  public static GuestUserAccessViewModelFactory_Factory create(
      Provider<Producer<ContactsService>> contactsServiceProvider,
      Provider<UserProfileService> userProfileServiceProvider,
      Provider<SearchItemsProvider> searchItemsProvider) {
    return new GuestUserAccessViewModelFactory_Factory(contactsServiceProvider, userProfileServiceProvider, searchItemsProvider);
  }
}
