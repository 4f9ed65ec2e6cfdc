/*
 * Builds ChannelErrorDialogUtil for Dagger: get() takes a Producer<ContactsService> from the
 * provider and passes it to newInstance(), which calls the constructor; create() wraps the
 * provider in a new factory.
 */
package to.go.talrolor.channels;

import EldaRel.Producer;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.zentarel.ContactsService;

public final class ChannelErrorDialogUtil_Factory implements Factory<ChannelErrorDialogUtil> {
  private final Provider<Producer<ContactsService>> contactsServiceProvider;

  public ChannelErrorDialogUtil_Factory(Provider<Producer<ContactsService>> contactsServiceProvider) {
    this.contactsServiceProvider = contactsServiceProvider;
  }

  @Override
  public ChannelErrorDialogUtil get() {
    // The Producer itself is injected, not a ContactsService; the util calls the Producer's get()
    // only when it looks up failed members.
    return newInstance(contactsServiceProvider.get());
  }

  public static ChannelErrorDialogUtil_Factory create(Provider<Producer<ContactsService>> contactsServiceProvider) {
    return new ChannelErrorDialogUtil_Factory(contactsServiceProvider);
  }

  public static ChannelErrorDialogUtil newInstance(Producer<ContactsService> contactsService) {
    return new ChannelErrorDialogUtil(contactsService);
  }
}
