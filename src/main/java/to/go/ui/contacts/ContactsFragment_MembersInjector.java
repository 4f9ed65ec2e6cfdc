/*
 * Lets a ContactsFragment receive its three dependencies through the dagger MembersInjector
 * interface. The constructor, or the static create factory, stores one Provider per field, and
 * injectMembers pulls a value from each provider and writes it straight into the fragment's
 * fields. The static inject_ methods set a single field from a ready value, without a provider.
 */
package to.go.ui.contacts;

import EldaRel.Producer;

import dagger.MembersInjector;

import javax.inject.Provider;

import to.go.talrolor.analytics.uiAnalytics.ChatStartedEvents;
import to.go.zentarel.ContactsService;
import to.go.ui.invite.InviteIntentManager;

public final class ContactsFragment_MembersInjector implements MembersInjector<ContactsFragment>
{
  private final Provider<ChatStartedEvents> _chatStartedEventsProvider;

  private final Provider<InviteIntentManager> _inviteIntentManagerProvider;

  /**
   * The fragment receives a Producer wrapping the contacts service, not the service itself, so
   * this provider's type must keep that wrapper.
   */
  private final Provider<Producer<ContactsService>> _contactsServiceProvider;

  /**
   * Stores the providers only; nothing is fetched from them until injectMembers runs.
   */
  public ContactsFragment_MembersInjector(
      Provider<ChatStartedEvents> chatStartedEventsProvider,
      Provider<InviteIntentManager> inviteIntentManagerProvider,
      Provider<Producer<ContactsService>> contactsServiceProvider) {  
    this._chatStartedEventsProvider = chatStartedEventsProvider;
    this._inviteIntentManagerProvider = inviteIntentManagerProvider;
    this._contactsServiceProvider = contactsServiceProvider;
  }

  @Override
  public void injectMembers(ContactsFragment instance) {  
    // Each injectMembers call asks every provider again, so whether two fragments share a value
    // depends on how the provider was built.
    instance._chatStartedEvents = _chatStartedEventsProvider.get();
    instance._inviteIntentManager = _inviteIntentManagerProvider.get();
    instance._contactsService = _contactsServiceProvider.get();
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<ContactsFragment> create(
      Provider<ChatStartedEvents> chatStartedEventsProvider,
      Provider<InviteIntentManager> inviteIntentManagerProvider,
      Provider<Producer<ContactsService>> contactsServiceProvider) {  
    return new ContactsFragment_MembersInjector(chatStartedEventsProvider, inviteIntentManagerProvider, contactsServiceProvider);
  }

  /**
   * Writes one field directly, for callers that already hold the value instead of a Provider.
   */
  public static void inject_chatStartedEvents(ContactsFragment instance, ChatStartedEvents chatStartedEvents) {  
    instance._chatStartedEvents = chatStartedEvents;
  }

  public static void inject_inviteIntentManager(ContactsFragment instance, InviteIntentManager inviteIntentManager) {  
    instance._inviteIntentManager = inviteIntentManager;
  }

  public static void inject_contactsService(ContactsFragment instance, Producer<ContactsService> contactsService) {  
    instance._contactsService = contactsService;
  }
}
