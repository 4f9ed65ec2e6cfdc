/*
 * Builds GuestUserAccessViewModel instances from three injected dependencies, a Producer of
 * ContactsService, a UserProfileService and a SearchItemsProvider, together with three callbacks
 * from the caller for user list changes, search results and single-Jid selection. create only
 * stores the providers; get reads all three on each call and hands them with the callbacks to
 * newInstance. Unlike the channel factory there is no close callback.
 */
package to.go.ui.invite.guests;

import EldaRel.Producer;

import java.util.List;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import olympus.clients.commons.businessObjects.Jid;

import to.go.zentarel.ContactsService;
import to.go.ui.search.SearchItemsProvider;
import to.go.ui.search.items.SearchItem;
import to.go.pelrivio.UserProfileService;

public final class GuestUserAccessViewModel_Factory {
  private final Provider<Producer<ContactsService>> contactsServiceProvider;

  private final Provider<UserProfileService> userProfileServiceProvider;

  private final Provider<SearchItemsProvider> searchItemsProvider;

  public GuestUserAccessViewModel_Factory(
      Provider<Producer<ContactsService>> contactsServiceProvider,
      Provider<UserProfileService> userProfileServiceProvider,
      Provider<SearchItemsProvider> searchItemsProvider) {
    this.contactsServiceProvider = contactsServiceProvider;
    this.userProfileServiceProvider = userProfileServiceProvider;
    this.searchItemsProvider = searchItemsProvider;
  }

  public GuestUserAccessViewModel get(
      Function1<? super List<? extends Jid>, Unit> onUsersChanged,
      Function1<? super List<? extends SearchItem>, Unit> onSearchResults,
      Function1<? super Jid, Unit> onJidSelected) {
    // Each provider is read on every get call, so a provider that returns new objects gives each
    // view model its own instances, while one that returns a shared object makes the view models
    // share it.
    return newInstance(contactsServiceProvider.get(), userProfileServiceProvider.get(), searchItemsProvider.get(), onUsersChanged, onSearchResults, onJidSelected);
  }

  public static GuestUserAccessViewModel_Factory create(
      Provider<Producer<ContactsService>> contactsServiceProvider,
      Provider<UserProfileService> userProfileServiceProvider,
      Provider<SearchItemsProvider> searchItemsProvider) {
    return new GuestUserAccessViewModel_Factory(contactsServiceProvider, userProfileServiceProvider, searchItemsProvider);
  }

  /**
   * newInstance skips the providers, letting a caller supply every dependency directly.
   */
  public static GuestUserAccessViewModel newInstance(Producer<ContactsService> contactsService,
      UserProfileService userProfileService, SearchItemsProvider searchItemsProvider,
      Function1<? super List<? extends Jid>, Unit> onUsersChanged,
      Function1<? super List<? extends SearchItem>, Unit> onSearchResults,
      Function1<? super Jid, Unit> onJidSelected) {
    return new GuestUserAccessViewModel(contactsService, userProfileService, searchItemsProvider, onUsersChanged, onSearchResults, onJidSelected);
  }
}
