/*
 * Sets the single contactsService field of an InviteAsActivity, from a Provider captured at
 * construction, when injectMembers is called.
 */
package to.go.ui.invite;

import EldaRel.Producer;

import dagger.MembersInjector;

import javax.inject.Provider;

import to.go.zentarel.ContactsService;

public final class InviteAsActivity_MembersInjector implements MembersInjector<InviteAsActivity> {
  private final Provider<Producer<ContactsService>> contactsServiceProvider;

  public InviteAsActivity_MembersInjector(
      Provider<Producer<ContactsService>> contactsServiceProvider) {
    this.contactsServiceProvider = contactsServiceProvider;
  }

  public static MembersInjector<InviteAsActivity> create(
      Provider<Producer<ContactsService>> contactsServiceProvider) {
    return new InviteAsActivity_MembersInjector(contactsServiceProvider);
  }

  @Override
  public void injectMembers(InviteAsActivity instance) {
    // The Provider supplies the Producer wrapper, not a ContactsService, so the activity stores
    // the Producer itself rather than a service instance.
    injectContactsService(instance, contactsServiceProvider.get());
  }

  public static void injectContactsService(
      InviteAsActivity instance, Producer<ContactsService> contactsService) {
    instance.contactsService = contactsService;
  }
}
