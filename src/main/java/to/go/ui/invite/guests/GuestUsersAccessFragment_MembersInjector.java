/*
 * Assigns a GuestUsersAccessFragment's view-model factory and ContactsService producer from two
 * providers. injectMembers reads each provider once per call and writes the fields through the
 * static inject methods, which can also be called one at a time with chosen values. The fields are
 * written directly, so the fragment must keep both non-private and reachable from this package.
 */
package to.go.ui.invite.guests;

import EldaRel.Producer;

import dagger.MembersInjector;

import javax.inject.Provider;

import to.go.zentarel.ContactsService;

public final class GuestUsersAccessFragment_MembersInjector implements MembersInjector<GuestUsersAccessFragment> {
  private final Provider<GuestUserAccessViewModel.Factory> guestUserAccessViewModelFactoryProvider;

  private final Provider<Producer<ContactsService>> contactServiceProvider;

  public GuestUsersAccessFragment_MembersInjector(
      Provider<GuestUserAccessViewModel.Factory> guestUserAccessViewModelFactoryProvider,
      Provider<Producer<ContactsService>> contactServiceProvider) {
    this.guestUserAccessViewModelFactoryProvider = guestUserAccessViewModelFactoryProvider;
    this.contactServiceProvider = contactServiceProvider;
  }

  public static MembersInjector<GuestUsersAccessFragment> create(
      Provider<GuestUserAccessViewModel.Factory> guestUserAccessViewModelFactoryProvider,
      Provider<Producer<ContactsService>> contactServiceProvider) {
    return new GuestUsersAccessFragment_MembersInjector(guestUserAccessViewModelFactoryProvider, contactServiceProvider);
  }

  @Override
  public void injectMembers(GuestUsersAccessFragment instance) {
    // The providers are read at injection time rather than when this injector is constructed, so a
    // later injectMembers call may receive different objects.
    injectGuestUserAccessViewModelFactory(instance, guestUserAccessViewModelFactoryProvider.get());
    injectContactService(instance, contactServiceProvider.get());
  }

  public static void injectGuestUserAccessViewModelFactory(GuestUsersAccessFragment instance,
      GuestUserAccessViewModel.Factory guestUserAccessViewModelFactory) {
    instance.guestUserAccessViewModelFactory = guestUserAccessViewModelFactory;
  }

  public static void injectContactService(GuestUsersAccessFragment instance,
      Producer<ContactsService> contactService) {
    instance.contactService = contactService;
  }
}
