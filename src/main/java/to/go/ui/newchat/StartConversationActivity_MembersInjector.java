/*
 * Fills StartConversationActivity's package-visible service fields through Dagger's
 * MembersInjector. It holds one Provider per dependency, and injectMembers takes a value from each
 * and assigns it to the matching field. create is a static form of the constructor. The inject_
 * methods each set one field directly from a given value, bypassing the providers.
 */
package to.go.ui.newchat;

import EldaRel.Producer;

import dagger.MembersInjector;

import javax.inject.Provider;

import to.go.talrolor.analytics.uiAnalytics.ChatStartedEvents;
import to.go.talrolor.analytics.uiAnalytics.GroupEvents;
import to.go.zentarel.ContactsService;
import to.go.ui.invite.InviteIntentManager;

public final class StartConversationActivity_MembersInjector implements MembersInjector<StartConversationActivity> {
  private final Provider<GroupEvents> _groupEventsProvider;

  private final Provider<ChatStartedEvents> _chatStartedEventsProvider;

  private final Provider<Producer<ContactsService>> _contactsServiceProvider;

  private final Provider<InviteIntentManager> _inviteIntentManagerProvider;

  public StartConversationActivity_MembersInjector(
      Provider<GroupEvents> groupEventsProvider,
      Provider<ChatStartedEvents> chatStartedEventsProvider,
      Provider<Producer<ContactsService>> contactsServiceProvider,
      Provider<InviteIntentManager> inviteIntentManagerProvider) {
    this._groupEventsProvider = groupEventsProvider;
    this._chatStartedEventsProvider = chatStartedEventsProvider;
    this._contactsServiceProvider = contactsServiceProvider;
    this._inviteIntentManagerProvider = inviteIntentManagerProvider;
  }

  public static MembersInjector<StartConversationActivity> create(
      Provider<GroupEvents> groupEventsProvider,
      Provider<ChatStartedEvents> chatStartedEventsProvider,
      Provider<Producer<ContactsService>> contactsServiceProvider,
      Provider<InviteIntentManager> inviteIntentManagerProvider) {
    return new StartConversationActivity_MembersInjector(
        groupEventsProvider,
        chatStartedEventsProvider,
        contactsServiceProvider,
        inviteIntentManagerProvider);
  }

  /**
   * Every call asks each Provider again, so whether instances are shared between activities
   * depends on the providers' scopes.
   */
  @Override
  public void injectMembers(StartConversationActivity instance) {
    instance._groupEvents = _groupEventsProvider.get();
    instance._chatStartedEvents = _chatStartedEventsProvider.get();
    // Stores the Producer itself, not the service; the activity calls get() on it when it needs
    // the service.
    instance._contactsService = _contactsServiceProvider.get();
    instance._inviteIntentManager = _inviteIntentManagerProvider.get();
  }

  public static void inject_groupEvents(
      StartConversationActivity instance, GroupEvents _groupEvents) {
    instance._groupEvents = _groupEvents;
  }

  public static void inject_chatStartedEvents(
      StartConversationActivity instance, ChatStartedEvents _chatStartedEvents) {
    instance._chatStartedEvents = _chatStartedEvents;
  }

  public static void inject_contactsService(
      StartConversationActivity instance, Producer<ContactsService> _contactsService) {
    instance._contactsService = _contactsService;
  }

  public static void inject_inviteIntentManager(
      StartConversationActivity instance, InviteIntentManager _inviteIntentManager) {
    instance._inviteIntentManager = _inviteIntentManager;
  }
}
