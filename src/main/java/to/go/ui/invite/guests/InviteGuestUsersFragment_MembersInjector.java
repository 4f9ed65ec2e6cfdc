/*
 * Assigns an InviteGuestUsersFragment's contactsService field from a provider of a ContactsService
 * producer. Each injectMembers call reads the provider once and writes the field through
 * injectContactsService, which can also be called directly with a chosen producer.
 */
package to.go.ui.invite.guests;

import EldaRel.Producer;

import dagger.MembersInjector;

import javax.inject.Provider;

import to.go.zentarel.ContactsService;

public final class InviteGuestUsersFragment_MembersInjector implements MembersInjector<InviteGuestUsersFragment> {
  private final Provider<Producer<ContactsService>> contactsServiceProvider;

  public InviteGuestUsersFragment_MembersInjector(
      Provider<Producer<ContactsService>> contactsServiceProvider) {
    this.contactsServiceProvider = contactsServiceProvider;
  }

  public static MembersInjector<InviteGuestUsersFragment> create(
      Provider<Producer<ContactsService>> contactsServiceProvider) {
    return new InviteGuestUsersFragment_MembersInjector(contactsServiceProvider);
  }

  @Override
  public void injectMembers(InviteGuestUsersFragment instance) {
    injectContactsService(instance, contactsServiceProvider.get());
  }

  public static void injectContactsService(InviteGuestUsersFragment instance,
      Producer<ContactsService> contactsService) {
    instance.contactsService = contactsService;
  }
}
